/*
 * Shows one album's photos in a four-column grid, loaded page by page from the server, and lets
 * the user rename the album, upload up to nine images and batch-delete chosen photos. initData
 * reads the album from the launching intent before initViews wires the grid, so the album entity
 * exists before any request runs. The page counter is shared by refresh, load-more and every
 * reload after an edit, and all of them go through loadPage. Uploads run as a chain: picked files
 * wait in pics, each is sent to the media server, its URL is registered with the album, and then
 * the next one is popped. A selection mode, held both here and in the adapter, switches taps from
 * opening photos to marking them.
 */
package com.dorsavik.lovers.moudle.timeCapsule

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.bean.UploadType
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.HttpAdapter
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.ToastUtil
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.dorsavik.lovers.R
import com.dorsavik.lovers.base.App
import com.dorsavik.lovers.base.BaseKtActivity
import com.dorsavik.lovers.base.CompatDialogK
import com.dorsavik.lovers.bean.AlbumEntity
import com.dorsavik.lovers.bean.PairAlbumDataEntity
import com.dorsavik.lovers.bean.PairAlbumDataListEntity
import com.dorsavik.lovers.databinding.ActivityPhotoAlbumListBinding
import com.dorsavik.lovers.databinding.EmptyPhotoAlbumListBinding
import com.dorsavik.lovers.moudle.main.DollService
import com.dorsavik.lovers.moudle.timeCapsule.dialog.CreatePhotoAlbumDialog
import com.dorsavik.lovers.moudle.timeCapsule.dialog.Type
import com.dorsavik.lovers.util.GlideEngine
import com.dorsavik.lovers.util.ImageUtil
import com.dorsavik.lovers.util.MyCompressFileEngine
import com.dorsavik.lovers.util.visibility
import com.dorsavik.lovers.view.CommonItemDecoration
import com.dorsavik.lovers.view.MessageDialog
import com.dorsavik.lovers.view.MyPictureSelectorStyle

import de.greenrobot.event.EventBus

import java.io.File
import java.util.LinkedList

import kotlin.jvm.JvmStatic

class PhotoAlbumDataListActivity : BaseKtActivity<ActivityPhotoAlbumListBinding>(), View.OnClickListener {


    /**
     * Album passed in by start. Its albumId scopes every request, and albumName is reused when
     * page 1 rebuilds the title.
     */
    lateinit var entity: AlbumEntity

    lateinit var adapter: MyAdapter
    /**
     * True while the grid shows check marks. Taps then toggle item.select instead of opening the
     * viewer, and back leaves this mode before closing the screen.
     */
    private var selectMode: Boolean = false
    /**
     * Queue of files still to upload in the current batch. It is cleared at each new pick and
     * drained from the front with pop.
     */
    val pics: LinkedList<FileImage> = LinkedList()
    private var title: String = ""

    override fun initData() {
        // Casts the Serializable extra that start puts in. A missing extra makes the cast throw,
        // so the activity has to be opened through start.
        entity = intent.getSerializableExtra("entity") as AlbumEntity
        // Temporary title such as "Trip(12)", replaced once the first page answers with
        // totalCount.
        title = entity.albumName + "(" + entity.picNum + ")"
        initViews()
    }

    private fun initViews() {
        viewBinding.run {
            tvEdit.setOnClickListener(this@PhotoAlbumDataListActivity)
            tvBatch.setOnClickListener(this@PhotoAlbumDataListActivity)
            tvUpload.setOnClickListener(this@PhotoAlbumDataListActivity)
            toolbarTitle.setNavigationOnClickListener { onBackPressed() }

            swipe.setOnRefreshListener {
                reloadFirstPage()
            }

            tvTitle.text = title
            val list = ArrayList<PairAlbumDataEntity>()
            rvList.layoutManager = GridLayoutManager(this@PhotoAlbumDataListActivity, 4)
            adapter = MyAdapter(R.layout.item_photo_album, list)
            rvList.adapter = adapter
            rvList.addItemDecoration(CommonItemDecoration(App.dip2px(3f), App.dip2px(3f), App.dip2px(3f)))

            adapter.setOnItemClickListener { adapter, view, position ->
                val item = adapter.data[position] as PairAlbumDataEntity
                if (selectMode) {
                    item.select = !item.select
                    adapter.notifyItemChanged(position)
                    return@setOnItemClickListener
                }
                // The position label counts only loaded items. Tapping the third of 20 loaded
                // photos passes "3/20" even if the album holds more.
                PhotoAlbumBigImageActivity.start(this@PhotoAlbumDataListActivity, "${position + 1}/${adapter.data.size}", entity.albumId, item)
            }

            // A long press on any cell only enters selection mode. It does not mark the pressed
            // photo, and returning true consumes the event.
            adapter.setOnItemLongClickListener { adapter, view, position ->
                setSelectMode(true)
                return@setOnItemLongClickListener true
            }

            // The empty-state buttons forward to the toolbar buttons with performClick, so they
            // reuse onClick and its two-second lock.
            val viewEmpty = EmptyPhotoAlbumListBinding.inflate(LayoutInflater.from(this@PhotoAlbumDataListActivity))
            viewEmpty.let {
                it.emptyEdit.setOnClickListener {
                    viewBinding.tvEdit.performClick()
                }
                it.emptyUpload.setOnClickListener {
                    viewBinding.tvUpload.performClick()
                }
            }

            adapter.setEmptyView(viewEmpty.root)
            // page is advanced before the request. loadPage steps it back if that page fails, so
            // the next scroll asks for the same page again.
            adapter.loadMoreModule.setOnLoadMoreListener {
                page++
                loadPage(entity.albumId, false)
            }
            reloadFirstPage()
        }
    }

