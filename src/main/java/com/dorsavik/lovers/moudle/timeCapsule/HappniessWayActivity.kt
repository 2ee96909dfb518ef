/*
 * Shows a two-column, paged grid of HappyWayInfo entries from DollService, with a completion count
 * and progress bar above it and a state filter on tvAll. Swipe-refresh, the filter dialog and a
 * matching MsgEvent all go through loadFirstPage, while the load-more module advances pageNum.
 * Every path ends in requestHappyWayData, whose callback uses the shared pageNum and filterState
 * to decide whether to replace or append rows. The adapter must be assigned in initData before any
 * request runs, because the callback dereferences it.
 */
package com.dorsavik.lovers.moudle.timeCapsule

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.dorsavik.lovers.R
import com.dorsavik.lovers.adpter.Gdm
import com.dorsavik.lovers.base.App
import com.dorsavik.lovers.base.BaseKtActivity
import com.dorsavik.lovers.base.CompatDialogK
import com.dorsavik.lovers.bean.HappyCheckLookInfo
import com.dorsavik.lovers.bean.HappyWayInfo
import com.dorsavik.lovers.bean.WrapHappyWayInfo
import com.dorsavik.lovers.databinding.AcHappniessWayBinding
import com.dorsavik.lovers.moudle.main.DollService
import com.dorsavik.lovers.moudle.timeCapsule.dialog.DoItTogetherDialog
import com.dorsavik.lovers.moudle.timeCapsule.dialog.HappyCheckLookDialog
import com.dorsavik.lovers.util.ImageUtil
import com.dorsavik.lovers.view.ShapeText

/**
 * 幸福指南
 */
class HappniessWayActivity : BaseKtActivity<AcHappniessWayBinding>() {

    lateinit var adapter: MyAdapter
    /**
     * Sent as the state parameter of each request; starts at 0 and is replaced by the state of the
     * item picked in the filter dialog.
     */
    private var filterState: Int = 0
    /**
     * One-based page index; any request that comes back with it at 1 replaces the list, any higher
     * value appends.
     */
    private var pageNum: Int = 1
    private val pageSize: Int = 20

    private fun onSwipeRefresh() {
        loadFirstPage()
    }

    private fun onLoadMore() {
        // Incremented before the request so the callback sees pageNum above 1 and appends instead
        // of replacing.
        pageNum++
        requestHappyWayData()
    }
    
    private fun showStateFilterDialog(binding: AcHappniessWayBinding, view: View) {
        HappyCheckLookDialog.newInstance(filterState)
            .setOnclickListener(object : CompatDialogK.OnclickListener {
                override fun onClick(data: Any, code: CompatDialogK.ChooseCode) {
                    val info = data as HappyCheckLookInfo
                    // Filter and label change together, then loading restarts at page 1 so rows
                    // from the old filter are not mixed with new ones.
                    filterState = info.state
                    binding.tvAll.text = info.content
                    loadFirstPage()
                }
            }).showAllowingLoss(supportFragmentManager, null)
    }

    private fun loadFirstPage() {
        pageNum = 1
        requestHappyWayData()
    }

    private fun requestHappyWayData() {
        App.retrofit.create(DollService::class.java)
            .getHappyWayData(filterState, pageNum, pageSize)
            .enqueue(object : Tcallback<BaseEntity<WrapHappyWayInfo>>() {

                override fun onCallback(result: BaseEntity<WrapHappyWayInfo>?, code: Int) {
                    // The refresh spinner is stopped on every outcome, success or failure.
                    viewBinding!!.swipe.isRefreshing = false
                    if (code > 0 && result != null) {
                        if (pageNum == 1) {
                            adapter.setNewInstance(result.data.list as MutableList<HappyWayInfo>)
                            // Only the first page updates the header, e.g. finishNum 3 and allNum
                            // 10 give the text 已完成3/10 and a bar filled to 3 of 10.
                            viewBinding!!.tvCapacity.text =
                                "已完成${result.data.finishNum}/${result.data.allNum}"
                            viewBinding!!.progress.max = result.data.allNum
                            viewBinding!!.progress.progress = result.data.finishNum
                        } else {
                            adapter.addData(result.data.list)
                        }
                        if (!result.data.more) {
                            // The argument is true when the whole list holds fewer than 10 items,
                            // e.g. 7 rows give true and 25 give false, which hides the end-of-list
                            // footer on short lists.
                            adapter.loadMoreModule.loadMoreEnd(adapter.data.size < 10)
                        } else {
                            adapter.loadMoreModule.loadMoreComplete()
                        }
                    } else if (pageNum > 1) {
                        // A failed later page is rolled back so the retry asks for the same page;
                        // a failed first page leaves the current list as it is.
                        pageNum--
                        adapter.loadMoreModule.loadMoreFail()
                    }
                }
            }.acceptNullData(true))
    }

    override fun initData() {
        super.initData()
        viewBinding?.run {
            recycle.layoutManager = GridLayoutManager(this@HappniessWayActivity, 2)
            adapter = MyAdapter(R.layout.item_happniess_way, mutableListOf())
            recycle.adapter = adapter
            val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.s13)
            // The same s13 pixel size is passed for all five Gdm arguments.
            val gdm = Gdm(
                dimensionPixelSize,
                dimensionPixelSize,
                dimensionPixelSize,
                dimensionPixelSize,
                dimensionPixelSize
            )
            recycle.addItemDecoration(gdm)
            swipe.setOnRefreshListener { onSwipeRefresh() }
            adapter.loadMoreModule.setOnLoadMoreListener { onLoadMore() }
            // Called only after the adapter and its listeners exist, since the callback uses the
            // adapter.
            loadFirstPage()
            tvAll.setOnClickListener {
                showStateFilterDialog(this, it)
            }
            adapter.setOnItemClickListener { adapter, view, position ->
                val item = (adapter.data[position] as HappyWayInfo)
                DoItTogetherDialog.newInstance(item)
                    .showAllowingLoss(supportFragmentManager, "")
            }
        }
    }

    fun onEventMainThread(e: MsgEvent) {
        // Only what 2025 triggers a reload from page 1; any other event is ignored.
        when (e.what) {
            2025
            -> loadFirstPage()
        }
    }

    inner class MyAdapter(layout: Int, list: MutableList<HappyWayInfo>) :
        BaseQuickAdapter<HappyWayInfo, BaseViewHolder>(
            layout, list
        ), LoadMoreModule {
        override fun convert(helper: BaseViewHolder, item: HappyWayInfo) {
            ImageUtil.loadImg(
                context, helper.getView(R.id.iv_icon), item.pic
            )
            helper.setText(
                R.id.tv_desc, item.name
            )
            // State 1 shows tv_finish and a pink background; every other state hides tv_finish and
            // uses white.
            helper.setVisible(R.id.tv_finish, item.state == 1)
            val tvBg: ShapeText = helper.getView(R.id.tv_item_bg)
            if (item.state == 1) {
                tvBg.setColor(Color.parseColor("#FFDFF2"))
            } else {
                tvBg.setColor(Color.parseColor("#FFFFFF"))
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Plain intent with no extras; the screen loads everything itself in initData.
            context.startActivity(Intent(context, HappniessWayActivity::class.java))
        }
    }

}
