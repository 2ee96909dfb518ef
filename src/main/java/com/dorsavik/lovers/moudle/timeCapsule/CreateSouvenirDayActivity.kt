/*
 * Lets the user create or edit a memorial day, covering its name, date, display mode and
 * background image, and then sends it to the server. initData reads an optional MemorialDayEntity
 * extra and builds the two display modes. It then calls initView, which prefills the form when
 * editing, wires the save, mode and date controls, and fetches background choices into a
 * horizontal list. The form's state lives in selectedDate (milliseconds), showWay and each
 * background item's select flag. Save checks these in order, sends the date in seconds through
 * memorialDayAdd and, on success, posts event 2014 and closes the screen.
 */
package com.dorsavik.lovers.moudle.timeCapsule

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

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
import com.dorsavik.lovers.bean.MemorialDayBgEntity
import com.dorsavik.lovers.bean.MemorialDayEntity
import com.dorsavik.lovers.databinding.ActivityCreateSouvenirDayBinding
import com.dorsavik.lovers.moudle.main.DollService
import com.dorsavik.lovers.moudle.timeCapsule.dialog.SelectDateDialog
import com.dorsavik.lovers.moudle.timeCapsule.dialog.SelectShowWayDialog
import com.dorsavik.lovers.util.FormatUtils
import com.dorsavik.lovers.util.ImageUtil
import com.dorsavik.lovers.util.visibility
import com.dorsavik.lovers.view.CommonItemDecoration

import de.greenrobot.event.EventBus