    /**
     * 加载第一页
     */
    private fun reloadFirstPage() {
        // Resetting to 1 makes loadPage replace the list instead of appending. Refresh, every
        // upload or delete, and event 2016 all use this path.
        page = 1
        loadPage(entity.albumId, false)
    }

    private var page: Int = 1 //起始页码
    private val pageSize: Int = 20 //每页数量

    private fun loadPage(albumId: String, showLoadingProgress: Boolean) {
        if (showLoadingProgress) showLoadingProgress()
        App.retrofit.create(DollService::class.java).getPairAlbumItemsData(albumId, page, pageSize).enqueue(object : Tcallback<BaseEntity<PairAlbumDataListEntity>>() {
            override fun onCallback(t: BaseEntity<PairAlbumDataListEntity>?, code: Int) {
                viewBinding.swipe.isRefreshing = false
                if (showLoadingProgress) dismissLoadingProgress()
                // A non-positive code or a null body counts as failure.
                if (code > 0 && t != null) {
                    // On page 1, an empty album hides upload and edit, which leaves the empty
                    // view's buttons as the way in.
                    if (page == 1) {
                        if (t.data.records.isEmpty()) {
                            viewBinding.tvUpload.visibility(false)
                            viewBinding.tvEdit.visibility(false)
                        } else {
                            viewBinding.tvUpload.visibility(true)
                            viewBinding.tvEdit.visibility(true)
                        }
                        adapter.setNewInstance(t.data.records as MutableList<PairAlbumDataEntity>)
                        viewBinding.tvTitle.text = "${entity.albumName}(${t.data.totalCount}张)"
                    } else {
                        adapter.addData(t.data.records)
                    }
                    // Paging stops once current*size reaches totalCount: page 3 of size 20 with 45
                    // photos gives 60 >= 45. loadMoreEnd gets true only when fewer items are
                    // loaded than one page holds, and BaseQuickAdapter then hides the end footer.
                    if ((t.data.current * t.data.size) >= t.data.totalCount) {
                        //load end
                        adapter.loadMoreModule.loadMoreEnd(if (adapter.data.size < t.data.size) true else false)
                    } else {
                        //load completed
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                } else if (page > 1) {
                    // Only later pages roll back. A failed first page keeps the current list, and
                    // only the refresh spinner stops.
                    page--
                    adapter.loadMoreModule.loadMoreFail()
                }
            }
        }.acceptNullData(true))
    }

    /**
     * The flag and adapter.switchSelect change together. notifyDataSetChanged redraws every cell,
     * so all check marks appear or vanish at once.
     */
    private fun setSelectMode(select: Boolean) {
        viewBinding.run {
            selectMode = select
            adapter.switchSelect = select
            adapter.notifyDataSetChanged()
            if (select) {
                tvEdit.visibility(false)
                tvUpload.visibility(false)
                tvBatch.visibility(true)
            } else {
                tvEdit.visibility(true)
                tvUpload.visibility(true)
                tvBatch.visibility(false)
            }
        }
    }

    //region 上传编辑功能
    override fun onClick(v: View?) {
        // Disables the tapped view for two seconds, so repeated taps in that time cannot open two
        // dialogs, two pickers or two delete prompts.
        v?.isEnabled = false
        v?.postDelayed({ v.isEnabled = true }, 2000)
        viewBinding.run {
            when {
                v === tvEdit -> {
                    var createPhotoAlbumDialog: CreatePhotoAlbumDialog = CreatePhotoAlbumDialog.newInstance(Type.UPDATE)
                    createPhotoAlbumDialog.setOnclickListener_2(object : CompatDialogK.OnclickListener {
                        override fun onClick(data: Any, code: CompatDialogK.ChooseCode) {
                            // The dialog result is turned into a string with toString and sent as
                            // the new name, with no further checks here.
                            updateAlbumName(data.toString())
                        }
                    })
                    createPhotoAlbumDialog.showAllowingLoss(supportFragmentManager, "")
                }
                v === tvUpload -> {
                    PictureSelector.create(this@PhotoAlbumDataListActivity)
                            .openGallery(SelectMimeType.ofImage())
                            .setMaxSelectNum(9)
                            .isMaxSelectEnabledMask(true)
                            .isOriginalControl(true)
                            .setCompressEngine(MyCompressFileEngine.createCompressFileEngine())
                            .setSelectorUIStyle(MyPictureSelectorStyle())
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .forResult(object : OnResultCallbackListener<LocalMedia> {
                                override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                                    pics.clear()
                                    for (item: LocalMedia? in result) {
                                        if (item == null) continue
                                        com.talrera.compose.util.LogUtil.i("相册列表：json:" + JSON.toJSON(item))
                                        // Uses the compressed copy unless the user picked the
                                        // original. Its size is read from disk because the
                                        // compressed file differs from item.size.
                                        if (!item.isOriginal && !TextUtils.isEmpty(item.compressPath)) {
                                            var fileCompress = File(item.compressPath)
                                            com.talrera.compose.util.LogUtil.i("相册列表: 文件：${fileCompress.name},压后的大小${fileCompress.length()}")
                                            pics.add(FileImage(item.compressPath, "", fileCompress.length()))
                                        } else {
                                            pics.add(FileImage(item.realPath, "", item.size))
                                        }
                                    }
                                    // Starts the chain with the first queued file. The progress
                                    // dialog stays up until uploadPic or the last upload failure
                                    // ends the chain.
                                    if (pics.isNotEmpty()) {
                                        showLoadingProgress()
                                        uploadFileImage(pics.pop())
                                    } else {
                                        ToastUtil.show("没有选择图片")
                                    }
                                }

                                override fun onCancel() {
                                    com.talrera.compose.util.LogUtil.i("测试 选择取消")
                                }
                            })

                }
                v === tvBatch -> {
                    // Builds a comma-terminated id list. Selected ids 12 and 34 give "12,34,",
                    // which deletePhotos sends unchanged.
                    var ids = ""
                    adapter.data.forEach {
                        if (it.select) {
                            ids += "${it.imageId},"
                        }
                    }
                    // An empty string means no photo was selected, so no dialog opens.
                    if (!TextUtils.isEmpty(ids)) {
                        MessageDialog.newClean()
                                .setTitle("正在删除照片")
                                .setMsg("是否确认删除选中的照片？")
                                .setButton("删除", "取消").setNegativeListener { view ->
                                    deletePhotos(ids)
                                }.showAllowingLoss(supportFragmentManager, "")

                    } else {
                        ToastUtil.show("请选择需要删除的照片")
                    }
                }

            }
        }
    }

