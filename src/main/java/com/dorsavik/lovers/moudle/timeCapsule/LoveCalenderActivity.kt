/*
 * Shows a month grid of a couple's diary entries and opens a viewer, a writer or a picker dialog
 * when a day cell is tapped. The shared `calendar` fixes which month is shown. `buildCalender`
 * turns it into a list of day cells, and `loadDiaryList` then fetches that month's records and
 * fills each matching cell with both partners' feeling images and diary ids. `updateProgress` sets
 * a two-sided bar from the partners' heart distances. Month arrows and refreshes always rebuild
 * the grid before fetching, because the fetch result is merged into whatever cells the adapter
 * currently holds. `toDayDiaryId` is fetched on its own and only steers the main write button.
 */
package com.dorsavik.lovers.moudle.timeCapsule

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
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
import com.dorsavik.lovers.bean.LoveDiaryEntity
import com.dorsavik.lovers.databinding.ActivityLoveCalenderBinding
import com.dorsavik.lovers.databinding.HeaderCalenderWeekBinding
import com.dorsavik.lovers.moudle.main.DollService
import com.dorsavik.lovers.moudle.timeCapsule.dialog.DiaryDescDialog
import com.dorsavik.lovers.moudle.timeCapsule.dialog.SeeDiarySelectDialog
import com.dorsavik.lovers.util.FormatUtils
import com.dorsavik.lovers.util.ImageUtil
import com.dorsavik.lovers.util.visibility
import com.dorsavik.lovers.view.DoubleProgressView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Screen for one calendar month; all month state lives in `calendar` and the cur* fields derived
 * from it by buildCalender.
 */
class LoveCalenderActivity: BaseKtActivity<ActivityLoveCalenderBinding>(), View.OnClickListener{

    //关注数据(笔记是哪个月的，当前选择的是哪一天)
    var curYear: Int = 0
    /**
     * Zero-based month as Calendar.MONTH reports it, so every request passes curMonth + 1.
     */
    var curMonth: Int = 0
    var curDay: Int = 0

    //日历的数据
    lateinit var adapterCalender:BaseQuickAdapter<CalenderData, BaseViewHolder>
    /**
     * The month on screen; changeMonth moves it, while updateTitle and buildCalender only read it.
     */
    private val calendar = Calendar.getInstance(Locale.CHINA)

    //今日的日记ID

    var toDayDiaryId = ""

    //变更月份
    private fun changeMonth(isNextMonth : Boolean){
        // Calendar.add rolls the year and clamps the day: stepping back from January gives
        // December of the previous year, and stepping forward from the 31st of January lands on
        // the last day of February.
        if (isNextMonth){
            calendar.add(Calendar.MONTH,1)
        }else{
            calendar.add(Calendar.MONTH,-1)
        }
        // Only the title is refreshed here; callers must still run buildCalender and
        // loadDiaryList, as onClick does.
        updateTitle()

    }

    //根据双方的心距刷新进度条
    fun updateProgress(data: LoveDiaryEntity?) {
        val binding = binding
        // A null entity leaves the bar as it was.
        if (data != null) {
            // The boyfriend's distance drives side A and the girlfriend's drives side B.
            val maleProgress = distanceToProgress(data.bfHeartDistance)
            val femaleProgress = distanceToProgress(data.gfHeartDistance)
            binding.doubleBar.setProgressA(maleProgress)
            binding.doubleBar.setProgressB(femaleProgress)
        }
    }

    //获取今日日记id
    private fun loadTodayDiaryId() {
        App.retrofit.create(DollService::class.java).checkWriteDiary()
                .enqueue(object : Tcallback<BaseEntity<HashMap<String, String>>?>() {
                    override fun onCallback(response: BaseEntity<HashMap<String, String>>?, code: Int) {
                        // On a failed call or null data the previous id is kept; a missing
                        // "diaryId" key becomes an empty string, which makes the write button open
                        // the writer.
                        if (code > 0 && response != null) {
                            val data = response.data
                            if (data != null) {
                                toDayDiaryId = data["diaryId"] ?: ""
                            }
                        }
                    }

                }.acceptNullData(true))
    }

