/*
 * Lists the user's memorial days and lets them add, share or delete one. initView sets up the
 * adapter and starts the first load with a progress spinner; later reloads after a delete or on
 * event 2014 run without one. Each row shows the name, the day count, the date and an icon chosen
 * from showType and the current time. The write button calls CreateSouvenirDayActivity.start, and
 * a row's cons_audio area calls RememberDayShareActivity.start with that item.
 */
package com.dorsavik.lovers.moudle.timeCapsule

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.dorsavik.lovers.R
import com.dorsavik.lovers.base.App
import com.dorsavik.lovers.base.BaseKtActivity
import com.dorsavik.lovers.bean.MemorialDayEntity
import com.dorsavik.lovers.bean.MemorialDayListEntity
import com.dorsavik.lovers.databinding.ActivityRememberDayBinding
import com.dorsavik.lovers.moudle.main.DollService
import com.dorsavik.lovers.util.FormatUtils
import com.dorsavik.lovers.view.ComposeTextView

/**
 * 难忘的一天
 */
class RememberDayActivity : BaseKtActivity<ActivityRememberDayBinding>() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, RememberDayActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * The spinner is dismissed whatever the result; only a positive code reloads, and that reload
     * skips the spinner so a second one is not shown.
     */
    private fun deleteMemorialDay(item: MemorialDayEntity){
        showLoadingProgress()
        App.retrofit.create(DollService::class.java).deleteMemorialDayData(item.memorialId)
            .enqueue(object : Tcallback<BaseEntity<Any>>() {
                override fun onCallback(result: BaseEntity<Any>?, code: Int) {
                    dismissLoadingProgress()
                    if (code > 0) {
                        requestRememberDay(showProgress = false)
                    }
                }
            }.acceptNullData(true))
    }

    /**
     * Assigned in initView; requestRememberDay's callback and the event handler rely on it, so
     * initView must run first.
     */
    lateinit var adapter: BaseQuickAdapter<MemorialDayEntity, BaseViewHolder>
    private fun initView() {
        binding.run {
            ivWrite.setOnClickListener {
                CreateSouvenirDayActivity.start(this@RememberDayActivity)
            }

            rvData.layoutManager = LinearLayoutManager(this@RememberDayActivity)
            adapter = object : BaseQuickAdapter<MemorialDayEntity, BaseViewHolder>(R.layout.item_remember, arrayListOf()) {
                override fun convert(holder: BaseViewHolder, item: MemorialDayEntity) {
                    holder.setText(R.id.tv_title, item.name)
                    val tvCountDown = holder.getView<ComposeTextView>(R.id.tv_countdown_day)
                    val ivIcon = holder.getView<ImageView>(R.id.iv_icon)
                    tvCountDown.setLeftText(item.days.toString())
                    holder.setText(
                        R.id.tv_date,
                        FormatUtils.transformToDateChineseYMD(item.memorialTime * 1000)
                    )
                    // showType 1 always gives jnr_aixin_icon and showType 2 always
                    // jnr_shalou_icon; any other type compares in seconds, so a memorialTime
                    // already passed gives jnr_aixin_icon and one still ahead gives
                    // jnr_shalou_icon.
                    ivIcon.setImageResource(
                        if (item.showType == 1 ||
                            (item.showType != 2 && System.currentTimeMillis() / 1000 > item.memorialTime)
                        )
                            R.drawable.jnr_aixin_icon
                        else R.drawable.jnr_shalou_icon
                    )
                    holder.itemView.findViewById<ConstraintLayout>(R.id.cons_audio).setOnClickListener {
                        RememberDayShareActivity.start(this@RememberDayActivity, item)
                    }
                    // Deletion starts on the first tap; this screen shows no confirmation before
                    // calling the server.
                    holder.itemView.findViewById<ImageView>(R.id.iv_delete).setOnClickListener { deleteMemorialDay(item) }

                }
            }
            rvData.adapter = adapter
            requestRememberDay(showProgress = true)
        }
    }


    /**
     * The same flag gates both show and dismiss, so a silent reload makes no dismiss call.
     */
    private fun requestRememberDay(showProgress: Boolean) {
        if (showProgress){
            showLoadingProgress()
        }
        App.retrofit.create(DollService::class.java).getMemorialDayData()
            .enqueue(object : Tcallback<BaseEntity<MemorialDayListEntity>>() {
                override fun onCallback(result: BaseEntity<MemorialDayListEntity>?, code: Int) {
                    if (showProgress){
                        dismissLoadingProgress()
                    }
                    if (code > 0) {
                        // On success the rows are replaced, and a null list clears them; a
                        // non-positive code leaves the current rows as they are.
                        adapter.setNewInstance(result?.data?.list as MutableList<MemorialDayEntity>?)
                    }
                }
            }.acceptNullData(true))
    }

    override fun initData() {
        initView()
    }


    /**
     * Only what-code 2014 triggers a silent reload; any other code or a null event is ignored.
     */
    fun onEventMainThread(event: MsgEvent?) {
        when (event?.what) {
            2014 -> {
                requestRememberDay(showProgress = false)
            }
        }
    }


}