class CreateSouvenirDayActivity : BaseKtActivity<ActivityCreateSouvenirDayBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context, memorialDay: MemorialDayEntity? = null) {
            // The extra may be null; initData keeps it only when it is a MemorialDayEntity, so a
            // null extra opens the screen in create mode.
            Intent(context, CreateSouvenirDayActivity::class.java).let {
                it.putExtra("memorialDay", memorialDay)
                context.startActivity(it)
            }
        }
    }

    /**
     * Epoch milliseconds of the chosen date; 0 means nothing has been picked yet, and save rejects
     * that.
     */
    private var selectedDate: Long = 0L
    private var memorialDay: MemorialDayEntity? = null

    override fun initData() {
        intent.apply {
            if (getSerializableExtra("memorialDay") is MemorialDayEntity) {
                memorialDay = getSerializableExtra("memorialDay") as MemorialDayEntity
            }
        }
        // The list must be filled before initView runs, because fillForm looks up the entity's
        // showType here; ids 1 and 2 are the values showWay holds.
        wayList.add(SelectShowWayDialog.WayEntity(1, "累计时长", false))
        wayList.add(SelectShowWayDialog.WayEntity(2, "倒计时（每年同一天）", false))
        initView()
    }

    private fun fillForm() = memorialDay?.apply {
        binding.tvTitle.text = "纪念日"
        binding.edtSouvenir.setText(name)
        // memorialTime is in seconds, so it is scaled to milliseconds to match picker values and
        // System.currentTimeMillis, e.g. 1600000000 becomes 1600000000000.
        selectedDate = memorialTime * 1000L
        binding.tvDate.apply {
            text = FormatUtils.transformToDateChineseYMD(selectedDate)
            setTextColor(ContextCompat.getColor(App.mContext, R.color.c_000000))
        }
        // If no entry's id equals showType, the label is left as it is and showWay keeps its
        // default of 1.
        for (w in wayList) {
            if (w.id == showType) {
                binding.tvShowType.text = w.text
                showWay = w.id
                break
            }
        }
    }

    /*
    * 1、累计时长（不可选择未来的日期）
    * 2、倒计时（每年同一天）
    * */
    private var showWay: Int = 1
    /**
     * Shared by fillForm, for label lookup, and by the mode dialog, as its options.
     */
    val wayList = arrayListOf<SelectShowWayDialog.WayEntity>()
    lateinit var adapter: BaseQuickAdapter<MemorialDayBgEntity, BaseViewHolder>

    private fun initView() {
        if (memorialDay != null) fillForm()
        binding.tvSave.setOnClickListener {
            if (binding.edtSouvenir.text.isEmpty() == true) {
                ToastUtil.show("请输入纪念日名称")
                return@setOnClickListener
            }
            if (selectedDate == 0L) {
                ToastUtil.show("请选择日期")
                return@setOnClickListener
            }
            val currentTimeMillis = System.currentTimeMillis()
            // Mode 1 counts elapsed time, so only it rejects a date later than now; mode 2 accepts
            // any date.
            if (showWay == 1 && selectedDate > currentTimeMillis) {
                ToastUtil.show("累计时长不能选择未来的日期")
                return@setOnClickListener
            }
            // An empty list, as happens before the fetch returns or when it fails, blocks saving;
            // otherwise the first item's pic is the fallback when nothing is selected.
            val firstPic = adapter.data.firstOrNull()?.pic ?: run {
                ToastUtil.show("请选择背景")
                return@setOnClickListener
            }
            val o = adapter.data.find { it.select }
            val pic = if (o != null) o.pic else firstPic
            // 0 marks a new record; in edit mode the existing memorialId is sent, and the !!
            // throws if that id is null.
            saveMemorialDay(
                if (memorialDay == null) 0L else memorialDay?.memorialId!!,
                selectedDate,
                pic,
                binding.edtSouvenir.text.toString(),
                showWay
            )
        }
        binding.tvShowType.setOnClickListener {
            val selectShowWayDialog = SelectShowWayDialog.newInstance(showWay, wayList)
            selectShowWayDialog.setOnclickListener_2(object : CompatDialogK.OnclickListener {
                override fun onClick(data: Any, code: CompatDialogK.ChooseCode) {
                    data as SelectShowWayDialog.WayEntity
                    binding.tvShowType.text = data.text
                    showWay = data.id
                }
            })
            selectShowWayDialog.showAllowingLoss(supportFragmentManager, "")
        }
        binding.tvDate.setOnClickListener {
            SelectDateDialog.newInstance(SelectDateDialog.Type.SELECT_DATE).apply {
                setOnclickListener_2(object : CompatDialogK.OnclickListener {
                    override fun onClick(data: Any, code: CompatDialogK.ChooseCode) {
                        // The dialog's data is parsed as a Long and treated as milliseconds;
                        // toLong throws if its string form is not numeric.
                        selectedDate = data.toString().toLong()
                        binding.tvDate.apply {
                            text = FormatUtils.transformToDateChineseYMD(selectedDate)
                            setTextColor(ContextCompat.getColor(App.mContext, R.color.c_353535))
                        }
                    }
                })
                showAllowingLoss(supportFragmentManager, "")
            }
        }
        binding.rvSelectBg.layoutManager = LinearLayoutManager(this@CreateSouvenirDayActivity, LinearLayoutManager.HORIZONTAL, false)
        adapter = object : BaseQuickAdapter<MemorialDayBgEntity, BaseViewHolder>(R.layout.item_select_souvenir_bg, arrayListOf()) {

            override fun convert(helper: BaseViewHolder, item: MemorialDayBgEntity) {
                ImageUtil.loadImg(this@CreateSouvenirDayActivity, helper.getView<ImageView>(R.id.iv_bg), item.pic)
                helper.setText(R.id.tv_bg_name, item.picName)
                val ivSelect = helper.getView<ImageView>(R.id.iv_select)
                if (item.select) {
                    ivSelect.visibility(true)
                    ivSelect.setImageResource(R.drawable.tc_xuanzhong_icon)
                } else {
                    ivSelect.visibility(false)
                }
                helper.itemView.findViewById<View>(R.id.iv_bg).setOnClickListener {
                    // Keeps a single selection: only the tapped position ends up with select true,
                    // every other item is cleared, and then all rows are redrawn.
                    for ((i, d) in adapter.data.withIndex()) {
                        d.select = i == helper.adapterPosition
                    }
                    notifyDataSetChanged()
                }
                //vipUse为true时显示会员标签
                helper.setGone(R.id.iv_vip_mark, !item.vipUse)
            }
        }
        binding.rvSelectBg.adapter = adapter
        binding.rvSelectBg.addItemDecoration(CommonItemDecoration(App.dip2px(12f), 0))
        App.retrofit.create(DollService::class.java)
            .memorialDayBgData
            .enqueue(object : Tcallback<BaseEntity<List<MemorialDayBgEntity>>>() {
                override fun onCallback(data: BaseEntity<List<MemorialDayBgEntity>>?, id: Int) {
                    // The list is filled only when id is positive and data is non-empty; otherwise
                    // it stays empty and save shows the background prompt.
                    if (id > 0) {
                        if (!data?.data.isNullOrEmpty()) {
                            // In edit mode, the item whose pic equals the saved background is
                            // preselected; if none matches, nothing is marked and save falls back
                            // to the first item. In create mode, the first item is preselected.
                            if (memorialDay != null) {
                                data?.data!!.find { TextUtils.equals(it.pic, memorialDay?.background) }?.select = true
                            } else {
                                data?.data!![0].select = true
                            }
                            // The cast relies on the returned list being mutable at runtime.
                            adapter.setNewInstance(data.data as MutableList<MemorialDayBgEntity>)
                        }
                    }
                }
            }.acceptNullData(true))

    }

    private fun saveMemorialDay(memorialDay: Long, time: Long, pic: String, text: String, showType: Int) {
        App.retrofit.create(DollService::class.java)
            .memorialDayAdd(memorialDay, time / 1000, pic, text, showType)
            .enqueue(object : Tcallback<BaseEntity<Any>>() {
                override fun onCallback(data: BaseEntity<Any>?, id: Int) {
                    if (id > 0) {
                        ToastUtil.show("纪念日保存成功")
                        // The screen closes only after a positive id, so on failure the form stays
                        // open for retry.
                        EventBus.getDefault().post(MsgEvent.obtain(2014))
                        finish()
                    }
                }
            }.acceptNullData(true))
    }
}
