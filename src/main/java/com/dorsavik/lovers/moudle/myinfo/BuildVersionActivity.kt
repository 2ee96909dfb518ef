/*
 * Collects a feedback report (a type picked from a dialog, required text, and up to three gallery
 * images) and sends it. The image strip is a horizontal list backed by `pics`, where the
 * DEFAULT_ADD sentinel marks the add tile. Picking and deleting images edit that list and the
 * `selectPicCount` allowance together. On commit, each real image path is uploaded through
 * ComposeManager with its own MyAdapter. Each successful upload appends its returned id to
 * `qnPicId`, and once `uploadCount` reaches `picCount`, submitSuggest2 posts type, text and ids as
 * JSON. With no images, it posts at once.
 */
package com.dorsavik.lovers.moudle.myinfo

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talrera.compose.bean.BaseEntity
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
import com.dorsavik.lovers.bean.BuidSuggestInfo
import com.dorsavik.lovers.databinding.AcBuildVersionBinding
import com.dorsavik.lovers.moudle.main.DollService
import com.dorsavik.lovers.util.GlideEngine
import com.dorsavik.lovers.util.ImageUtil
import com.dorsavik.lovers.util.MyCompressFileEngine
import com.dorsavik.lovers.view.MyPictureSelectorStyle

import kotlin.jvm.JvmStatic

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

