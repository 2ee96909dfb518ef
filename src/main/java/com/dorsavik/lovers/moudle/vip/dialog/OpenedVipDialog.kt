/*
 * Shows a dialog that lists VIP purchase options fetched from the server and lets the user pay for
 * one by one of two pay methods. onViewCreated wires the click listeners and the list adapter,
 * then loadVipItems fills that adapter, preselects the first item and shows its price. The items'
 * select flags are the shared state: tapping a row rewrites them, and getSelectedItem reads them
 * when a pay button is tapped. pay sends a PayReq through PayHelper and, on success, sets the
 * account's vipLevel to 1, notifies the dialog's listener and closes the dialog.
 */
package com.dorsavik.lovers.moudle.vip.dialog

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.PayReq
import com.talrera.compose.bean.QueryOrderResp
import com.talrera.compose.net.Tcallback
import com.talrera.compose.pay.PayAdapter
import com.talrera.compose.util.LogUtil
import com.dorsavik.lovers.R
import com.dorsavik.lovers.base.App
import com.dorsavik.lovers.base.CompatDialogK
import com.dorsavik.lovers.bean.VipBuyItem
import com.dorsavik.lovers.bean.VipPurchaseItemEntity
import com.dorsavik.lovers.databinding.DialogOpenedVipBinding
import com.dorsavik.lovers.moudle.main.DollService
import com.dorsavik.lovers.moudle.vip.payUtils.PayHelper
import com.dorsavik.lovers.util.AppUtils
import com.dorsavik.lovers.util.visibility
import com.dorsavik.lovers.view.ComposeTextView

class OpenedVipDialog : CompatDialogK<DialogOpenedVipBinding>(), View.OnClickListener {


    /**
     * Assigned in onViewCreated before loadVipItems runs; onClick and getSelectedItem also read
     * it, which is safe only because their listeners are set after it exists.
     */
    lateinit var adapter: BaseQuickAdapter<VipBuyItem, BaseViewHolder>

    private fun isPriceLower(rmb: String?, original: String?): Boolean {
        rmb ?: return false
        original ?: return false
        return rmb.toDouble() < original.toDouble()
    }

    private fun updatePriceText(content: String?) {
        viewBinding.tvPrice.text = "支付：${AppUtils.keepTwoDecimal(content)}元"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        with(viewBinding) {

            // Stays empty until the load returns a first item or a row is tapped.
            tvPrice.text = ""

            ivClose.setOnClickListener {
                dismissAllowingStateLoss()// 主动点击关闭直接将当前Dialog关闭
            }

            tvWx.setOnClickListener(this@OpenedVipDialog)
            tvAli.setOnClickListener(this@OpenedVipDialog)
            tvAll.setOnClickListener(this@OpenedVipDialog)

            rvData.layoutManager = LinearLayoutManager(context)
            adapter = object : BaseQuickAdapter<VipBuyItem, BaseViewHolder>(R.layout.item_opened_vip, mutableListOf()) {
                override fun convert(helper: BaseViewHolder, item: VipBuyItem) {
                    val tvOld: TextView = helper.getView(R.id.tv_vip_original_price)
                    val tvPrice: ComposeTextView = helper.getView(R.id.tv_price)

                    val canDiscount = isPriceLower(item.rmb, item.original)
                    helper.setText(R.id.tv_vip_name, item.name)
                    tvPrice.setRightText(AppUtils.keepTwoDecimal(item.rmb).toString())

                    // Old price and discount views appear only when the current price is below the
                    // original; otherwise all three are hidden, so recycled rows never keep stale
                    // discount text.
                    if (canDiscount) {
                        tvOld.visibility(true)
                        tvOld.text = "原价：${item.original}元/月"
                        // Assigning flags replaces any earlier paint flags with strike-through
                        // plus anti-aliasing.
                        tvOld.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                        helper.setGone(R.id.tv_discount_text, false)
                        helper.setGone(R.id.tv_discount, false)
                        helper.setText(R.id.tv_discount, "${AppUtils.keepTwoDecimal(item.discount.toString())}折")
                    } else {
                        tvOld.visibility(false)
                        helper.setGone(R.id.tv_discount_text, true)
                        helper.setGone(R.id.tv_discount, true)
                    }

                    // The root's selected state follows item.select and is refreshed on every
                    // rebind.
                    helper.itemView.findViewById<View>(R.id.cons_root).isSelected = item.select
                    helper.itemView.setOnClickListener {
                        // Tapping the row that is already selected changes nothing.
                        if (item.select) return@setOnClickListener
                        // Leaves exactly one item selected, the tapped position, then rebinds
                        // every row so the old highlight clears.
                        this@OpenedVipDialog.adapter.data.forEachIndexed { index, vipBuyItem ->
                            vipBuyItem.select = index == helper.adapterPosition
                        }
                        this@OpenedVipDialog.adapter.notifyDataSetChanged()

                        updatePriceText(item.rmb)
                    }
                }
            }
            rvData.adapter = adapter
        }

        loadVipItems()
    }

