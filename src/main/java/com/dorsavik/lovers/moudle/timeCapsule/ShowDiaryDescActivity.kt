/*
 * Shows one diary entry with its pictures and comment thread, and lets the user post a comment.
 * initData reads the diary id from the launching intent. initView then builds both adapters before
 * it calls loadDetail, so bindDetail and loadComments can rely on adapterPicImage and
 * adapterComment being set. loadDetail binds the entry and, only on success, fetches comments;
 * pull-to-refresh and a MsgEvent with what 2017 rerun that chain, while a successful postComment
 * reloads just the comments. A keyboard-height listener moves the input bar and records
 * inputVisible, which onPause reads to hide the keyboard and put the bar back.
 */
package com.dorsavik.lovers.moudle.timeCapsule

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.ToastUtil
import com.dorsavik.lovers.R
import com.dorsavik.lovers.base.App
import com.dorsavik.lovers.base.BaseKtActivity
import com.dorsavik.lovers.bean.Account
import com.dorsavik.lovers.bean.DiaryCommentEntity
import com.dorsavik.lovers.bean.DiaryCommentsListEntity
import com.dorsavik.lovers.bean.DiaryDetailEntity
import com.dorsavik.lovers.databinding.ActivityShowDiaryBinding
import com.dorsavik.lovers.databinding.HeaderShowDiaryCommentBinding
import com.dorsavik.lovers.moudle.main.DollService
import com.dorsavik.lovers.moudle.main.HomeActivity
import com.dorsavik.lovers.util.AppUtils
import com.dorsavik.lovers.util.FormatUtils
import com.dorsavik.lovers.util.ImageUtil
import com.dorsavik.lovers.util.KeyboardUtils
import com.dorsavik.lovers.view.CommonItemDecoration
import kotlin.jvm.JvmStatic

class ShowDiaryDescActivity : BaseKtActivity<ActivityShowDiaryBinding>(), View.OnClickListener {


    /**
     * A value of 0 means no id was passed, and initData finishes the activity in that case.
     */
    var diaryId: Int = 0
    /**
     * Set only by bindDetail. The title click that reads it in onClick is attached in the same
     * call, so it is initialized before that click can happen.
     */
    lateinit var detailsData: DiaryDetailEntity
    private val pageSize = 100
    /**
     * Nothing in this class changes page, so it stays 1 and each loadComments call replaces the
     * whole list with up to pageSize comments.
     */
    private var page = 1
    lateinit var adapterPicImage:BaseQuickAdapter<String,BaseViewHolder>
    lateinit var adapterComment:BaseQuickAdapter<DiaryCommentEntity,BaseViewHolder>