    private fun updateAlbumName(newAlbumName: String) {
        // Passes null for the cover, so only the name is sent. On success the title and entity
        // change locally, with no reload.
        App.retrofit.create(DollService::class.java).updateNameOrCover(entity.albumId, newAlbumName, null).enqueue(object : Tcallback<BaseEntity<*>>() {
            override fun onCallback(t: BaseEntity<*>?, code: Int) {
                if (code > 0) {
                    ToastUtil.show("编辑成功")
                    EventBus.getDefault().post(MsgEvent.obtain(2019))
                    viewBinding?.tvTitle?.text = newAlbumName
                    // Later reloads title the page from the entity.
                    entity.albumName = newAlbumName
                }
            }
        }.acceptNullData(true))
    }


    private fun uploadFileImage(item: FileImage) {
        val service = "MediaServer"
        val dir = "loversapp"
        val bizType = ""
        // The extension is whatever follows the last dot: "/x/a.jpeg" gives "jpeg". A path without
        // a dot gives -1 + 1 = 0, so the whole path is sent as the format.
        val format = item.filePath.substring(item.filePath.lastIndexOf(".") + 1)
        val uploadType = UploadType(App.qiNiuUploadUrl, service, format, dir, bizType)
        uploadType.filePath = item.filePath
        // Uploads the file itself. A successful result is a URL string that uploadPic attaches to
        // the album.
        ComposeManager.upload(null, uploadType, object : HttpAdapter() {
            override fun onFail(e: Exception?) {
                LogUtil.dx("写日记界面：图片上传失败,msg：${e?.message}")
                // A failed file is dropped and the next one tried. After the last file the list
                // reloads, so photos already registered show up.
                if (pics.isNotEmpty()) {
                    uploadFileImage(pics.pop())
                } else {
                    reloadFirstPage()
                    dismissLoadingProgress()

                }
            }

            override fun onSucceed(result: String?) {
                if (result != null) {
                    uploadPic(result, item.fileSize)
                } else {
                    // No URL came back: skipped like a failed upload, so the chain goes on.
                    onFail(null)
                }

            }
        })
    }