class BuildVersionActivity : BaseKtActivity<AcBuildVersionBinding>() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, BuildVersionActivity::class.java))
        }
    }


    /**
     * Assigned in initData; reading it before initData runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: BaseQuickAdapter<String, BaseViewHolder>

    //已经上传了几张图片
    var picCount = 0

    //已经上传成功图片个数
    var uploadCount = 0
    /**
     * Grows as "id1,id2," with a trailing comma, because each success appends "$t,"; it is cleared
     * on every commit.
     */
    var qnPicId = "" //再后台返回的七牛图片的id用逗号隔开

    /**
     * Handed to the adapter as its data list and later to setNewInstance, so the picker callback
     * and the delete handler work on this same list.
     */
    val pics = ArrayList<String>()

    /**
     * Any entry equal to this string is treated as the add tile, both when binding and when
     * filtering before upload.
     */
    var DEFAULT_ADD = "default"


    //最多选择图片数
    val maxSelectCount = 3
    /**
     * How many more images the picker may return: it shrinks by the number picked and grows by one
     * on each delete.
     */
    var selectPicCount = maxSelectCount
    /**
     * Sent as "type"; replaced by the type of the item chosen in ChooseSuggestTypeDialog.
     */
    var suggestType = 1  //反馈类型
    var suggestContent = ""

    //提交反馈
    private fun submitSuggest2() {
        // Body keys are type, content and images, where images is qnPicId as built by the upload
        // callbacks, or empty when there are no pictures.
        val paramMap = HashMap<String, Any>()
        paramMap["type"] = suggestType
        paramMap["content"] = suggestContent
        paramMap["images"] = qnPicId
        val strEntity = JSON.toJSONString(paramMap)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity)
        App.retrofit.create(DollService::class.java).submitSuggest(body)
            .enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
                // id > 0 counts as success: a thank-you toast shows and the screen closes;
                // otherwise only the progress is hidden and the screen stays open.
                override fun onCallback(t: BaseEntity<JSONObject>?, id: Int) {
                    dismissLoadingProgress()
                    if (id > 0) {
                        ToastUtil.show("感谢你的反馈，我们将会认真分析")
                        finish()
                    }
                }
            }.acceptNullData(true))
    }

    override fun initData() {
        super.initData()
        binding?.apply {
            //初始化图片
            pics.add(DEFAULT_ADD)
            rvPic.layoutManager = LinearLayoutManager(this@BuildVersionActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter =
                object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_build_version_pic, pics) {
                    override fun convert(helper: BaseViewHolder, item: String) {
                        val activity = this@BuildVersionActivity
                        val ivAdd: ImageView
                        val ivDelbit: ImageView
                        // The sentinel shows only iv_add; a real path shows the image and its
                        // delete button instead.
                        if (TextUtils.equals(item, DEFAULT_ADD)) {
                            helper.setGone(R.id.iv_add, false)
                            helper.setGone(R.id.iv_image, true)
                            helper.setGone(R.id.iv_delete, true)
                        } else {
                            helper.setGone(R.id.iv_add, true)
                            helper.setGone(R.id.iv_image, false)
                            helper.setGone(R.id.iv_delete, false)
                        }
                        ImageUtil.loadImg(activity, helper.getView(R.id.iv_image), item, true)
                        ivDelbit = helper.itemView.findViewById(R.id.iv_delete)
                        ivDelbit.setOnClickListener {
                            // The position is read when the click happens rather than at bind
                            // time, because earlier deletions shift the items.
                            val position = helper.getAdapterPosition()
                            //点击了删除图片
                            val file = adapter.data[position]
                            LogUtil.i("测试 删除：$file,$position")
                            // Deleting the last item turns it into the add tile in place, e.g. [a,
                            // b, c] deleting c gives [a, b, default]; deleting elsewhere removes
                            // it and appends a tile if none remains, e.g. [a, b, c] deleting a
                            // gives [b, c, default].
                            if (position == adapter.data.size - 1) {
                                adapter.data[position] = DEFAULT_ADD
                            } else {
                                adapter.data.remove(file)
                                if (!adapter.data.contains(DEFAULT_ADD)) {
                                    adapter.data.add(DEFAULT_ADD)
                                }
                            }
                            selectPicCount++
                            adapter.notifyDataSetChanged()
                        }
                        ivAdd = helper.itemView.findViewById<ImageView>(R.id.iv_add)
                        ivAdd.setOnClickListener {
                            PictureSelector.create(activity)
                                .openGallery(SelectMimeType.ofImage()) // 全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                .setMaxSelectNum(selectPicCount) // 最大图片选择数量
                                .isOriginalControl(true)
                                // 是否显示原图控制按钮，如果设置为true，用户可以自由选择是否使用原图，压缩、裁剪功能将会失效
                                .setCompressEngine(MyCompressFileEngine.createCompressFileEngine()) // 设置自定义压缩引擎
                                .setSelectorUIStyle(MyPictureSelectorStyle())
                                .setImageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
                                .forResult(object : OnResultCallbackListener<LocalMedia?> {
                                    /**
                                     * 图片选择回调
                                     *
                                     * @param realPath 相册回调数据
                                     */
                                    override fun onResult(realPath: ArrayList<LocalMedia?>) {
                                        // Null entries are skipped; an entry uses realPath when
                                        // the original-image option is on or no compressed path
                                        // exists, and compressPath otherwise.
                                        val files = ArrayList<String>()
                                        for (file in realPath) {
                                            LogUtil.i("测试 选中了：realPath=" + file?.realPath)
                                            if (file == null) continue
                                            val chosenPath =
                                                if (file.isOriginal() || TextUtils.isEmpty(file.compressPath)) file.realPath
                                                else file.compressPath
                                            files.add(chosenPath)
                                        }
                                        // The add tile is taken out first so that, if it is
                                        // re-added, it lands after the new images.
                                        pics.removeAll { TextUtils.equals(it, DEFAULT_ADD) }
                                        // Example: with one image kept the allowance is 2, and
                                        // picking two images drops it to 0.
                                        selectPicCount = selectPicCount - files.size
                                        // The check is on the total of kept and new images.
                                        // Reaching maxSelectCount leaves no add tile; two images
                                        // give [a, b, default].
                                        if (pics.size + files.size < maxSelectCount) {
                                            files.add(files.size, DEFAULT_ADD)
                                        }
                                        pics.addAll(files)
                                        // The same list is set again and then redrawn, so the
                                        // tiles reflect the merged list.
                                        adapter.setNewInstance(pics)
                                        adapter.notifyDataSetChanged()

                                    }

                                    /**
                                     * 图片选择取消回调
                                     */
                                    override fun onCancel() {
                                        LogUtil.i("测试 选择取消")
                                    }
                                })

                        }
                    }
                }
            rvPic.adapter = adapter

            // The counter shows the trimmed length out of 1000; no length limit is enforced here.
            etSuggest.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable) {
                    val num = s.trim().length
                    tvNum.text = "$num/1000"
                }

            })
            val activity = this@BuildVersionActivity
            //选择反馈类型（）
            viewTop.setOnClickListener { v ->
                ChooseSuggestTypeDialog.newInstance()
                    .setOnclickListener(object : CompatDialogK.OnclickListener {
                        override fun onClick(data: Any, code: CompatDialogK.ChooseCode) {
                            val suggestInfo = data as BuidSuggestInfo
                            // Stores the type for the next submit and shows the chosen item's
                            // content as the label.
                            activity.suggestType = suggestInfo.type
                            tvTips.setText(suggestInfo.content)

                        }
                    }).showAllowingLoss(activity.supportFragmentManager, null)
            }
            tvCommit.setOnClickListener { v ->
                suggestContent = etSuggest.getText().trim().toString()
                // Text that is empty after trimming stops here with a toast, and no request is
                // sent.
                if (TextUtils.isEmpty(suggestContent)) {
                    ToastUtil.show("请输入内容")
                    return@setOnClickListener
                }
                showLoadingProgress()
                //过滤掉“default"
                val files = ArrayList<String>()
                for (file in adapter.data) {
                    if (!TextUtils.equals(file, DEFAULT_ADD)) {
                        files.add(file)
                    }
                }
                // The counters and ids are reset before any upload starts, so that every callback
                // of this commit compares against the right total.
                picCount = files.size
                uploadCount = 0
                qnPicId = ""
                if (picCount > 0) {
                    for (file in files) {
                        val type = UploadType(App.qiNiuUploadUrl, "MediaServer", "jpg", "loversapp", "")
                        type.filePath = file
                        // Uploads run independently, so the order in which they complete sets the
                        // order of ids in qnPicId.
                        ComposeManager.upload(null, type, MyAdapter())
                    }
                } else {
                    qnPicId = ""
                    submitSuggest2()
                }


            }
        }
    }

    /**
     * Receives each upload's result. A failure only hides the progress, posted to the UI thread. A
     * success adds the id and counts it.
     */
    inner class MyAdapter : HttpAdapter() {
        override fun onFail(e: java.lang.Exception?) {
            super.onFail(e)
            LogUtil.d("----上传onFail----失败")
            runOnUiThread { dismissLoadingProgress() }
        }

        override fun onSucceed(t: String?) {
            super.onSucceed(t)
            LogUtil.d("----上传onComplete----$t")
            if (t != null) {
                qnPicId += "$t,"
                LogUtil.d("----上传qnPicId----$qnPicId")
                uploadCount++
                if (uploadCount == picCount) {
                    submitSuggest2()
                }

            }
        }
    }
}
