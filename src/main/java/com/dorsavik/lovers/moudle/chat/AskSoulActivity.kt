/*
 * Runs a question screen for two partners. With a soulId the user answers an existing question
 * set; without one the user builds a new set from server-supplied random questions, swapping
 * single questions or writing custom ones, and then sends it. Questions live in headingList and
 * MyPagerAdapter shows one per page, with each Option's selectIndex recording the user's choice. A
 * new set loads through loadStartToken then loadRandomAsk(5), and an existing one through
 * loadSoulDetail; both rebuild options, refill headingList, then call initViewPager and
 * goToPage(0). A successful submit posts a chat message on EventBus and finishes the activity.
 */
package com.dorsavik.lovers.moudle.chat

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.ToastUtil
import com.dorsavik.lovers.R
import com.dorsavik.lovers.base.App
import com.dorsavik.lovers.base.BaseKtActivity
import com.dorsavik.lovers.bean.Account
import com.dorsavik.lovers.bean.AskEntity
import com.dorsavik.lovers.bean.Option
import com.dorsavik.lovers.bean.PlayMsgDetailEntity
import com.dorsavik.lovers.bean.im.IMCommand
import com.dorsavik.lovers.databinding.ActivityAskSoulBinding
import com.dorsavik.lovers.moudle.main.DollService
import com.dorsavik.lovers.moudle.main.HomeActivity
import com.dorsavik.lovers.util.AppUtils
import com.dorsavik.lovers.util.visibility
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

import de.greenrobot.event.EventBus

import kotlin.random.Random

class AskSoulActivity :BaseKtActivity<ActivityAskSoulBinding>(),View.OnClickListener{

    companion object {
        @JvmStatic
        fun start(context: Context, soulId: String, showInvite: Boolean = false) {
            context.startActivity(Intent(context, AskSoulActivity::class.java).apply {
                putExtra("soulId", soulId);
                putExtra("showInvite", showInvite);
            })
        }
    }

    /**
     * A new adapter is created on every initViewPager call; updateHeading uses it to refresh a
     * single page.
     */
    var vpAdapter: MyPagerAdapter? = null
    /**
     * Shared question list: the adapter renders it, goToPage clamps against its size, and the
     * build and submit methods read the selections back out of it.
     */
    val headingList = arrayListOf<AskEntity>()
    /**
     * Empty means the user is composing a new set and non-empty means answering an existing one;
     * it also picks the send path in onClick and the play result flag in sendChatMessage.
     */
    var soulId: String = ""
    var showInvite: Boolean = false
    /**
     * isAllAnswered writes the first question without a selection here; it is read only for the
     * toast when answers are missing.
     */
    var unansweredIndex: Int = 0

    /**
     * Assigned only in loadStartToken's callback; loadRandomAsk returns early until then, so a
     * replace-question tap before the token arrives does nothing.
     */
    lateinit var token : String

    override fun initData() {
        // A missing extra falls back to an empty string, which selects compose mode.
        soulId = intent.getStringExtra("soulId") ?: ""
        showInvite = intent.getBooleanExtra("showInvite", false)
        initView()
    }