    /**
     * Registers one uploaded URL and its size with the album, then continues the chain. After the
     * final file it reloads page 1, posts event 2019 and closes the progress dialog.
     */
    private fun uploadPic(url: String, fileSize: Long) {
        App.retrofit.create(DollService::class.java).uploadImageToServer(entity.albumId, url, fileSize).enqueue(object : Tcallback<BaseEntity<*>>() {
            override fun onCallback(t: BaseEntity<*>?, code: Int) {
                if (code > 0) {
                    if (pics.isNotEmpty()) {
                        uploadFileImage(pics.pop())
                    } else {
                        reloadFirstPage()
                        EventBus.getDefault().post(MsgEvent.obtain(2019))
                        dismissLoadingProgress()
                    }
                } else {
                    // A server refusal ends the chain here. Progress closes, no reload runs, and
                    // files left in pics stay queued until the next pick clears them.
                    dismissLoadingProgress()

                }
            }

        }.acceptNullData(true))

    }

    private fun deletePhotos(ids: String) {
        App.retrofit.create(DollService::class.java).deleteImages(entity.albumId, ids).enqueue(object : Tcallback<BaseEntity<*>>() {
            override fun onCallback(t: BaseEntity<*>?, code: Int) {
                viewBinding.swipe.isRefreshing = false
                if (code > 0) {
                    ToastUtil.show("已成功删除照片")
                    // Leaving selection mode before the reload restores the toolbar buttons and
                    // hides the check marks on the new data.
                    setSelectMode(false)
                    reloadFirstPage()
                    EventBus.getDefault().post(MsgEvent.obtain(2019))
                }
            }

        }.acceptNullData(true))
    }


    //endregion

    override fun onBackPressed() {
        // Back first leaves selection mode, and only a second back closes the screen.
        if (selectMode) {
            setSelectMode(false)
        } else {
            super.onBackPressed()
        }
    }


    //EventBus
    fun onEventMainThread(event: MsgEvent?) {
        // Only event code 2016 is handled, by reloading page 1. Other codes and a null event are
        // ignored.
        when (event?.what) {
            2016 -> {
                reloadFirstPage()
            }
        }
    }

    /**
     * Grid adapter with load-more support. switchSelect is set by setSelectMode and read in
     * convert on every bind.
     */
    class MyAdapter(layout: Int, list: MutableList<PairAlbumDataEntity>) : BaseQuickAdapter<PairAlbumDataEntity, BaseViewHolder>(layout, list), LoadMoreModule {
        var switchSelect = false
        override fun convert(holder: BaseViewHolder, item: PairAlbumDataEntity) {
            // The photo is loaded from downloadUrl on every bind, so reused cells always show
            // their current item.
            ImageUtil.loadImg(context, holder.getView(R.id.iv_image), item.downloadUrl)
            val ivSelect = holder.getView<ImageView>(R.id.iv_select)
            if (switchSelect) {
                // setGone with false shows the marker, and isSelected mirrors item.select so the
                // selected state is drawn.
                holder.setGone(R.id.iv_select, false)
                ivSelect.isSelected = item.select
            } else {
                // Outside selection mode the marker is hidden, whatever the item's select flag
                // holds.
                holder.setGone(R.id.iv_select, true)
            }
        }
    }

    class MyBaseLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>) : BaseLoadMoreModule(baseQuickAdapter) {
        /**
         * Forwards the listener unchanged to BaseLoadMoreModule.
         */
        override fun setOnLoadMoreListener(listener: OnLoadMoreListener?) {
            super.setOnLoadMoreListener(listener)
        }

    }

    companion object {
        @JvmStatic
        fun start(context: Context, entity: AlbumEntity) {
            // The album goes in as a Serializable extra under "entity", the key initData reads
            // back.
            val intent = Intent(context, PhotoAlbumDataListActivity::class.java)
            intent.putExtra("entity", entity)
            context.startActivity(intent)
        }
    }
}
