/*
 * Shows the user's quiz records as a paged list fetched through DollService.soulRoadRecord, 20
 * records a page. initData builds the list, the empty view and the load-more hook, then loads page
 * 1 behind a progress dialog. Each later page is requested when the load-more footer fires: the
 * shared current counter is raised first and read by the request, then lowered again if that page
 * fails. Page 1 replaces the adapter data and later pages are appended to it.
 */
package com.dorsavik.lovers.moudle.chat

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.lovers.R
import com.dorsavik.lovers.base.App
import com.dorsavik.lovers.base.BaseKtActivity
import com.dorsavik.lovers.bean.Record
import com.dorsavik.lovers.bean.SoulRoadEntity
import com.dorsavik.lovers.databinding.ActivitySoulRoadBinding
import com.dorsavik.lovers.databinding.EmptyDefaultBinding
import com.dorsavik.lovers.moudle.main.DollService
import com.dorsavik.lovers.util.FormatUtils
import com.dorsavik.lovers.view.ComposeTextView
import kotlin.jvm.JvmStatic

class SoulRoadActivity : BaseKtActivity<ActivitySoulRoadBinding>() {
    /**
     * 1-based page number. The load-more listener raises it and a failed later page lowers it.
     */
    var current = 1
    /**
     * Page size sent with each request. A page with fewer records than this is treated as the last
     * one.
     */
    val size = 20

    lateinit var adapter: BaseQuickAdapter<Record, BaseViewHolder>

    companion object {
        @JvmStatic
        fun start(context: AppCompatActivity) {
            context.startActivity(Intent(context, SoulRoadActivity::class.java))
        }
    }

    override fun initData() {
        initView()
    }

    /**
     * showLoading is true only for the first load; load-more pages rely on the adapter footer
     * instead.
     */
    private fun getSoulRoadData(showLoading:Boolean) {
        if(showLoading)
            showLoadingProgress()
        App.retrofit.create(DollService::class.java)
            .soulRoadRecord(current,size)
            .enqueue(object : Tcallback<BaseEntity<SoulRoadEntity>>() {
                override fun onCallback(result: BaseEntity<SoulRoadEntity>?, code: Int) {
                    if(showLoading)
                        dismissLoadingProgress()
                    // If the call fails or the data is null, the list is left as it was; for a later
                    // page the page number is stepped back and the load-more footer is failed.
                    if (code > 0 && result?.data != null) {
                        if(result != null){
                            result.data?.run {
                                // Page 1 replaces whatever the adapter held, and any later page is
                                // appended to it.
                                if(current==1)
                                    adapter.setNewInstance(records.toMutableList())
                                else
                                    adapter.addData(records)
                                // a short list hides the "no more" footer
                                if(records.size<size)
                                    // The footer is hidden when fewer than 7 rows are loaded in
                                    // total: a first page of 5 hides it, while 20 + 5 = 25 rows
                                    // show it.
                                    adapter.loadMoreModule.loadMoreEnd(adapter.data.size<7)
                                else
                                    adapter.loadMoreModule.loadMoreComplete()
                            }
                        }
                    } else if (current > 1) {
                        // A failed first page is not rolled back, so current stays at 1 and the
                        // empty view remains if nothing was loaded.
                        current--
                        adapter.loadMoreModule.loadMoreFail()
                    }
                }

            }.acceptNullData(true))
    }

    private fun initView(){
        binding.rvData.layoutManager = LinearLayoutManager(this)

        adapter = object : BaseQuickAdapter<Record,BaseViewHolder>(R.layout.item_soul_road, mutableListOf()), LoadMoreModule {
            override fun convert(holder: BaseViewHolder, item: Record) {
                holder.getView<ComposeTextView>(R.id.tv_score).setLeftText(item.fitDegree.toString())
                // Only scores of exactly 100 or 0 get fixed titles; any other score shows the
                // rightNum count.
                if(item.fitDegree==100){
                    holder.setText(R.id.tv_title,"心有灵犀一点通")
                }else if(item.fitDegree==0){
                    holder.setText(R.id.tv_title,"灵犀零兮，空间很大")
                }else{
                    holder.setText(R.id.tv_title,"答对了${item.rightNum}题")
                }

                // createTime is multiplied by 1000 before formatting, treating it as seconds, so 5
                // becomes 5000 ms.
                holder.setText(R.id.tv_date,FormatUtils.transformToDateYMDHMSS(item.createTime*1000))
                // The listener is set again on every bind, so a recycled row always opens the
                // record it currently shows.
                holder.itemView.findViewById<View>(R.id.tv_see).setOnClickListener{
                    openAnswer(item,it)
                }
            }

            // Opens the answer screen using only the record's soulId.
            private fun openAnswer(item:Record,view:View){
                OurAnswerActivity.start(this@SoulRoadActivity,item.soulId)
            }
        }
        binding.rvData.adapter = adapter
        // current is raised before the request because getSoulRoadData reads it to pick the page.
        adapter.loadMoreModule.setOnLoadMoreListener {
            current++
            getSoulRoadData(false)
        }

        val emptyBinding = EmptyDefaultBinding.inflate(LayoutInflater.from(this))
        emptyBinding.ivEmpty.setImageResource(R.drawable.ic_404_xinlu)
        emptyBinding.tvEmpty.text="还没完成心有灵犀的测试"
        // The empty view shows while the adapter has no rows, including before the first response.
        adapter.setEmptyView(emptyBinding.root)

        getSoulRoadData(true)
    }

}