    /**
     * Month here is one-based. The spinner is optional, but the swipe indicator is always stopped
     * once the reply arrives.
     */
    private fun loadDiaryList(curYear: Int, curMonth: Int, showLoadProgress: Boolean) {

        if (showLoadProgress) {
            showLoadingProgress()
        }

        App.retrofit.create(DollService::class.java).getLoveDiaryList(curYear, curMonth)
                .enqueue(object : Tcallback<BaseEntity<LoveDiaryEntity?>?>() {
                    override fun onCallback(response: BaseEntity<LoveDiaryEntity?>?, code: Int) {
                        if (showLoadProgress) {
                            dismissLoadingProgress()
                        }
                        binding.swipe.setRefreshing(false)
                        // A positive code is treated as success; otherwise the grid keeps the
                        // cells buildCalender produced.
                        if (code > 0) {

                            //返回体或数据可能为空
                            val mapDataMap = response?.data?.diaryRecords

                            // Runs before the null check, so the bar updates even for a month with
                            // no records.
                            updateProgress(response?.data) //刷新界面

                            if (mapDataMap == null) {
                                return
                            }
                            //日历数据重新匹配赋值,日历的生成与网络获取数据分开。
                            for (calenderItem in adapterCalender.data) {
                                // Record keys are matched against the cell's day string, such as
                                // "5". Padding cells also carry day strings, so they can pick up
                                // data, but convert keeps them hidden because their status is 0.
                                if (mapDataMap.containsKey(calenderItem.day)) {
                                    val boy = mapDataMap[calenderItem.day]!!.boyfriend
                                    val girl = mapDataMap[calenderItem.day]!!.girlfriend
                                    // A side counts as written only when it has a non-empty
                                    // feeling image; a diary without an image leaves that side's
                                    // text and id unset.
                                    if (boy != null && !TextUtils.isEmpty(boy.feelingImage)) {
                                        calenderItem.manText = boy.feelingImage
                                        calenderItem.manDiaryId = boy.diaryId
                                    }
                                    if (girl != null && !TextUtils.isEmpty(girl.feelingImage)) {
                                        calenderItem.womanText = girl.feelingImage
                                        calenderItem.womanDiaryId = girl.diaryId
                                    }
                                }
                            }
                            adapterCalender.notifyDataSetChanged()
                        }
                    }

                }.acceptNullData(true))
    }

    /**
     * Scale of the heart-distance bar: a distance of 0 sits at the midpoint, 10 of 20.
     */
    val itemMaxProgress = 20

    /**
     * Reads year, month and day from `calendar` and lays out Sunday-first rows of 7 cells, 35 by
     * default.
     */
    private fun buildCalender() {
        //通过日历工具类来获取相关日历数据
        curYear = calendar[Calendar.YEAR]
        curMonth = calendar[Calendar.MONTH]
        curDay = calendar[Calendar.DAY_OF_MONTH]
        // Real length of the shown month, for example 29 for a leap February.
        val dayOfMonth = calendar.getActualMaximum(Calendar.DATE) //本月最大天数
        val firstDayOfMonth = calendar.getMinimum(Calendar.DAY_OF_MONTH) //第一天
        // Works on a clone so that moving to the 1st does not change the shown month.
        val cal = calendar.clone() as Calendar
        cal[Calendar.DAY_OF_MONTH] = firstDayOfMonth
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so this is the number of leading
        // blank cells; a month starting on Wednesday gets 3.
        val firstDayOfWeek = cal[Calendar.DAY_OF_WEEK] - 1
        LogUtil.i("日历时间： " + calendar.time.time + " -> " + FormatUtils.transformToDateYMDHMSS(calendar.timeInMillis) + " ")
        LogUtil.i("年:" + curYear + " 月:" + (curMonth + 1) + " 日:" + curDay + "  本月最大天数:" + dayOfMonth + " 星期几:" + firstDayOfWeek + " minimum:" + firstDayOfMonth)
        val params = binding.consCalender.layoutParams
        // Five-row height by default; only the six-row case below switches to the taller
        // dimension.
        params.height = App.mContext.resources.getDimension(R.dimen.s422).toInt()
        val calenderDatas = ArrayList<CalenderData>()
        var maxLength = 35
        // A 28-day month starting on Sunday fills exactly four rows. Leading blanks plus days
        // above 35 need six rows: Saturday plus 30 days is 36, and Friday plus 31 days is 36,
        // while Friday plus 30 days fits in 35.
        if (dayOfMonth == 28 && firstDayOfWeek == 0) { //仅仅此种组合的时候为28条数据，共四周，
            //特殊的2月
            maxLength = dayOfMonth
        } else if (((dayOfMonth == 31 || dayOfMonth == 30) &&
                        firstDayOfWeek == 6 //第一天为星期六的30或31天
                        || dayOfMonth == 31 && firstDayOfWeek == 5 //第一天为星期五的31天
                ) //超6周
        ) {
            maxLength = 42
            params.height = App.mContext.resources.getDimension(R.dimen.s472).toInt()
        }
        if (maxLength > 0) {
            for (i in 0 until maxLength) {
                // Cells past the last day get a dayNumber above dayOfMonth and status 0, so they
                // stay hidden trailing filler.
                if (i >= firstDayOfWeek) {
                    val dayNumber = i - firstDayOfWeek + 1
                    // The year expression evaluates to curYear. GregorianCalendar is lenient, so
                    // the timestamp is local midnight of that day, and the click handler compares
                    // it with the current time.
                    val calendarItem = GregorianCalendar(curYear - 1900 + 1900, curMonth, dayNumber)
                    val itemTimeStamp = calendarItem.timeInMillis
                    val curCalenderData = CalenderData(dayNumber.toString(), if (dayNumber <= dayOfMonth) 1 else 0, "", "", itemTimeStamp) //默认空数据
                    calenderDatas.add(curCalenderData)
                } else {
                    // Day i is lenient here too: i = 0 resolves to the last day of the previous
                    // month.
                    val calendarItem = GregorianCalendar(curYear - 1900 + 1900, curMonth, i)
                    val itemTimeStamp = calendarItem.timeInMillis
                    calenderDatas.add(CalenderData((i + 1).toString(), 0, "", "", itemTimeStamp)) //第一天之前的补充天数直接以0作为填充
                }
            }
        }
        // Replaces the whole list, dropping merged data from the previous month, so loadDiaryList
        // has to run again afterwards.
        adapterCalender.setNewInstance(calenderDatas)
    }

