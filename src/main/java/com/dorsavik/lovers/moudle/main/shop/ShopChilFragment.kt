/*
 * Shows one category of shop items in a three-column paged grid and lets the user pick one. typeId
 * and fromSource, read back from the arguments in onViewCreated, decide what requestShopList asks
 * DollService for, page by page through current and size. Each response replaces or extends the
 * adapter's list and re-marks items found in MyConstants.previewShopList. Selection lives in each
 * ShopData's select flag: ShopItemAdapter sets it on tap and posts event 2026, and
 * onEventMainThread clears it on events 2027 and 2029.
 */
package com.dorsavik.lovers.moudle.main.shop

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.ToastUtil
import com.dorsavik.lovers.R
import com.dorsavik.lovers.adpter.Gdm
import com.dorsavik.lovers.base.App
import com.dorsavik.lovers.base.BaseKtFragment
import com.dorsavik.lovers.bean.ShopData
import com.dorsavik.lovers.bean.WrapShopData
import com.dorsavik.lovers.databinding.FrShopChildBinding
import com.dorsavik.lovers.moudle.main.DollService
import com.dorsavik.lovers.util.ImageUtil
import com.dorsavik.lovers.util.MyConstants
import com.dorsavik.lovers.view.ShapeText

import de.greenrobot.event.EventBus

import kotlin.jvm.JvmStatic

class ShopChilFragment : BaseKtFragment<FrShopChildBinding>() {
    var typeId: Int = 0
    var fromSource: Int = 0
    /**
     * One-based page number sent with each request; onLoadMore raises it before fetching and a
     * failed later page lowers it back.
     */
    var current: Int = 1
    /**
     * Page size; a response with fewer records than this is treated as the last page.
     */
    val size: Int = 20


    companion object {

        /**
         * Matches the fromSource value for which requestShopList asks for "aborn" and onItemClick
         * blocks owned items; any other value, such as SHOPSTORAGE, asks for "storageBox".
         */
        val SHOPHOUSE = 0

        val SHOPSTORAGE = 1

        @JvmStatic
        fun newInstance(typeId: Int, fromSource: Int): ShopChilFragment {
            val args = Bundle()
            val fragment = ShopChilFragment()
            args.putInt("typeId", typeId)
            args.putInt("fromSource", fromSource)
            fragment.arguments = args
            // typeId and fromSource are kept in fields and in the args Bundle.
            fragment.typeId = typeId
            fragment.fromSource = fromSource
            return fragment
        }
    }

    /**
     * Assigned only in onViewCreated, so requestShopList and the event handler depend on that
     * having run first.
     */
    lateinit var adapter: BaseQuickAdapter<ShopData, BaseViewHolder>