    private fun loadVipItems() {
        App.retrofit.create(DollService::class.java).getVipPurchaseItem()
            .enqueue(object : Tcallback<BaseEntity<VipPurchaseItemEntity>>() {
                override fun onCallback(t: BaseEntity<VipPurchaseItemEntity>?, isSuccess: Int) {
                    // A failed call leaves the list and the price label empty.
                    if (isSuccess <= 0) return
                    t?.data?.let {
                        t1 ->
                        t1.vipBuyItems?.let {
                            if (it.isNotEmpty()) {
                                // Preselecting the first item gives the pay buttons a target and
                                // shows a price without a tap.
                                it[0].select = true
                                updatePriceText(it[0].rmb)
                            }
                        }

                        // Replaces the adapter's data with the returned list.
                        adapter.setNewInstance(t1.vipBuyItems.toMutableList())
                    }
                }
            }.acceptNullData(true))
    }

    override fun onClick(v: View?) {
        // Disables the tapped view for 2000 ms so repeated taps cannot start overlapping payments.
        if (v != null) {
            v.isEnabled = false
            v.postDelayed({ v.isEnabled = true }, 2000)
        }
        with(viewBinding) {
            when (v) {
                // tvWx sends payType 1 and tvAli sends payType 0; tvAll only gets the delay above.
                // An empty list returns early.
                tvWx -> {
                    val selected = getSelectedItem() ?: return
                    pay(1, selected.chargeId, selected.rmb)
                }
                tvAli -> {
                    val selected = getSelectedItem() ?: return
                    pay(0, selected.chargeId, selected.rmb)
                }
                tvAll -> {
                }
            }
        }
    }

    private fun pay(payType: Int, productId: String, rmb: String) {
        val req = PayReq()
        req.payType = payType
        req.productId = productId
        req.rmb = rmb
        // The progress indicator is dismissed in onPayDone whatever the outcome.
        showLoadingProgress()
        PayHelper.pay(activity as FragmentActivity, req, object : PayAdapter() {
            override fun onPayDone(success: Boolean, orderId: String?, info: QueryOrderResp?) {
                dismissLoadingProgress()

                if (success) {
                    // Marks the local account as VIP at once, then reports OK to the caller before
                    // closing.
                    App.myAccount.data.vipLevel = 1
                    onclickListener?.onClick("", CompatDialogK.ChooseCode.OK)
                    dismissAllowingStateLoss()
                } else {
                    // On failure the dialog stays open and only the response's extra text is
                    // logged.
                    LogUtil.dx(info?.extra)
                }
            }
        })
    }

    private fun getSelectedItem(): VipBuyItem? {
        // Null only for an empty list; if no item is flagged, the first item is returned.
        if (adapter.data == null || adapter.data.isEmpty()) return null
        var result: VipBuyItem = adapter.data[0]
        for (it in adapter.data) {
            if (it.select) {
                result = it
                break
            }
        }
        return result
    }

    companion object {
        @JvmStatic
        fun newInstance(): OpenedVipDialog = OpenedVipDialog()
    }

}
