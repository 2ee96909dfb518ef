/*
 * Lets the user write a new diary entry or edit an existing one, with a mood, a date, text and
 * picked images. The `start` extras are read in `initData`, and then `initView` wires the views.
 * In edit mode it fills the form from the stored entry, binds the image strip to `pics` and
 * fetches the mood list. Tapping publish checks the text and the mood. It then either uploads
 * local images one by one and saves once every upload has succeeded, or saves straight away.
 * `saveDiary` updates or creates depending on whether `detailsData` is set, then posts an EventBus
 * event and finishes. The handlers share `pics`, `curMood`, `curContent` and `curSelectDate`, so
 * they only work after `initView` has run.
 */
package com.dorsavik.lovers.moudle.timeCapsule

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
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
import com.dorsavik.lovers.bean.DiaryDetailEntity
import com.dorsavik.lovers.bean.MoodEntity
import com.dorsavik.lovers.bean.WriteDiaryEntity
import com.dorsavik.lovers.databinding.ActivityWriteDiaryBinding
import com.dorsavik.lovers.moudle.main.DollService
import com.dorsavik.lovers.moudle.timeCapsule.dialog.SelectMoodDialog
import com.dorsavik.lovers.util.FormatUtils
import com.dorsavik.lovers.util.GlideEngine
import com.dorsavik.lovers.util.ImageUtil
import com.dorsavik.lovers.util.MyCompressFileEngine
import com.dorsavik.lovers.view.MyPictureSelectorStyle

import de.greenrobot.event.EventBus

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap

class WriteDiaryActivity : BaseKtActivity<ActivityWriteDiaryBinding>(), View.OnClickListener {

    /**
     * Created in initView with `pics` passed as its data. The picker and delete handlers call
     * notifyDataSetChanged on it, so it must exist before the first tap on ivPic.
     */
    lateinit var adapter: BaseQuickAdapter<String, BaseViewHolder>
    /**
     * Millisecond time set only by showDate, so the saved date is always the one on screen. It is
     * formatted with transformToDateY_M_D and sent only when creating a new diary.
     */
    var curSelectDate: Long = 0
    /**
     * Stays null until loadMoods or the mood dialog sets it. Publishing is refused while it is
     * null.
     */
    var curMood: MoodEntity? = null
    var detailsData: DiaryDetailEntity? = null
    /**
     * Set only in edit mode once the picker returns. It makes publish upload `pics` instead of
     * resending the stored URLs as they are.
     */
    var isUpdateImage = false

    val maxSelectCount = 1

    /**
     * Remaining picker slots. The picker subtracts the number picked, and delete recomputes it as
     * maxSelectCount minus the list size. With a maximum of 1, picking one image gives 0, so later
     * taps on ivPic skip the picker.
     */
    var selectPicCount = 1// 还允许选几张

    /**
     * Paths or URLs shown in the image strip. Publish either uploads them or joins them into the
     * saved `images` string.
     */
    val pics: ArrayList<String> = ArrayList()

    /**
     * URLs returned by successful uploads, in the order their success callbacks arrive. When its
     * size reaches the number of paths, saving starts.
     */
    val uploadPic: ArrayList<String> = ArrayList()
    /**
     * Mirrors the edit box through the TextWatcher. Publish refuses an empty value.
     */
    var curContent = ""

    val moodList: ArrayList<MoodEntity> = ArrayList()
    /**
     * Comma-terminated list built from uploadPic. Uploads returning u1 and u2 give "u1,u2,".
     */
    var images = ""
    /**
     * A yyyy-MM-dd date from the YMD extra. Empty means today is shown.
     */
    var textYMD: String = ""

    companion object {
        @JvmStatic
        fun start(context: Context, detailsData: DiaryDetailEntity? = null, YMD: String = "") {
            context.startActivity(Intent(context, WriteDiaryActivity::class.java).apply {
                putExtra("detailsData", detailsData)
                putExtra("YMD", YMD)
            })
        }
    }