    private fun initViewPager() {
        vpAdapter = MyPagerAdapter()
        // The pager gets this activity's lifecycle and the adapter before create receives the
        // list. The progress bar max equals the question count, and swipes go through goToPage so
        // the arrows, progress and title follow the page.
        viewBinding.vpAnswer.run {
            setLifecycleRegistry(lifecycle)
            setAdapter(vpAdapter)
            create(headingList)
            viewBinding.pb.max = headingList.size
            viewBinding.pb.progress = 1
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    goToPage(position)
                }
            })
        }
    }

    private fun enableView(view: View){
        view.isEnabled = true
    }
    override fun onClick(v: View?) {
        // Disables the tapped view for 500 ms to swallow repeated taps; the posted runnable turns
        // it back on through enableView.
        v?.isEnabled = false
        v?.postDelayed({ enableView(v)}, 500)
        when (v) {
            viewBinding.tvLu -> SoulRoadActivity.start(this)
            //自己出一题
            viewBinding.tvCustomizeHeading -> {
                // Passes the current page index and the question count to the custom question
                // screen; the edited question returns through onActivityResult.
                val parameter = CustomizeHeadingParameter(viewBinding.vpAnswer.currentItem, headingList.size)
                CustomizeHeadingActivity.start(this, parameter)
            }
            //发送结果
            viewBinding.tvSend -> {
                // In answering mode the existing soulId is reused as the play id; in compose mode
                // the set must be submitted first to get an id from the server.
                if (soulId.isNotEmpty()) {
                    sendChatMessage(soulId.toLong(), "我们测测默契度吧")
                    finish()
                } else {
                    submitCustomAsk()
                }
            }
            viewBinding.tvChange -> {
                // The branch depends on the button's current label, which initView sets to one of
                // these two strings by soulId, so changing the text there means changing it here
                // too.
                when (viewBinding.tvChange.text.toString()) {
                //提交
                    "提交" ->{
                        // Example: with five questions and the fifth unanswered, isAllAnswered
                        // returns false with unansweredIndex 4, so the toast names question 5.
                        if (isAllAnswered()) {
                            submitAnswers()
                        } else {
                            ToastUtil.show("请选择第${unansweredIndex + 1}题的答案")
                        }
                    }
                //换一题
                    "换一题" ->{
                        loadRandomAsk()
                    }
                }
            }
        }
    }

    private fun initView() {
        // Answering mode hides the custom-question and tvLu buttons and turns the action button
        // into submit; compose mode shows tvLu and makes the action button fetch a replacement
        // question.
        if (soulId.isNotEmpty()) {
            viewBinding.tvCustomizeHeading.visibility(false)
            viewBinding.tvChange.text = "提交"
            viewBinding.tvLu.visibility(false)
        } else {
            viewBinding.tvCustomizeHeading.text = "自己出一题"
            viewBinding.tvChange.text = "换一题"
            viewBinding.tvLu.visibility(true)
            viewBinding.tvLu.setOnClickListener(this)
        }
        viewBinding.run {
            // The arrows pass indices that may fall outside the list; goToPage clamps them.
            ivPrevious.setOnClickListener { goToPage(vpAnswer.currentItem - 1) }
            ivNext.setOnClickListener { goToPage(vpAnswer.currentItem + 1) }
            tvCustomizeHeading.setOnClickListener(this@AskSoulActivity)
            tvChange.setOnClickListener(this@AskSoulActivity)
            tvSend.setOnClickListener(this@AskSoulActivity)
        }
        // With showInvite, only the completion panel is shown and no questions are loaded.
        if (showInvite) {
            viewBinding.consComplete.visibility(true)
            viewBinding.consQuestion.visibility(false)
            viewBinding.tvCustomizeHeading.visibility(false)
            viewBinding.tvChange.visibility(false)
        } else {
            viewBinding.consComplete.visibility(false)
            viewBinding.consQuestion.visibility(true)
            // Compose mode needs a token before random questions can be requested.
            if(soulId.isNullOrEmpty()){
                loadStartToken()
            }else{
                loadSoulDetail()
            }
        }
    }


    /**
     * Clamps the index into the list, then updates the arrows, progress and title before moving
     * the pager. Example: with 5 questions, goToPage(7) becomes 4, hides the next arrow, sets
     * progress to 5 and the title number to 5.
     */
    private fun goToPage(index: Int) {
        var selectIndex = index
        if (selectIndex > headingList.size - 1) selectIndex = headingList.size - 1 else if (selectIndex < 0) selectIndex = 0

        viewBinding.run {
            if (selectIndex == 0) ivPrevious.visibility(false) else ivPrevious.visibility(true)
            if (selectIndex == headingList.size - 1) ivNext.visibility(false) else ivNext.visibility(true)

            pb.progress = selectIndex + 1
            tvHeadingNumber.setLeftText("题目 ${selectIndex + 1}")
            vpAnswer.currentItem = selectIndex
        }
    }


    /**
     * Counts questions that have some option with selectIndex above -1 and stops at the first
     * question with none, so the count reaches the list size only when every question is answered.
     */
    private fun isAllAnswered(): Boolean {
        var isAllAnswered = false
        var answeredNumber = 0
        for ((index, heading) in headingList.withIndex()) {
            var position = 0
            for (option in heading.options) {
                if (option.selectIndex > -1) {
                    ++answeredNumber
                    break
                }
                ++position
            }
            // 没有选中任何选项，记录第一道未答的题
            if (position == heading.options.size) {
                unansweredIndex = index
                break
            }
        }
        if (answeredNumber == headingList.size) {
            isAllAnswered = true
        }

        //自己出题时根据是否答完切换布局
        if (soulId.isEmpty()) {
            // In compose mode this method also swaps layouts, which is why option taps call it:
            // answering the last open question reveals the completion panel with the send button.
            if (isAllAnswered) {
                viewBinding.consComplete.visibility(true)
                viewBinding.consQuestion.visibility(false)
                viewBinding.tvCustomizeHeading.visibility(false)
                viewBinding.tvChange.visibility(false)
            } else {
                viewBinding.consComplete.visibility(false)
                viewBinding.consQuestion.visibility(true)
                viewBinding.tvCustomizeHeading.visibility(true)
                viewBinding.tvChange.visibility(true)
            }
        }
        return isAllAnswered
    }

    /**
     * Renders one question per page with two to four option views. Selections are written into the
     * entity's Option objects, so they survive page rebinding and are read back by isAllAnswered
     * and the build methods.
     */
    inner class MyPagerAdapter : BaseBannerAdapter<AskEntity>() {


        override fun bindData(holder: BaseViewHolder<AskEntity>?, entity: AskEntity?, position: Int, pageSize: Int) {
            holder?.run {
                val tvHeading = itemView.findViewById<TextView>(R.id.tv_heading)
                // The first two option views are always used; the third and fourth are added below
                // by option count, and more than four options still show four.
                val tvanswers = arrayListOf<TextView>(itemView.findViewById(R.id.tv_answer_1), itemView.findViewById(R.id.tv_answer_2))
                // Clears any listener left on a reused page.
                itemView.setOnClickListener(null)
                entity?.run {
                    val tvAnswer3 = itemView.findViewById<TextView>(R.id.tv_answer_3)
                    val tvAnswer4 = itemView.findViewById<TextView>(R.id.tv_answer_4)
                    val isThreeOption = options.size == 3
                    val isFourOption = options.size >= 4
                    if (isThreeOption) {
                        tvanswers.add(tvAnswer3)
                        tvAnswer3.visibility(true)
                        tvAnswer4.visibility(false)
                    } else if (isFourOption) {
                        tvanswers.add(tvAnswer3)
                        tvanswers.add(tvAnswer4)
                        tvAnswer3.visibility(true)
                        tvAnswer4.visibility(true)
                    } else {
                        tvAnswer3.visibility(false)
                        tvAnswer4.visibility(false)
                    }

                    tvHeading.text = String.format("%s", askContent)
                    // Loops up to the smaller of the view and option counts, and the letter comes
                    // from the position, not from the option field. Example: updateHeading with an
                    // empty C and a non-empty D gives three options, so D's text appears under
                    // letter C.
                    for (i in 0 until tvanswers.size.coerceAtMost(options.size)) {
                        val option = options[i]
                        tvanswers[i].text = String.format("%s、%s", optionABCD(i), option.answerStr)
                        // A view is highlighted when its option's selectIndex equals its own
                        // position, which handleSelectView sets only for the chosen option.
                        tvanswers[i].isSelected = i == option.selectIndex
                        val clickIndex = i
                        tvanswers[i].setOnClickListener(View.OnClickListener {
                            handleSelectView(clickIndex, tvanswers, options)
                            isAllAnswered()
                        })
                    }
                }
            }
        }

        override fun getLayoutId(viewType: Int): Int {
            return R.layout.vp_layout_answer;
        }

        /**
         * Makes the clicked option the only selected one: it gets selectIndex equal to its
         * position and its letter in answerOption, while every other option in range gets -1 and
         * an empty letter. It then clicks the next arrow to advance; on the last question goToPage
         * clamps, so the page stays put.
         */
        fun handleSelectView(clickPosition: Int, tvanswers: ArrayList<TextView>, answers: List<Option>) {
            for (i in 0 until tvanswers.size.coerceAtMost(answers.size)) {
                if (i == clickPosition) {
                    tvanswers[i].isSelected = true
                    answers[i].selectIndex = i
                    answers[i].answerOption = optionABCD(clickPosition)
                } else {
                    tvanswers[i].isSelected = false
                    answers[i].selectIndex = -1
                    answers[i].answerOption = ""
                }
            }
            viewBinding.ivNext.performClick()
        }

        /**
         * Maps positions 1 to 3 to B, C and D; 0 and any other value give A.
         */
        fun optionABCD(position: Int): String {
            return when (position) {
                1 -> "B"
                2 -> "C"
                3 -> "D"
                else -> "A"
            }
        }
    }

    private fun loadStartToken(){
        App.retrofit.create(DollService::class.java).getStartToken().enqueue(object :Tcallback<BaseEntity<HashMap<String, String>>>(){
            override fun onCallback(result: BaseEntity<HashMap<String, String>>?, code: Int) {
                // A positive code counts as success. A missing token becomes an empty string,
                // which still initializes the lateinit field, and the full set is then requested
                // with type 5.
                if (code > 0) {
                   try {
                       var datas = result?.data
                       token = datas?.get("token") ?: ""
                       loadRandomAsk(5)
                   }catch (error : Exception){
                       error.printStackTrace()
                   }
                }
            }
        }.acceptNullData(true))
    }
    /**
     * Type 5 replaces the whole question set. Any other type fetches one question and swaps it
     * into the current page. Nothing is requested until loadStartToken has assigned the token.
     */
    private fun loadRandomAsk(type : Int = 1) {
        if (!::token.isInitialized) return
        showLoadingProgress()
        App.retrofit.create(DollService::class.java).getRandomAsk(token,type).enqueue(object : Tcallback<BaseEntity<List<AskEntity>>>() {
            override fun onCallback(result: BaseEntity<List<AskEntity>>?, code: Int) {
                dismissLoadingProgress()
                // The loading dialog is dismissed before any result check, so it also closes on
                // failure.
                if (code > 0 && result != null) {
                   when (type){
                       5 ->{
                           // Each entity gets options A and B, plus C and D only when non-empty,
                           // all unselected at -1, replacing whatever options list it arrived
                           // with.
                           for (i in result.data){
                               val options = arrayListOf<Option>()
                               options.add(Option(i.optionA,-1))
                               options.add(Option(i.optionB,-1))
                               if (!TextUtils.isEmpty(i.optionC))  options.add(Option(i.optionC,-1))
                               if (!TextUtils.isEmpty(i.optionD)) options.add(Option(i.optionD,-1))
                               i.options = arrayListOf()
                               i.options.clear()
                               i.options.addAll(options)
                           }
                           headingList.clear()
                           headingList.addAll(result.data)
                           // A fresh adapter is built for the new list, and goToPage(0) resets the
                           // arrows and title to the first question.
                           initViewPager()
                           goToPage(0)
                       }else ->{
                           val updataAsk = result.data
                                   // An empty result leaves the current question unchanged.
                                   if (updataAsk.isNullOrEmpty() == true) {
                       return
                   }
                           val askEntity = updataAsk.get(0)
                           // The first returned question overwrites the page on screen, matched by
                           // its index.
                           updateHeading(CustomizeHeadingParameter(viewBinding.vpAnswer.currentItem, headingList.size,
                                   askEntity.askContent, askEntity.optionA, askEntity.optionB, askEntity.optionC, askEntity.optionD, askEntity.askId.toString()))
                       }
                   }
                }
            }
        }.acceptNullData(true))
    }


    /**
     * Finds the entry at parameter.index, overwrites its text fields, rebuilds options from A, B
     * and whichever of C and D are non-empty, and refreshes only that page. This also discards any
     * answer chosen on that question, and an index outside the list changes nothing.
     */
    private fun updateHeading(parameter: CustomizeHeadingParameter) {
        var position = 0
        for (heading in headingList) {
            if (position != parameter.index) {
                ++position
                continue
            }
            heading.askContent = parameter.askContent
            heading.optionA = parameter.optionA
            heading.optionB = parameter.optionB
            heading.optionC = parameter.optionC
            heading.optionD = parameter.optionD
            heading.options.clear()
            val options = arrayListOf<Option>()
            options.add(Option(parameter.optionA, -1))
            options.add(Option(parameter.optionB, -1))
            if (TextUtils.isEmpty(parameter.optionC) && !TextUtils.isEmpty(parameter.optionD)) {
                options.add(Option(parameter.optionD, -1))
            } else if (!TextUtils.isEmpty(parameter.optionC) && TextUtils.isEmpty(parameter.optionD)) {
                options.add(Option(parameter.optionC, -1))
            } else if (!TextUtils.isEmpty(parameter.optionC) && !TextUtils.isEmpty(parameter.optionD)) {
                options.add(Option(parameter.optionC, -1))
                options.add(Option(parameter.optionD, -1))
            }
            heading.options.addAll(options)
            vpAdapter?.notifyItemChanged(position)
            break
        }
    }

    /**
     * Answering mode: loads the existing set, normalises each question's options the same way as
     * loadRandomAsk's type 5 branch, and shows the first page.
     */
    private fun loadSoulDetail() {
        showLoadingProgress()
        App.retrofit.create(DollService::class.java).getMsgDetail(2, soulId).enqueue(object : Tcallback<BaseEntity<PlayMsgDetailEntity>>() {
            override fun onCallback(result: BaseEntity<PlayMsgDetailEntity>?, code: Int) {
                dismissLoadingProgress()
                if (code > 0) {
                    if (result != null) {
                        for (i in result.data.askItems) {
                            val options = arrayListOf<Option>()
                            options.add(Option(i.optionA, -1))
                            options.add(Option(i.optionB, -1))
                            if (!TextUtils.isEmpty(i.optionC)) options.add(Option(i.optionC, -1))
                            if (!TextUtils.isEmpty(i.optionD)) options.add(Option(i.optionD, -1))
                            i.options = arrayListOf()
                            i.options.clear()
                            i.options.addAll(options)
                        }
                        headingList.clear()
                        headingList.addAll(result.data.askItems)
                        initViewPager()
                        goToPage(0)
                    }
                }
            }
        }.acceptNullData(true))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is applied only with RESULT_OK, request code 2001 and a non-null intent; the
        // parameter's index chooses which question updateHeading replaces.
        if (resultCode == RESULT_OK && requestCode == 2001 && data != null) {
            val resultParameter: CustomizeHeadingParameter = data.getSerializableExtra("resultParameter") as CustomizeHeadingParameter
            updateHeading(resultParameter)
        }
    }


    /**
     * Builds one map per question holding askId and, when an option is selected, its letter under
     * answer; unanswered questions get no answer key.
     */
    private fun buildAskItems(): ArrayList<HashMap<String, Any?>> {
        val askItems = arrayListOf<HashMap<String, Any?>>()
        for (heading in headingList) {
            val askItem = hashMapOf<String, Any?>()
            askItem["askId"] = heading.askId
            for (option in heading.options) {
                if (option.selectIndex > -1) {
                    askItem["answer"] = option.answerOption
                    break
                }
            }
            askItems.add(askItem)
        }
        return askItems
    }

    /**
     * Builds one map per question with its text and all four option fields, empty ones included,
     * and puts the selected letter under srcAnswer when there is one.
     */
    private fun buildSubmitItems(): ArrayList<HashMap<String, String>> {
        val askItems = arrayListOf<HashMap<String, String>>()
        for (heading in headingList) {
            val askItem = hashMapOf<String, String>()
            askItem["askContent"] = heading.askContent
            askItem["optionA"] = heading.optionA
            askItem["optionB"] = heading.optionB
            askItem["optionC"] = heading.optionC
            askItem["optionD"] = heading.optionD
            for (option in heading.options) {
                if (option.selectIndex > -1) {
                    askItem["srcAnswer"] = option.answerOption
                    break
                }
            }
            askItems.add(askItem)
        }
        return askItems
    }


    private fun submitAnswers() {
        val map = hashMapOf<String, Any?>()
        // The chat message and finish happen only on a positive code with non-null data; otherwise
        // the activity stays open. The message carries fitDegree from the response, formatted
        // through AppUtils.subZeroAndDot.
        map["soulId"] = soulId
        map["askItems"] = buildAskItems()
        App.retrofit.create(DollService::class.java).giveAnswer(map).enqueue(object : Tcallback<BaseEntity<HashMap<String, Any>>>() {
            override fun onCallback(result: BaseEntity<HashMap<String, Any>>?, code: Int) {
                if (code > 0) {
                    if (result != null) {
                        val data = result.data
                        if (data != null) {
                            sendChatMessage(soulId.toLong(), "默契值：${AppUtils.subZeroAndDot(data["fitDegree"].toString())}分")
                            finish()
                        }
                    }
                }
            }
        }.acceptNullData(true))
    }

    private fun submitCustomAsk() {
        showLoadingProgress()
        val map = hashMapOf<String, Any>()
        val myInfo = HomeActivity.myInfo
        var destUser: String? = ""
        // gfUserId is used when Account.isBoySex() is true and bfUserId otherwise; a null myInfo
        // or id leaves destUser as an empty string.
        destUser = if (Account.isBoySex()) {
            myInfo?.gfUserId
        } else {
            myInfo?.bfUserId
        }
        map["destUser"] = destUser ?: ""
        map["askItems"] = buildSubmitItems()
        App.retrofit.create(DollService::class.java).submitAsk(map).enqueue(object : Tcallback<BaseEntity<HashMap<String, Any>>>() {
            override fun onCallback(result: BaseEntity<HashMap<String, Any>>?, code: Int) {
                dismissLoadingProgress()
                if (code > 0) {
                    if (result != null) {
                        val data = result.data
                        if (data != null) {
                            // The response's soulId goes through AppUtils.subZeroAndDot and
                            // toLong, and becomes the play id of the invitation message.
                            sendChatMessage(AppUtils.subZeroAndDot(data["soulId"].toString()).toLong(), "我们测测默契度吧")
                            finish()
                        }
                    }
                }
            }
        }.acceptNullData(true))
    }

    private fun sendChatMessage(playId: Long, content: String) {

        // The play result is "0" in compose mode or when showInvite is set, and "1" when answering
        // an existing set.
        val gfDestUser = if (TextUtils.isEmpty(soulId) || showInvite) "0" else "1"

        // The receiver follows the same gfUserId or bfUserId rule as submitCustomAsk but uses !!,
        // so it throws when myInfo is null. The msgId joins the current millis with a random
        // number from 1000 to 9998; for example 1234567890123 and 4567 give 12345678901234567, 17
        // digits, which fits in a Long. The timeline is in seconds.
        val chatMessage = IMCommand.ChatMessage.newBuilder()
            .setContent(content)
            .setMediaUrl("")
            .setPlayId(playId)
            .setPlayResult(gfDestUser)
            .setSender(Account.curUid().toLong())
            .setReceiver(if (Account.isBoySex()) HomeActivity.myInfo!!.gfUserId.toLong() else HomeActivity.myInfo?.bfUserId!!.toLong())
            .setState(IMCommand.MsgState.NO_SEND)
            .setMsgType(IMCommand.MsgType.PLAY_MSG)
            .setMsgId(String.format("%d%d", System.currentTimeMillis(), Random.nextLong(1000, 9999)).toLong())
            .setPlayType(2)
            .setTimeline((System.currentTimeMillis() / 1000).toInt())
            .build()

        // The message is not sent here; it is posted in state NO_SEND on the default EventBus as a
        // MsgEvent with code 2018, for a subscriber to handle.
        EventBus.getDefault().post(MsgEvent.obtain(2018, chatMessage))
    }
}
