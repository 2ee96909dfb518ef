/*
 * Shows one album photo full screen and lets the user make it the album cover or delete it.
 * start() packs the photo entity, album id and title into the intent. initData unpacks them into
 * the fields and then calls initView, which binds the title, the tap handlers and the image load.
 * Both network actions use albumId and, on success, post a MsgEvent on the default EventBus; a
 * successful delete also finishes the screen.
 */
package com.dorsavik.lovers.moudle.timeCapsule

import android.content.Context
import android.content.Intent
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.ToastUtil
import com.dorsavik.lovers.base.App
import com.dorsavik.lovers.base.BaseKtActivity
import com.dorsavik.lovers.bean.PairAlbumDataEntity
import com.dorsavik.lovers.databinding.ActivityPhotoAlbumBigImageBinding
import com.dorsavik.lovers.moudle.main.DollService
import com.dorsavik.lovers.util.ImageUtil
import com.dorsavik.lovers.util.visibility
import com.dorsavik.lovers.view.MessageDialog
import de.greenrobot.event.EventBus

class PhotoAlbumBigImageActivity :
        BaseKtActivity<ActivityPhotoAlbumBigImageBinding>() {
    /**
     * These four fields start empty and are filled from the intent in initData before initView
     * reads them; if there is no intent they stay empty.
     */
    var image: String = ""
    var picId: String = ""
    var albumId: String = ""
    var title: String = ""


    private fun updatePhotoCover(image: String) {
        // Passes null as the name argument and the photo URL as the cover for this album.
        val addCover = App.retrofit.create(DollService::class.java).updateNameOrCover(albumId, null, image);
        addCover.enqueue(object : Tcallback<BaseEntity<Any>>() {
            override fun onCallback(result: BaseEntity<Any>?, code: Int) {
                // Only a positive code counts as success; otherwise nothing is shown or posted.
                if (code > 0) {
                    ToastUtil.show("封面设置成功")
                    EventBus.getDefault().post(MsgEvent.obtain(2019))
                }
            }
        }.acceptNullData(true))
    }

    private fun deleteImage(imageId: String) {
        val addCover = App.retrofit.create(DollService::class.java).deleteImages(albumId, imageId);
        addCover.enqueue(object : Tcallback<BaseEntity<Any>>() {
            override fun onCallback(result: BaseEntity<Any>?, code: Int) {
                if (code > 0) {
                    ToastUtil.show("已成功删除照片")
                    EventBus.getDefault().post(MsgEvent.obtain(2016))
                    // The screen finishes only after a successful delete, so on failure the user
                    // stays on the photo.
                    finish()
                }
            }
        }.acceptNullData(true))
    }

    private fun initView() {
        binding.apply {
            tvTitle.text = title
            tvSetTheCover.setOnClickListener { updatePhotoCover(image) }
            tvDelete.setOnClickListener {
                MessageDialog.newClean()
                        .setTitle("正在删除照片").setMsg("是否确认删除选中的照片？").setButton("删除", "取消")
                        .setNegativeListener {
                            // The delete request is sent only from the dialog's negative listener,
                            // never straight from the tap on tvDelete.
                            deleteImage(picId)
                        }.showAllowingLoss(supportFragmentManager, "")
            }
            // Tapping the image toggles the visibility of the toolbar and the action buttons
            ivImage.setOnClickListener {
                // The image view's selected flag holds the toggle state, and both bars follow that
                // one flag so they stay in step.
                ivImage.isSelected = !ivImage.isSelected
                consButton.visibility(ivImage.isSelected)
                toolbar.visibility(ivImage.isSelected)
            }
            ImageUtil.loadImg(this@PhotoAlbumBigImageActivity, ivImage, image)
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, title: String, albumId: String, entity: PairAlbumDataEntity) {
            val intent = Intent(context, PhotoAlbumBigImageActivity::class.java)
            intent.putExtra("entity", entity)
            intent.putExtra("albumId", albumId)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        val intent = getIntent()
        if (intent != null) {
            // The non-null casts require the extras that start() puts under the same keys, so this
            // screen must be opened with all three present.
            val pairAlbumDataEntity: PairAlbumDataEntity = intent.getSerializableExtra("entity") as PairAlbumDataEntity
            this.image = pairAlbumDataEntity.downloadUrl
            this.picId = pairAlbumDataEntity.imageId
            this.title = intent.getStringExtra("title") as String
            this.albumId = intent.getStringExtra("albumId") as String
        }
        initView()
    }
}
