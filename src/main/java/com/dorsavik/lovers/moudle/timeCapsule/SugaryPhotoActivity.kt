/*
 * Shows a two-column grid of albums whose first cell is a placeholder "add" tile, plus a
 * storage-usage bar. loadAlbumList fetches the albums and space figures, and bindAlbumList
 * rebuilds the adapter list with the placeholder at index 0. Tapping the placeholder opens a
 * naming dialog, subject to a per-account album limit. Tapping any other cell opens that album's
 * detail screen. Creating an album reloads the list and then opens the new album. Pull-to-refresh
 * and event code 2019 also reload.
 */
package com.dorsavik.lovers.moudle.timeCapsule

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.ToastUtil
import com.dorsavik.lovers.R
import com.dorsavik.lovers.base.App
import com.dorsavik.lovers.base.BaseKtActivity
import com.dorsavik.lovers.base.CompatDialogK
import com.dorsavik.lovers.bean.Account
import com.dorsavik.lovers.bean.AlbumEntity
import com.dorsavik.lovers.bean.PairAlbumListEntity
import com.dorsavik.lovers.databinding.ActivitySugaryPhotoBinding
import com.dorsavik.lovers.moudle.main.DollService
import com.dorsavik.lovers.moudle.timeCapsule.dialog.CreatePhotoAlbumDialog
import com.dorsavik.lovers.util.ImageUtil
import com.dorsavik.lovers.view.CommonItemDecoration

class SugaryPhotoActivity : BaseKtActivity<ActivitySugaryPhotoBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SugaryPhotoActivity::class.java))
        }
    }

    /**
     * The dialog's result is turned into a string and used as the new album name; the choose code
     * is ignored.
     */
    private fun showCreateAlbumDialog() {
        supportFragmentManager.let {
            CreatePhotoAlbumDialog.newInstance().apply {
                setOnclickListener(object : CompatDialogK.OnclickListener {
                    override fun onClick(data: Any, code: CompatDialogK.ChooseCode) {
                        createAlbum2(data.toString())
                    }
                })
            }.showAllowingLoss(it, "")
        }
    }

    /**
     * Assigned in initViews before the first loadAlbumList call, so bindAlbumList can rely on it
     * being set.
     */
    lateinit var adapter: BaseQuickAdapter<AlbumEntity, BaseViewHolder>

    override fun initData() {
        initViews()
    }

    private fun initViews() {
        val binding = this.viewBinding
        binding.swipe.setOnRefreshListener {
            loadAlbumList()
        }
        val datas = mutableListOf<AlbumEntity>()
        // The cover value "add+" marks the placeholder tile; both convert and the click listener
        // test for it.
        datas.add(AlbumEntity("", "", "add+", 0, 0))
        binding.rvPhoto.apply {
            layoutManager = GridLayoutManager(this@SugaryPhotoActivity, 2)
        }
        adapter = object : BaseQuickAdapter<AlbumEntity, BaseViewHolder>(R.layout.item_sugary_photo, datas) {
            override fun convert(helper: BaseViewHolder, item: AlbumEntity) {
                if (TextUtils.equals(item.cover, "add+")) {
                    ImageUtil.loadImg(context,
                            helper.getView(R.id.iv_the_cover),
                            R.drawable.xc_jia_bj_add)
                    // The placeholder hides the name and count labels and shows a fixed drawable
                    // instead of a cover URL.
                    helper.setGone(R.id.tv_photo_name, true)
                    helper.setGone(R.id.tv_photo_count, true)
                    return
                }
                ImageUtil.loadImg(context,
                        helper.getView(R.id.iv_the_cover),
                        item.cover)
                // Labels are shown again explicitly because a recycled holder that last showed the
                // placeholder would still have them hidden.
                helper.setGone(R.id.tv_photo_name, false)
                helper.setGone(R.id.tv_photo_count, false)
                helper.setText(R.id.tv_photo_count, "${item.picNum}张照片")
                helper.setText(R.id.tv_photo_name, item.albumName)
            }
        }
        binding.rvPhoto.adapter = adapter

        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as AlbumEntity
            if (TextUtils.equals(item.cover, "add+")) {
                // The list size includes the placeholder, so non-rich accounts are blocked at 3
                // real albums (size 4) and rich accounts at 8 (size 9).
                if (!Account.isRich() && adapter.data.size >= 4) {
                    ToastUtil.show("最多可创建3个相册")
                    return@setOnItemClickListener
                }
                if (Account.isRich() && adapter.data.size >= 9) {
                    ToastUtil.show("会员最多可创建8个相册")
                    return@setOnItemClickListener
                }
                showCreateAlbumDialog()

            } else {
                PhotoAlbumDataListActivity.start(this, item)
            }
        }

        binding.rvPhoto.addItemDecoration(CommonItemDecoration(App.dip2px(13.0f),
                App.dip2px(28.0f), App.dip2px(13.0f)))
        loadAlbumList()
    }

    private fun createAlbum2(albumName: String) {
        App.retrofit.create(DollService::class.java)
                .createAlbum(albumName)
                .enqueue(object : Tcallback<BaseEntity<AlbumEntity>>() {
                    override fun onCallback(result: BaseEntity<AlbumEntity>?, code: Int) {
                        // A positive code counts as success. The list reloads first, then the
                        // returned entity gets the locally entered name before the new album
                        // opens.
                        if (code > 0) {
                            loadAlbumList()
                            result?.run {
                                data?.run {
                                    this.albumName = albumName
                                    PhotoAlbumDataListActivity.start(this@SugaryPhotoActivity, this)
                                }
                            }
                        }
                    }
                }.acceptNullData(true))
    }

    /**
     * 获取相片相册
     */
    private fun loadAlbumList() {
        App.retrofit.create(DollService::class.java)
                .getPetPairAlbumList()
                .enqueue(object : Tcallback<BaseEntity<PairAlbumListEntity>>() {

                    override fun onCallback(result: BaseEntity<PairAlbumListEntity>?, code: Int) {
                        // The refresh indicator is cleared whatever the outcome, including on the
                        // first load from initViews.
                        viewBinding.swipe.isRefreshing = false
                        if (code > 0) {
                            result?.run {
                                data?.let { bindAlbumList(it) }
                            }
                        }
                    }
                }.acceptNullData(true))
    }

    /**
     * 绑定相册
     */
    private fun bindAlbumList(entity: PairAlbumListEntity) {
        viewBinding.run {
            // For example, usedSpace 12 and totalSpace 100 give "免费空间：12/100M" and a bar filled to
            // 12 of 100.
            tvCapacity.text = String.format("免费空间：%d/%dM", entity.usedSpace, entity.totalSpace)
            progress.max = entity.totalSpace
            progress.progress = entity.usedSpace
        }
        // A fresh list is built on each load and replaces the adapter data through setNewInstance,
        // so no previous entries survive a reload.
        val datas = mutableListOf<AlbumEntity>()
        datas.add(0, AlbumEntity("", "", "add+", 0, 0))
        // Null or empty album lists leave only the placeholder tile.
        entity.albums?.run {
            if (this.isNotEmpty()) {
                datas.addAll(this)
            }
        }
        adapter.setNewInstance(datas)
    }

    /**
     * Only a message whose what is 2019 triggers a reload; any other value is ignored.
     */
    fun onEventMainThread(msgEvent: MsgEvent) {
        when (msgEvent.what) {
            2019 -> {
                loadAlbumList()
            }
        }
    }
}