    /**
     * 距离转换为进度
     */
    private fun distanceToProgress(distance: Int): Float {

        // Negative distances move below the midpoint and stop at 0: -4 gives max(0, 6)/20, that is
        // 0.3 of the maximum, and -12 gives 0.
        if (distance < 0) { //负数在中间的基础上减去距离，最少为0
            return DoubleProgressView.mMaxProgress * Math.max(0, distance + itemMaxProgress / 2) / itemMaxProgress.toFloat()
        } else if (distance == 0) {
            return DoubleProgressView.mMaxProgress * itemMaxProgress / 2 / itemMaxProgress.toFloat() //距离为0，则各自占中间
        }
        //正数在中间的基础上加上距离
        return DoubleProgressView.mMaxProgress * (distance + itemMaxProgress / 2) / itemMaxProgress.toFloat()
    }

    private fun initViews() {
        binding.ivLeft.setOnClickListener(this)
        binding.ivRight.setOnClickListener(this)
        binding.tvWriteJournal.setOnClickListener(this)
        binding.ivIssue.setOnClickListener(this)
        // Pull to refresh reloads the month on screen without the blocking spinner.
        binding.swipe.setOnRefreshListener { loadDiaryList(curYear, curMonth + 1, false) }
        // The screen always opens on the current month.
        calendar.timeInMillis = System.currentTimeMillis()
        // Seven columns, one for each weekday, matching the Sunday-first offset from
        // buildCalender.
        binding.rvDataCalenderData.layoutManager = GridLayoutManager(this, 7)
        //日历相关ADAPTER
        adapterCalender = object : BaseQuickAdapter<CalenderData, BaseViewHolder>(R.layout.item_calender, ArrayList()) {
            override fun convert(baseViewHolder: BaseViewHolder, calenderData: CalenderData) {
                // Status 0 marks padding and trailing cells, which take a slot in the grid but
                // show nothing.
                if (calenderData.status == 0) {
                    baseViewHolder.itemView.visibility(false)
                } else {
                    baseViewHolder.itemView.visibility(true)
                    // Holders are recycled, so both images are hidden and the day number shown
                    // before rebinding. The number is hidden again whenever either partner's image
                    // is present.
                    baseViewHolder.setGone(R.id.iv_man, true)
                    baseViewHolder.setGone(R.id.iv_woman, true)
                    baseViewHolder.setGone(R.id.tv_day, false)
                    if (!TextUtils.isEmpty(calenderData.manText)) {
                        ImageUtil.loadImg(this@LoveCalenderActivity, baseViewHolder.getView<ImageView>(R.id.iv_man), calenderData.manText)
                        baseViewHolder.setGone(R.id.iv_man, false)
                        baseViewHolder.setGone(R.id.tv_day, true)
                    }
                    if (!TextUtils.isEmpty(calenderData.womanText)) {
                        ImageUtil.loadImg(this@LoveCalenderActivity, baseViewHolder.getView<ImageView>(R.id.iv_woman), calenderData.womanText)
                        baseViewHolder.setGone(R.id.iv_woman, false)
                        baseViewHolder.setGone(R.id.tv_day, true)
                    }
                    baseViewHolder.setText(R.id.tv_day, calenderData.day)
                }
            }
        }

        binding.rvDataCalenderData.adapter = adapterCalender

        //日历头
        val headBinding = HeaderCalenderWeekBinding.inflate(LayoutInflater.from(this))
        adapterCalender.setHeaderView(headBinding.root)
        adapterCalender.setOnItemClickListener { adapter, _, position ->
            val calenderData = adapter.data[position] as CalenderData
            if (calenderData.status == 1) {
                // Opens the picker dialog when both partners wrote, or when only the partner did.
                // Opens the viewer when only the user wrote, and the writer when nobody wrote.
                if ((Account.isBoySex() && TextUtils.isEmpty(calenderData.manText) && !TextUtils.isEmpty(calenderData.womanText)
                                || !Account.isBoySex() && TextUtils.isEmpty(calenderData.womanText) && !TextUtils.isEmpty(calenderData.manText)
                                || !TextUtils.isEmpty(calenderData.manText) && !TextUtils.isEmpty(calenderData.womanText))) { //显示选择查看弹框
                    val time = FormatUtils.transformToDateY_M_D(calenderData.timestamp)
                    SeeDiarySelectDialog.newInstance(calenderData.manDiaryId, calenderData.womanDiaryId, time).setCanceledOnTouchOutside(true).showAllowingLoss(supportFragmentManager, "")
                } else if ((Account.isBoySex() && !TextUtils.isEmpty(calenderData.manText)) //我已经写了，查看日记
                        || (!Account.isBoySex() && !TextUtils.isEmpty(calenderData.womanText))) {
                    ShowDiaryDescActivity.start(this@LoveCalenderActivity, if (Account.isBoySex()) calenderData.manDiaryId else calenderData.womanDiaryId)
                } else {//写日记跳转，未来日期不可写
                    // The cell timestamp is midnight, so today is writable while tomorrow's
                    // midnight is still after the current time.
                    if (calenderData.timestamp > System.currentTimeMillis()) { //未来不可写
                        ToastUtil.show("只能写当日或过去的日记")
                    } else {
                        val time = FormatUtils.transformToDateY_M_D(calenderData.timestamp)
                        WriteDiaryActivity.start(this@LoveCalenderActivity, null, time)
                    }
                }
            }
        }
        // Order matters: buildCalender fills the adapter before loadDiaryList's reply merges
        // records into it.
        updateTitle()
        buildCalender()
        loadTodayDiaryId()
        loadDiaryList(curYear, curMonth + 1, true)
        // Button style follows the account's sex, as the click handling does.
        if (Account.isBoySex()) {
            binding.tvWriteJournal.setBackgroundResource(R.drawable.sc_tc_btn_lan2)
        } else {
            binding.tvWriteJournal.setBackgroundResource(R.drawable.sc_tc_btn_hong2)
        }
    }

