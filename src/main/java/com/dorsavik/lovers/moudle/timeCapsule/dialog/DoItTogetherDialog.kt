/*
 * Dialog for one happiness-guide item. The item is passed into a field by newInstance, and the
 * views are filled in onViewCreated. showState switches between the open form and the done card. A
 * tap on the picture runs pickPicture, which sets localPic. submit uploads that photo if there is
 * one, and reportDone sends the result to the server. On success reportDone marks the item done
 * and redraws. share renders the card with a QR code into a bitmap for ShareDialog.
 */
package com.dorsavik.lovers.moudle.timeCapsule.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.bean.UploadType
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.HttpAdapter
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.ToastUtil
import com.dorsavik.lovers.R
import com.dorsavik.lovers.base.App
import com.dorsavik.lovers.base.AppConfig
import com.dorsavik.lovers.base.CompatDialogK
import com.dorsavik.lovers.bean.HappyWayInfo
import com.dorsavik.lovers.databinding.DialogDoItTogetherBinding
import com.dorsavik.lovers.moudle.main.DollService
import com.dorsavik.lovers.util.FileUtil
import com.dorsavik.lovers.util.FormatUtils
import com.dorsavik.lovers.util.GlideEngine
import com.dorsavik.lovers.util.ImageUtil
import com.dorsavik.lovers.util.MyCompressFileEngine
import com.dorsavik.lovers.util.QrCodeUtils
import com.dorsavik.lovers.view.ShareDialog
import de.greenrobot.event.EventBus
import org.json.JSONObject

/**
 * One item of the happiness guide. An open item is done together here: a photo of the moment
 * (tap the picture), a few words, then 确定 uploads the photo and reports the item done
 * (business/road/go), which posts event 2025 so the guide reloads. A done item shows its card,
 * and 下一步 shares the card (cl_root) with a QR code of the download page.
 */