    private fun initView() {
        viewBinding.apply {
            ivPic.setOnClickListener(this@WriteDiaryActivity)
            ivEmote.setOnClickListener(this@WriteDiaryActivity)
            tvPublish.setOnClickListener(this@WriteDiaryActivity)
            ivSelectMood.setOnClickListener(this@WriteDiaryActivity)
            tvCalenderYMDW.setOnClickListener(this@WriteDiaryActivity)
            if (textYMD.isNotEmpty()) {
                // Parsing a date-only pattern gives midnight of that day in the default time zone.
                // showDate then stores that value as curSelectDate.
                val ymd = SimpleDateFormat("yyyy-MM-dd").parse(textYMD).time
                showDate(ymd, tvCalenderYMDW)
            } else {
                showDate(System.currentTimeMillis(), tvCalenderYMDW)
            }
            editInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val str = s.toString()
                    curContent = str
                    // The counter display is capped. A 1200-character text shows "1000/1000", but
                    // curContent still holds all of it.
                    tvInputCount.text = "${if (str.length <= 1000) str.length else 1000}/1000"
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })
            // Runs after the TextWatcher is attached, so setText also fills curContent. Its
            // showDate call replaces the date set just above with the stored one.
            if (detailsData != null) {
                fillDetails()
            }