    private fun updateTitle() { //年月显示
        val binding = binding
        // Year and two-digit month, so March shows as 03.
        val dateFormat = SimpleDateFormat("yyyy年MM月")
        val curTime = dateFormat.format(calendar.time)
        binding!!.tvCalenderYM.setText(curTime)
    }

    /**
     * Delegates all setup to initViews.
     */
    override fun initData() {
        initViews()
    }

    override fun onClick(view: View?) {
        val binding = binding
        if (view === binding!!.ivIssue) {
            val rule = getString(R.string.diary_rule)
            DiaryDescDialog.newInstance(rule).showAllowingLoss(supportFragmentManager, "")
        } else if (view === binding.ivLeft) {
            // Same sequence for both arrows: move the month, rebuild the cells, then fetch with
            // the one-based month.
            changeMonth(false)
            buildCalender()
            loadDiaryList(curYear, curMonth + 1, true)
        } else if (view === binding.ivRight) {
            changeMonth(true)
            buildCalender()
            loadDiaryList(curYear, curMonth + 1, true)
        } else if (view === binding.tvWriteJournal) { //点击主写日记按钮
            // With today's id known, the viewer opens only when a cell in the shown month carries
            // that id; if none does, the click does nothing.
            if (!TextUtils.isEmpty(toDayDiaryId)) {
                for (calenderData in adapterCalender.data) {
                    if (calenderData.manDiaryId == toDayDiaryId.toInt() || calenderData.womanDiaryId == toDayDiaryId.toInt()) { //今日已写
                        ShowDiaryDescActivity.start(this, toDayDiaryId.toInt())
                        return  //注意return
                    }
                }
            } else {
                WriteDiaryActivity.start(this) //今日未写
            }
        }
    }

    /**
     * Reacts only to event 2015; every other event, and a null event, is ignored.
     */
    fun onEventMainThread(msg: MsgEvent?) {
        when (msg?.what) {
            // Event 2015 reloads today's diary id and the month currently shown, without the
            // blocking spinner.
            2015 -> { //刷新日记列表
                loadTodayDiaryId() // today's diary may be the one just written
                loadDiaryList(curYear, curMonth + 1, false)
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context){
            // No extras are passed, because the month comes from the current time set in
            // initViews.
            context.startActivity(Intent(context, LoveCalenderActivity::class.java))
        }
    }
}