    /**
     * Page 1 replaces the list and later pages append to it. With size 20, a page of 20 records
     * calls loadMoreComplete so another load can fire; a page of 7 calls loadMoreEnd, passing true
     * to hide the end view only when the whole list then holds fewer than 10 items.
     */
    private fun requestShopList() {

        App.retrofit.create(DollService::class.java)
            .reqShopList(if (fromSource == 0) "aborn" else "storageBox", typeId, current, size)
            .enqueue(object : Tcallback<BaseEntity<WrapShopData>>() {
                override fun onCallback(result: BaseEntity<WrapShopData>?, code: Int) {
                    if (code > 0 && result != null && result.data != null) {
                        result.data?.let {
                            if (current == 1) {
                                adapter.setNewInstance(it.records)
                            } else {
                                adapter.addData(it.records)
                            }
                            if (it.records.size < size) {
                                adapter.loadMoreModule.loadMoreEnd(adapter.data.size < 10)
                            } else {
                                adapter.loadMoreModule.loadMoreComplete()
                            }

                            // Items in the preview list are shown selected, matched by productId,
                            // so the selection survives reloads and paging.
                            if (MyConstants.previewShopList.isNotEmpty()) {
                                for (onSoureData in MyConstants.previewShopList) {
                                    for (data in adapter.data) {
                                        if (onSoureData.productId == data.productId) {
                                            data.select = true
                                        }
                                    }
                                }
                                adapter.notifyDataSetChanged()
                            }
                        }
                    } else if (current > 1) {
                        // If a later page fails or has no data, current steps back so the next
                        // load-more asks for the same page again; a failed first page leaves the
                        // list as it was.
                        --current
                        adapter.loadMoreModule.loadMoreFail()
                    }
                }
            }.acceptNullData(true))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this);
    }


    // EventBus 按方法名回调，不能修改方法名
    fun onEventMainThread(msgEvent: MsgEvent) {

        when (msgEvent.what) {
            2027 -> {
                for (data in adapter.data) {
                    data.select = false
                }
                adapter.notifyDataSetChanged()
            }
            // The event's obj must be a ShopData or the cast throws. Unselects items with its
            // productId and also every item whose isSuit is 1, whatever item was posted.
            2029 -> {
                val onSoureData = msgEvent.obj as ShopData
                for (data in adapter.data) {
                    if (data.productId == onSoureData.productId || data.isSuit == 1) {
                        data.select = false
                    }
                }
                adapter.notifyDataSetChanged()
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments take precedence over the fields set in newInstance, which only serve as
        // defaults; this matters when the system recreates the fragment without calling
        // newInstance.
        arguments?.let {
            typeId = it.getInt("typeId", typeId)
            fromSource = it.getInt("fromSource", fromSource)
        }
        // Avoids a second registration when the view is created again for the same fragment
        // instance, since unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        viewBinding?.let { viewBinding ->
            viewBinding.recycle.layoutManager = GridLayoutManager(requireContext(), 3)

            val space = resources.getDimensionPixelSize(R.dimen.s13)
            val lineSpace = resources.getDimensionPixelSize(R.dimen.s7)
            val gdm =
                Gdm(space, 0, lineSpace, 0, 0)
            viewBinding.recycle.addItemDecoration(gdm)


            val mDataList = arrayListOf<ShopData>()
            adapter = ShopItemAdapter(this, mDataList)
            viewBinding.recycle.adapter = adapter

            adapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {

                override fun onLoadMore() {
                    ++current
                    requestShopList()
                }
            })
            requestShopList()

        }
    }


    /**
     * Binds each ShopData to item_shop_house and handles taps; it keeps the fragment to reach its
     * context and fromSource.
     */
    private class ShopItemAdapter(
        private val shopChilFragment: ShopChilFragment,
        data: java.util.ArrayList<ShopData>
    ) : BaseQuickAdapter<ShopData, BaseViewHolder>(R.layout.item_shop_house, data), LoadMoreModule {
        override fun convert(helper: BaseViewHolder, item: ShopData) {
            ImageUtil.loadImg(
                shopChilFragment.requireContext(),
                helper.getView<ImageView>(R.id.iv_icon),
                item.image
            )
            helper.setText(R.id.tv_desc, item.productName)
            val tvGoldNum = helper.getView<TextView>(R.id.tv_gold_num)
            val tvGoldTip = helper.getView<TextView>(R.id.tv_gold_tip)
            tvGoldNum.text = item.price
            // isGold picks the gold icon and label, otherwise the silver ones.
            if (item.isGold) {
                helper.setImageResource(
                    R.id.iv_gold_icon,
                    R.drawable.tc_jinbi_icon
                )
                tvGoldTip.text = "金币"
            } else {
                helper.setImageResource(
                    R.id.iv_gold_icon,
                    R.drawable.tc_yinbi_icon
                )
                tvGoldTip.text = "银币"

            }
            // The owned marker shows when have is 1; the check mark and the highlighted background
            // follow select.
            helper.setVisible(R.id.tv_get, item.have == 1)
            helper.setVisible(R.id.iv_check, item.select)
            val itemBg = helper.getView<View>(R.id.tv_item_bg)
            if (item.select) {
                shopChilFragment.activity?.resources?.getColor(R.color.c_FFF5D3)?.let {
                    (itemBg as ShapeText).setColor(it)
                }
            } else {
                shopChilFragment.activity?.resources?.getColor(R.color.white)?.let {
                    (itemBg as ShapeText).setColor(it)
                }
            }
            helper.itemView.findViewById<View>(R.id.cl_content).setOnClickListener {
                onItemClick(item, it)
            }
        }

        /**
         * In the fromSource 0 list an owned item only shows a toast, and tapping an already
         * selected item does nothing. Otherwise select becomes true for every item with the tapped
         * productId and false for the rest, the list is redrawn and event 2026 carries the item to
         * listeners.
         */
        private fun onItemClick(item: ShopData, view: View) {
            if (shopChilFragment.fromSource == 0 && item.have == 1) {
                ToastUtil.show("该商品已购买，请到储物空间装扮")
                return
            }
            if (item.select) {
                return
            }
            for (data in this.data) {

                data.select = item.productId == data.productId
            }
            notifyDataSetChanged()
            EventBus.getDefault().post(MsgEvent.obtain(2026, item))
        }

    }
}