    private fun bindDetail(data: DiaryDetailEntity?) {
        // A failed body or a null data field leaves the previously bound entry on screen.
        if (data == null) return
        detailsData = data
        viewBinding.apply {
            // 心情图标
            data.let { diaryData->
                ImageUtil.loadImg(this@ShowDiaryDescActivity, ivMood, diaryData.feelingImage)
                tvTitle.text = diaryData.ymd
                tvMsg.text = diaryData.content

                // images holds comma-separated URLs; for example "a.jpg,,b.jpg" splits into three
                // parts, the empty one is dropped and two pictures are shown. When images is empty
                // the adapter is not touched, so pictures from an earlier bind stay visible.
                if (!TextUtils.isEmpty(diaryData.images)) {
                    val array = mutableListOf<String>()
                    if (diaryData.images.contains(",")) {
                        val split = diaryData.images.split(",")
                        split.forEach {
                            if (!TextUtils.isEmpty(it)) {
                                array.add(it)
                            }
                        }
                    } else {
                        array.add(diaryData.images)
                    }
                    adapterPicImage.setNewInstance(array)
                    adapterPicImage.notifyDataSetChanged()
                }
                // Only the diary's creator gets the edit icon on the title and a click listener
                // that opens WriteDiaryActivity; for anyone else the drawable is cleared.
                if (TextUtils.equals(data.createUser, Account.curUid())) {
                    tvTitle.setOnClickListener(this@ShowDiaryDescActivity)
                    tvTitle.setCompoundDrawablePadding(App.dip2px(16f))
                    tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.lt_bianji_icon,
                        0
                    )
                } else {
                    tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        0,
                        0
                    )
                }
            }
        }
    }

    /**
     * 发表评论
     */
    private fun postComment(diaryId: Int, content: String) {
        val service = App.retrofit.create(DollService::class.java)
        service.writeDiaryComment(diaryId, content)
            .enqueue(object : Tcallback<BaseEntity<Any>>() {
                override fun onCallback(t: BaseEntity<Any>?, code: Int) {
                    // A code above 0 counts as success: the list is reloaded, so the new comment
                    // appears, and the input is cleared.
                    if (code > 0) {
                        ToastUtil.show("评论成功")
                        loadComments(diaryId)
                        viewBinding.edtInput.setText("")
                    }
                }
            }.acceptNullData(true))
    }

    /**
     * 加载评论
     */
    private fun loadComments(diaryId: Int) {
        val service = App.retrofit.create(DollService::class.java)
        service.getDiaryComments(
            diaryId,
            page,
            pageSize
        )
            .enqueue(object : Tcallback<BaseEntity<DiaryCommentsListEntity>>() {
                override fun onCallback(t: BaseEntity<DiaryCommentsListEntity>?, code: Int) {
                    if (code > 0 && t != null) {
                        // Comment avatars are filled from HomeActivity.myInfo by matching
                        // createUser against the gf and bf user ids. Records from any other user
                        // keep their own avatar, and nothing changes when myInfo is null.
                        t.data.records.forEach { record ->
                            val myInfo = HomeActivity.myInfo
                            if(myInfo!=null) {
                                if (TextUtils.equals(record.createUser, myInfo.gfUserId)) {
                                    record.avatar = myInfo.gfAvatar
                                } else if (TextUtils.equals(record.createUser, myInfo.bfUserId)) {
                                    record.avatar = myInfo.bfAvatar
                                }
                            }

                        }
                        // The first page replaces the list; any later page would be inserted at
                        // position 0, ahead of the existing comments.
                        if (page == 1) {
                            adapterComment.setNewInstance(t.data.records)
                        } else {
                            adapterComment.addData(0, t.data.records)
                        }
                    }
                }
            }.acceptNullData(true))
    }

    /**
     * 加载日记详情，成功后再加载评论
     */
    private fun loadDetail(id: Int) {
        val service = App.retrofit.create(DollService::class.java)
        service.getDiaryDetail(id)
            .enqueue(object : Tcallback<BaseEntity<DiaryDetailEntity>>() {
                override fun onCallback(t: BaseEntity<DiaryDetailEntity>?, code: Int) {
                    // The refresh spinner stops whether the request succeeded or not.
                    viewBinding.swipe.isRefreshing = false
                    if (code > 0) {
                        bindDetail(t?.data)
                        // Comments are requested only after the detail succeeded, so a failed
                        // detail leaves the old comments in place.
                        loadComments(id)
                    }
                }
            }.acceptNullData(true))
    }

    private var inputVisible: Boolean = false
    private fun initView() {
        viewBinding.apply {
            swipe.setOnRefreshListener{
                loadDetail(diaryId)
            }
            tvSend.setOnClickListener(this@ShowDiaryDescActivity)
            rvImage.layoutManager = LinearLayoutManager(this@ShowDiaryDescActivity, RecyclerView.HORIZONTAL, false)
            // Each URL from bindDetail becomes one image cell in a horizontal row.
            adapterPicImage = object :BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_diary_pic,mutableListOf<String>()){
                override fun convert(helper: BaseViewHolder, item: String) {
                    ImageUtil.loadImg(this@ShowDiaryDescActivity, helper.getView<ImageView>(R.id.iv_image), item)

                }
            }
            rvImage.adapter = adapterPicImage
            rvImage.addItemDecoration(CommonItemDecoration(App.dip2px(10f),0,0))

            rvComment.layoutManager = LinearLayoutManager(this@ShowDiaryDescActivity)
            adapterComment = object :BaseQuickAdapter<DiaryCommentEntity, BaseViewHolder>(R.layout.item_show_diary_comment,ArrayList<DiaryCommentEntity>()){
                override fun convert(helper: BaseViewHolder, item: DiaryCommentEntity) {
                    ImageUtil.loadImg(this@ShowDiaryDescActivity,helper.getView<ImageView>(R.id.iv_avatar),item.avatar)
                    // createTime is multiplied by 1000 before formatting, so a value of 60 becomes
                    // 60000 ms, one minute after the epoch.
                    helper.setText(R.id.tv_date,FormatUtils.transformToDateYMDHM(item.createTime * 1000))
                    helper.setText(R.id.tv_msg,item.content)
                }
            }
            rvComment.adapter = adapterComment
            val headerBinding = HeaderShowDiaryCommentBinding.inflate(LayoutInflater.from(this@ShowDiaryDescActivity))
            // The header sits above the comment rows inside the same RecyclerView.
            adapterComment.setHeaderView(headerBinding.root)
            loadDetail(diaryId)
        }

        // 软键盘弹出时把输入栏上移到键盘上方
        KeyboardUtils.registerKeyboardHeightListener(
            this
        ) { height ->
            if (height > 0) {
                // A duration of 0 moves the bar at once, lifting it by the keyboard height, so an
                // 800 px keyboard gives a translationY of -800.
                viewBinding.consInput.animate()?.translationY(-height.toFloat())
                    ?.setDuration(0)?.start()
            } else {
                // When the keyboard closes, the bar returns to its resting position using the
                // default animation duration.
                viewBinding.consInput.animate()?.translationY(0f)?.start()
            }
            // Read by onPause to decide whether the keyboard and the bar need resetting.
            inputVisible = height > 0
        }

    }

    private fun reEnableView(view: View) {
        view.isEnabled = true
    }
    override fun initData() {
        val intent = intent
        if (intent != null) {
            diaryId = intent.getIntExtra("diaryId", 0)
            // A missing extra reads as 0, which is treated as no diary to show.
            if (diaryId == 0) {
                finish()
            }
        }
        initView()
    }

    override fun onClick(v: View?) {
        // Disables the clicked view for two seconds so repeated taps cannot post twice or open the
        // editor twice; reEnableView turns it back on.
        v?.isEnabled = false
        v?.postDelayed({ reEnableView(v!!) }, 2000)
        viewBinding.apply {
            when (v) {
                tvTitle -> {
                    WriteDiaryActivity.start(this@ShowDiaryDescActivity, detailsData)
                }
                tvSend -> {
                    val content = edtInput.text.toString()
                    // Empty input only shows a toast; no request is sent.
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.show("请输入评论内容")
                    } else {
                        postComment(diaryId, content)
                    }
                }


            }
        }
    }

    // 监听事件 onEventMainThread

    fun onEventMainThread(msg: MsgEvent?) {
        when (msg?.what) {
            // This event reloads the detail and then the comments, for example after the entry has
            // been edited.
            2017 -> {
                loadDetail(diaryId)
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, diaryId: Int) {
            val intent = Intent(context, ShowDiaryDescActivity::class.java)
            // Uses the same "diaryId" key that initData reads back.
            intent.putExtra("diaryId", diaryId)
            context.startActivity(intent)
        }
    }

    override fun onPause() {
        super.onPause()
        LogUtil.d("--onPause---")
        // Skipped when the listener last reported a closed keyboard, so the bar is only reset when
        // it was actually lifted.
        if (inputVisible) {
            AppUtils.hideInputMethod(this, viewBinding.edtInput)
            viewBinding.consInput.animate()?.translationY(0f)?.start()
        }
    }
}