            rvPic.layoutManager = LinearLayoutManager(this@WriteDiaryActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pic, pics) {
                override fun convert(helper: BaseViewHolder, item: String) {
                    val ivImage = helper.getView<ImageView>(R.id.iv_image)
                    // The "default" item is drawn as an add icon with no delete button.
                    if (TextUtils.equals(item, "default")) {
                        ivImage.setImageResource(R.drawable.ql_jianyi_jia)
                        helper.setVisible(R.id.iv_delete, false)
                    } else {
                        helper.setVisible(R.id.iv_delete, true)
                        helper.itemView.findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
                            // The position is read at click time, so it matches the row after
                            // earlier removals. remove(path) drops the first equal entry.
                            var position = helper.adapterPosition
                            var path = adapter.data[position]
                            LogUtil.i("测试 删除：$path,$position")
                            adapter.data.remove(path)
                            adapter.notifyDataSetChanged()
                            // Frees the removed slot. With a maximum of 1 and an empty list, this
                            // gives 1 again.
                            selectPicCount = maxSelectCount - adapter.data.size
                        }
                        LogUtil.i("测试 加载：${R.id.iv_delete},${helper.adapterPosition}")
                        // In edit mode, paths starting with /storage/ are local picks loaded with
                        // the extra `true` argument, while stored URLs are loaded without it. New
                        // diaries always pass `true`.
                        if (detailsData != null) {
                            if (item.startsWith("/storage/")) {
                                ImageUtil.loadImg(
                                    this@WriteDiaryActivity, ivImage,
                                    item, true
                                )
                            } else {
                                ImageUtil.loadImg(this@WriteDiaryActivity, ivImage, item)
                            }
                        } else {
                            ImageUtil.loadImg(this@WriteDiaryActivity, ivImage, item, true)
                        }
                    }
                }

            }

            rvPic.adapter = adapter

            loadMoods()
        }
    }

    private fun loadMoods() {
        // acceptNullData(true) lets the callback run even when the response has no data.
        App.retrofit.create(DollService::class.java).moodList.enqueue(object :
            Tcallback<BaseEntity<MutableList<MoodEntity>>>() {
            override fun onCallback(result: BaseEntity<MutableList<MoodEntity>>?, code: Int) {
                // In edit mode the mood whose image matches the stored one becomes the current
                // mood; otherwise the first mood returned does. The mood picker
                // opens on its own only for a new diary.
                if (code > 0) {
                    // The list is cleared before refilling, so a repeated load does not duplicate
                    // moods for the dialog.
                    moodList.clear()
                    result?.let {
                        moodList.addAll(it.data)
                        if (moodList.isNotEmpty()) {
                            curMood = moodList.firstOrNull { mood ->
                                detailsData != null && TextUtils.equals(mood.feelingImage, detailsData?.feelingImage)
                            } ?: moodList[0]
                            curMood?.let {
                                ImageUtil.loadImg(
                                    this@WriteDiaryActivity,
                                    viewBinding.ivSelectMood, it.feelingImage
                                )
                            }
                            if (detailsData == null) {
                                showMoodDialog()
                            }
                        }
                    }
                }
            }

        }.acceptNullData(true))
    }

    /**
     * The stored images string is split on commas and empty pieces are dropped, so "a,b," gives
     * [a, b]. A string with no comma adds nothing. The stored mood image is shown at once, before
     * loadMoods replaces it with the matching mood.
     */
    private fun fillDetails() {
        viewBinding.apply {
            detailsData?.let {
                // 图片
                pics.clear()
                if (!TextUtils.isEmpty(it.images) && it.images.contains(",")) {
                    for (url in it.images.split(",")) {
                        if (url.isNotEmpty()) {
                            pics.add(url)
                        }
                    }
                }
                // Goes through showDate so that curSelectDate holds the stored day, not today.
                val getDateYMD = SimpleDateFormat("yyyy-MM-dd").parse(it.ymd).time
                showDate(getDateYMD, tvCalenderYMDW)

                editInput.setText(it.content)
                if (!TextUtils.isEmpty(it.feelingImage)) {
                    ImageUtil.loadImg(this@WriteDiaryActivity, ivSelectMood, it.feelingImage)
                }
            }
        }
    }

    /**
     * Stores `m` as the current date and shows the date followed by the weekday. The short weekday
     * form returned by FormatUtils is swapped for the long form, and any other value is shown
     * unchanged.
     */
    private fun showDate(m: Long, view: TextView) {
        curSelectDate = m
        val ymd = FormatUtils.transformToDateChineseYMD(m)
        var week = FormatUtils.transformToDateChineseW(m)
        if (week != null) {
            when (week) {
                "周一" -> week = "星期一"
                "周二" -> week = "星期二"
                "周三" -> week = "星期三"
                "周四" -> week = "星期四"
                "周五" -> week = "星期五"
                "周六" -> week = "星期六"
                "周日" -> week = "星期天"
            }
        }
        val yW = String.format("%s %s", ymd, week)
        view.text = yW
    }

    private fun showMoodDialog() {
        // The dialog receives the already loaded moodList, so it lists nothing if it opens before
        // loadMoods has filled it.
        SelectMoodDialog.newInstance(SelectMoodDialog.SexType.WOMAN, moodList).also { dialog ->
            dialog.setOnclickListener_2(object : CompatDialogK.OnclickListener {
                override fun onClick(data: Any, type: CompatDialogK.ChooseCode) {
                    // A null pick leaves the mood image unchanged but clears curMood, so publish
                    // will ask for a mood again.
                    curMood = data as MoodEntity?
                    curMood?.let {
                        ImageUtil.loadImg(this@WriteDiaryActivity, viewBinding?.ivSelectMood, it.feelingImage)
                    }
                }

            })
            dialog.showAllowingLoss(supportFragmentManager, "")
        }
    }

    private fun uploadImages(filePaths: ArrayList<String>) {
        // Both results are reset so that a retry after a failed upload starts from empty lists.
        uploadPic.clear()
        images = ""
        for (path in filePaths) {
            // One upload is started per path. Each success callback adds to the shared uploadPic
            // count.
            UploadType(App.qiNiuUploadUrl, "MediaServer", "jpg", "loversapp", "").let {
                it.filePath = path
                ComposeManager.upload(null, it, object : HttpAdapter() {
                    override fun onFail(e: Exception?) {
                        // On failure the progress is dismissed and a toast is shown. Other uploads
                        // carry on, but the size check below can then never match, so nothing is
                        // saved.
                        dismissLoadingProgress()
                        ToastUtil.show("图片上传失败，请重试")
                        LogUtil.dx("写日记界面：图片上传失败,msg：${e?.message}")
                    }

                    override fun onSucceed(result: String?) {
                        result?.let {
                            uploadPic.add(it)
                            // Saving starts only when every path has succeeded. With two paths,
                            // the first success gives 1 of 2 and does nothing, and the second
                            // success builds images and saves.
                            if (filePaths.size == uploadPic.size) {
                                uploadPic.forEach {
                                    images += "$it,"
                                }
                                curMood?.let { mood ->
                                    saveDiary(mood.feelingId, curContent, images, FormatUtils.transformToDateY_M_D(curSelectDate))
                                }
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Edit mode sends diaryId with the mood, content and images but no date, so an edit keeps its
     * stored day. A new diary also sends ymd. In both branches the progress is dismissed on any
     * callback. Only a positive code shows a toast, posts an event and closes the screen, so on
     * failure the user stays here and can retry.
     */
    private fun saveDiary(moodId: Int, content: String, images: String, ymd: String) {
        if (detailsData != null) {
            val params: HashMap<String, String?> = HashMap()
            params["diaryId"] = detailsData?.diaryId
            params["feelingId"] = moodId.toString()
            params["content"] = content
            params["images"] = images
            App.retrofit.create(DollService::class.java).updateDiary(params)
                .enqueue(object : Tcallback<BaseEntity<*>>() {
                    override fun onCallback(result: BaseEntity<*>?, code: Int) {
                        dismissLoadingProgress()
                        if (code > 0) {
                            ToastUtil.show("修改日记成功")
                            EventBus.getDefault().post(MsgEvent.obtain(2017))
                            finish()
                        }
                    }
                }.acceptNullData(true))
        } else {
            val params: HashMap<String, String> = HashMap()
            params["feelingId"] = moodId.toString()
            params["content"] = content
            params["images"] = images
            params["ymd"] = ymd
            App.retrofit.create(DollService::class.java).writeDiary(params)
                .enqueue(object : Tcallback<BaseEntity<WriteDiaryEntity?>>() {
                    override fun onCallback(result: BaseEntity<WriteDiaryEntity?>?, code: Int) {
                        dismissLoadingProgress()
                        if (code > 0) {
                            ToastUtil.show("日记保存成功")
                            EventBus.getDefault().post(MsgEvent.obtain(2015))
                            finish()
                        }
                    }
                }.acceptNullData(true))
        }
    }

    override fun initData() {
        // The extra is checked with `is` before the cast, so a missing or different extra leaves
        // detailsData null and the screen opens in new-diary mode.
        if (intent.getSerializableExtra("detailsData") is DiaryDetailEntity) {
            detailsData = intent.getSerializableExtra("detailsData") as DiaryDetailEntity
        }
        textYMD = intent.getStringExtra("YMD") as String
        // Must run last, because initView reads both detailsData and textYMD.
        initView()
    }

    override fun onClick(v: View?) {
        // The tapped view is disabled for 2000 ms, so a double tap on publish within two seconds
        // starts only one save.
        v?.isEnabled = false
        v?.postDelayed({
            v.isEnabled = true
        }, 2000)
        viewBinding.apply {
            when (v) {
                ivSelectMood -> {// 选择心情
                    showMoodDialog()
                }
                tvCalenderYMDW -> {// 选择日期
                }
                tvPublish -> {// 发布日记
                    if (TextUtils.isEmpty(curContent)) {
                        ToastUtil.show("请输入日记内容")
                    } else if (curMood == null) {
                        ToastUtil.show("请选择心情")
                    } else if (curMood != null) {
                        showLoadingProgress()
                        // In edit mode, pics holds the stored URLs until the user re-picks
                        // images (isUpdateImage); stored URLs are saved as they are.
                        if (pics.isNotEmpty() && (detailsData == null || isUpdateImage)) {// 若选择了新图片，则先上传图片
                            uploadImages(pics)
                        } else {
                            // Produces the same comma-terminated form as uploadImages: [a, b]
                            // gives "a,b," and an empty list gives "". In edit mode these are the
                            // stored URLs, resent as they are.
                            saveDiary(curMood!!.feelingId, curContent, pics.joinToString("") { "$it," }, FormatUtils.transformToDateY_M_D(curSelectDate))
                        }
                    }
                }
                ivPic -> {// 选择图片
                    if (selectPicCount > 0) {
                        PictureSelector.create(this@WriteDiaryActivity)
                            .openGallery(SelectMimeType.ofImage())
                            .setMaxSelectNum(selectPicCount)
                            .isMaxSelectEnabledMask(true) // 选择数到了最大阀值列表是否启用蒙层效果
                            .isOriginalControl(true) // 是否开启原图功能
                            .setCompressEngine(MyCompressFileEngine.createCompressFileEngine()) // 压缩引擎
                            .setSelectorUIStyle(MyPictureSelectorStyle())
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                                override fun onResult(result: ArrayList<LocalMedia?>) {
                                    // The new selection replaces the whole list rather than adding
                                    // to it.
                                    pics.clear()
                                    result.forEach {
                                        if (it != null) {
                                            // The original file is used when the user chose the
                                            // original, or when no compressed copy exists.
                                            // Otherwise the compressed path is used.
                                            if (it.isOriginal || TextUtils.isEmpty(it.compressPath)) {
                                                pics.add(it.realPath)
                                            } else {
                                                pics.add(it.compressPath)
                                            }
                                        }
                                    }
                                    if (detailsData != null) {
                                        // Marks the stored URLs as replaced, so publish uploads
                                        // these local files.
                                        isUpdateImage = true
                                    }
                                    // Uses up the slots for the images just picked. Picking 1 of 1
                                    // leaves 0.
                                    selectPicCount -= pics.size
                                    adapter.notifyDataSetChanged()
                                }

                                override fun onCancel() {
                                    LogUtil.i("测试 选择取消")
                                }
                            })
                    } else {
                        ToastUtil.show("")
                    }
                }
                ivEmote -> {// 添加表情

                }
            }
        }
    }
}