class DoItTogetherDialog : CompatDialogK<DialogDoItTogetherBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(info: HappyWayInfo): DoItTogetherDialog {
            val fragment = DoItTogetherDialog()
            // Arguments are an empty bundle; the item lives only in the field.
            fragment.arguments = Bundle()
            // Kept in the field only, like the other dialogs; the item is not parcelable.
            fragment.info = info
            return fragment
        }
    }

    /**
     * Null after the dialog is recreated by the system, since the field is not restored;
     * onViewCreated then dismisses.
     */
    private var info: HappyWayInfo? = null

    /** A photo picked on this phone, uploaded when the item is reported done. */
    private var localPic: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // No item means nothing to show, so the dialog closes at once.
        val item = info
        if (item == null) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding.run {
            tvTitle.text = item.name
            tvAddress.text = item.place
            tvAppName.text = getString(R.string.app_name)
            etDesc.setText(item.remark)
            tvDesc.text = item.remark
            ImageUtil.loadImg(requireContext(), ivPicture, item.pic)
            close.setOnClickListener { dismissAllowingStateLoss() }
            // Picking and submitting work only while the item is not done.
            ivPicture.setOnClickListener { if (item.state != 1) pickPicture() }
            tvOk.setOnClickListener { if (item.state != 1) submit(item) }
            tvNext.setOnClickListener { share() }
        }
        showState(item)
    }

    /**
     * State 1 (done) shows the card with its share button; any other state the form.
     */
    private fun showState(item: HappyWayInfo) = viewBinding.run {
        val done = item.state == 1
        // Done items show the day they were created; an open one the day it is done, today.
        val time = if (done) {
            // Fewer than 13 digits is taken as seconds and scaled to milliseconds. For example,
            // 1234567890 becomes 1234567890000; 13 digits are used as is.
            if (item.createTime.toString().length < 13) item.createTime * 1000 else item.createTime
        } else System.currentTimeMillis()
        tvDate.text = FormatUtils.transformToDateChineseYMD(time)
        etDesc.visibility = if (done) View.GONE else View.VISIBLE
        tvOk.visibility = if (done) View.GONE else View.VISIBLE
        tvDesc.visibility = if (done) View.VISIBLE else View.GONE
        tvNext.visibility = if (done) View.VISIBLE else View.GONE
        consQrcode.visibility = if (done) View.VISIBLE else View.GONE
    }

    private fun pickPicture() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1)
            .setCompressEngine(MyCompressFileEngine.createCompressFileEngine())
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>) {
                    val media = result.firstOrNull() ?: return
                    // The original file is used when chosen or when no compressed copy exists;
                    // otherwise the compressed one.
                    val path = if (media.isOriginal || TextUtils.isEmpty(media.compressPath)) {
                        media.realPath
                    } else {
                        media.compressPath
                    }
                    // Remembered for submit; choosing again replaces it.
                    localPic = path
                    ImageUtil.loadFileImg(requireContext(), viewBinding.ivPicture, path)
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * Uploads the picked photo (if any) and then reports the item done.
     */
    private fun submit(item: HappyWayInfo) {
        val remark = viewBinding.etDesc.text.toString()
        val path = localPic
        showLoadingProgress()
        // With no new photo, the item's current pic is reported unchanged.
        if (path == null) {
            reportDone(item, item.pic, remark)
            return
        }
        val uploadType = UploadType(App.qiNiuUploadUrl, "MediaServer", "jpg", "loversapp", "")
        uploadType.filePath = path
        ComposeManager.upload(null, uploadType, object : HttpAdapter() {
            override fun onSucceed(result: String?) {
                // A null reply counts as a failed upload.
                if (result == null) {
                    onFail(null)
                    return
                }
                // The upload's reply string is sent as the item's picture.
                reportDone(item, result, remark)
            }

            override fun onFail(e: Exception?) {
                dismissLoadingProgress()
                ToastUtil.show("图片上传失败，请重试")
            }
        })
    }

    private fun reportDone(item: HappyWayInfo, pic: String, remark: String) {
        // The server gets the completion time in seconds.
        val completedTime = System.currentTimeMillis() / 1000
        App.retrofit.create(DollService::class.java)
            .roadGo(item.roadId, pic, item.place, remark, completedTime)
            .enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
                override fun onCallback(result: BaseEntity<JSONObject>?, code: Int) {
                    dismissLoadingProgress()
                    // On failure the loading view closes and the form stays open for another try.
                    if (code > 0) {
                        ToastUtil.show("已完成")
                        // Changes the passed item itself, so the guide's copy reads as done as
                        // well.
                        item.state = 1
                        // Event 2025 tells the guide to reload its items.
                        EventBus.getDefault().post(MsgEvent.obtain(2025))
                        // The reply may come after the dialog is gone; then only the item and
                        // event are updated.
                        if (isAdded && view != null) {
                            viewBinding.tvDesc.text = remark
                            showState(item)
                        }
                    }
                }
            }.acceptNullData(true))
    }

    /**
     * Draws the QR code of the download page into the card, then shares a picture of the card.
     */
    private fun share() {
        val binding = viewBinding
        val card = binding.clRoot
        // The QR bitmap takes the image view's current size, which is laid out because the card is
        // visible when done.
        val qrCode = QrCodeUtils.getInstance().getTvQrCodeBitmapMargin(
            AppConfig.H5Download, binding.ivQrcode.width, binding.ivQrcode.height, null,
            resources, R.mipmap.ic_launcher, "0"
        )
        binding.ivQrcode.setImageBitmap(qrCode)
        // Posted so the card is drawn with the QR code in it.
        card.post {
            // A card not yet laid out cannot be captured, so the share is dropped with a message.
            if (card.width == 0 || card.height == 0) {
                ToastUtil.show("分享图片生成失败")
                return@post
            }
            // The captured card is what ShareDialog sends to WeChat or QQ.
            val bitmap = FileUtil.saveView2Bitmap(card)
            ShareDialog.newInstance(requireActivity(), bitmap, arrayListOf("weixin", "qq"))
                .showAllowingLoss(parentFragmentManager, "")
        }
    }
}
