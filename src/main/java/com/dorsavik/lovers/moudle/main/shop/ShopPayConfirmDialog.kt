/*
 * Shows the totals and balances of an order held in a ConfirmOrderInfo and, on the pay button,
 * submits its items through DollService.confirmOrder. confirmInfo is set only by newInstance and
 * is not put in the arguments, so a dialog recreated without it dismisses itself in onViewCreated.
 * A successful order shows a toast, closes the dialog and posts events 2005 and 2030.
 */
package com.dorsavik.lovers.moudle.main.shop

import android.os.Bundle
import android.text.Html
import android.view.View

import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.ToastUtil
import com.dorsavik.lovers.R
import com.dorsavik.lovers.base.App
import com.dorsavik.lovers.base.CompatDialogK
import com.dorsavik.lovers.bean.ConfirmOrderInfo
import com.dorsavik.lovers.bean.ShopData
import com.dorsavik.lovers.databinding.DialogShopPayConfirmBinding
import com.dorsavik.lovers.moudle.main.DollService

import de.greenrobot.event.EventBus

import java.util.HashMap

import kotlin.jvm.JvmStatic

class ShopPayConfirmDialog : CompatDialogK<DialogShopPayConfirmBinding>() {

    companion object {

        @JvmStatic
        fun newInstance(confirmInfo: ConfirmOrderInfo): ShopPayConfirmDialog {
            val args = Bundle()
            val fragment = ShopPayConfirmDialog()
            fragment.arguments = args
            fragment.confirmInfo = confirmInfo
            return fragment
        }
    }

    lateinit var confirmInfo: ConfirmOrderInfo


    /**
     * The items are sent as a map under the key "items" with 1 as the first argument; when code is
     * not positive nothing happens and the dialog stays open.
     */
    private fun submitOrder() {
        val hashMap = HashMap<String, List<ShopData>>()
        hashMap["items"] = confirmInfo.items
        App.retrofit.create(DollService::class.java).confirmOrder(
            1, hashMap
        ).enqueue(object : Tcallback<BaseEntity<ConfirmOrderInfo>>() {
            override fun onCallback(result: BaseEntity<ConfirmOrderInfo>?, code: Int) {
                if (code > 0) {
                    ToastUtil.show("购买成功，可在储物空间进行替换")
                    dismissAllowingStateLoss()
                    EventBus.getDefault().post(MsgEvent.obtain(2005))
                    EventBus.getDefault().post(MsgEvent.obtain(2030))

                }
            }

        }.acceptNullData(true))
    }


    /**
     * Takes a View only so it fits View.OnClickListener as a method reference; the view is unused.
     */
    private fun onPayClick(view: View) {
        submitOrder()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::confirmInfo.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        // The first text fills str_shopp_confirm_desc with reduceGold and reduceSilver and renders
        // it as HTML; the other two are built from the order totals and from myGold and mySilver.
        viewBinding?.let { vb ->
            vb.tvNeedGold.text =
                Html.fromHtml(activity?.resources?.getString(R.string.str_shopp_confirm_desc, confirmInfo.reduceGold, confirmInfo.reduceSilver))
            vb.tvDesc1.text =
                "共" + confirmInfo.totalNum + "件，" + confirmInfo.totalGold + "金币，" + confirmInfo.totalSilver + "银币"
            vb.tvYue.text =
                "余额：" + confirmInfo.myGold + "金币，" + confirmInfo.mySilver + "银币"
            vb.tvPay.setOnClickListener(this::onPayClick)
            vb.close.setOnClickListener { dismissAllowingStateLoss() }
        }

    }
}
