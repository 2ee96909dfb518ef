/*
 * Shows a dialog listing the items of a pending shop order, their gold and silver totals and the
 * user's balance, and lets the user remove items, top up or submit the order. onViewCreated fills
 * the views from shopInfo, which newInstance must set beforehand. Deleting a row edits the item
 * list, then recomputes the totals and the description. Submitting sends shopInfo.items to
 * DollService.confirmOrder, whose reply either opens ShopPayConfirmDialog or reports success. The
 * dialog is on EventBus from onViewCreated until onDestroy: event 2005 refreshes the balance and
 * 2030 closes it.
 */
package com.dorsavik.lovers.moudle.main.shop

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.ToastUtil
import com.dorsavik.lovers.R
import com.dorsavik.lovers.adpter.BaseViewHolder
import com.dorsavik.lovers.adpter.RecyclerAdapter
import com.dorsavik.lovers.base.App
import com.dorsavik.lovers.base.AppConfig
import com.dorsavik.lovers.base.CompatDialogK
import com.dorsavik.lovers.bean.ConfirmOrderInfo
import com.dorsavik.lovers.bean.MyCoinInfo
import com.dorsavik.lovers.bean.ShopData
import com.dorsavik.lovers.bean.ShopPreCheckInfo
import com.dorsavik.lovers.databinding.DialogShoppingListBinding
import com.dorsavik.lovers.moudle.main.DollService
import com.dorsavik.lovers.moudle.main.WebViewActivity
import com.dorsavik.lovers.util.AppUtils
import com.dorsavik.lovers.util.ImageUtil
import com.dorsavik.lovers.util.MyConstants

import de.greenrobot.event.EventBus

import java.util.HashMap

class ShoppingListDialog : CompatDialogK<DialogShoppingListBinding>() {

    /**
     * Set only by newInstance and never stored in arguments, so it is lost if the fragment is
     * recreated. Its items, totals and count change as rows are deleted.
     */
    lateinit var shopInfo: ShopPreCheckInfo
    /**
     * Assigned in onViewCreated before any row exists, so the delete handler inside convert can
     * always read it.
     */
    private lateinit var adapter: RecyclerAdapter<ShopData>

    private fun onChargeClick(view : View){
        WebViewActivity.toWebView(requireContext(), AppConfig.H5BuyGold)
    }


    private fun onPayClick(view : View){
        submitOrder()
    }

    private fun submitOrder() {
        // Sends whatever items remain after deletions, under the key "items".
        val map = HashMap<String, List<ShopData>>()
        map["items"] = shopInfo.items
        App.retrofit.create(DollService::class.java).confirmOrder(0, map).enqueue(object : Tcallback<BaseEntity<ConfirmOrderInfo>>() {
            override fun onCallback(rsp: BaseEntity<ConfirmOrderInfo>?, code: Int) {
                when (rsp?.code) {
                    // Code 51 attaches the local items to the returned info and hands it to
                    // ShopPayConfirmDialog instead of finishing here; rsp.data must be non-null in
                    // this case.
                    51 -> {
                        val info = rsp.data!!
                        info.items = shopInfo.items
                        ShopPayConfirmDialog.newInstance(info).showAllowingLoss(childFragmentManager, "")
                    }

                    else -> {
                        // Any other reply counts as success only when the callback code is
                        // positive. Event 2005 posted here also reaches this dialog and triggers
                        // refreshBalance.
                        if (code > 0) {
                            ToastUtil.show("购买成功，可在储物空间进行替换")
                            EventBus.getDefault().post(MsgEvent.obtain(2034))
                            EventBus.getDefault().post(MsgEvent.obtain(2005))
                            dismissLoadingProgress()
                        }
                    }
                }
            }
        }.acceptNullData(true))
    }

    private fun refreshBalance(){
        App.retrofit.create(DollService::class.java).myCoin.enqueue(object : Tcallback<BaseEntity<MyCoinInfo>>() {
            override fun onCallback(rsp: BaseEntity<MyCoinInfo>?, code: Int) {
                // Writes the coin counts into the shared App.myAccount first, then renders from
                // it; viewBinding is null-checked because the reply may arrive after the views are
                // gone.
                if (code > 0){
                    App.myAccount.data.gold = rsp?.data?.gold
                    App.myAccount.data.silver = rsp?.data?.silver
                    viewBinding?.tvYue?.text = "余额：" + App.myAccount.data.gold + "金币，" + App.myAccount.data.silver + "银币"
                }
            }
        }.acceptNullData(true))
    }

    /**
     * Picks a template: both totals positive, only gold positive, or only silver positive; if
     * neither is positive tvDesc keeps its old text. Both values must be non-null numeric strings.
     * E.g. gold "20", silver "0", num 2 uses str_shopping_list_desc_gold with "2" and "20".
     */
    private fun updateDescription(goldNum : String?,silverNum : String?,num : Int){
        viewBinding?.run {
           if (goldNum?.toDouble()!! > 0 && silverNum?.toDouble()!! > 0){
               tvDesc.text = Html.fromHtml(activity?.resources?.getString(R.string.str_shopping_list_desc,num.toString(),goldNum,silverNum))
           }else if (goldNum.toDouble() > 0 && silverNum!!.toDouble() <= 0){
               tvDesc.text = Html.fromHtml(activity?.resources?.getString(R.string.str_shopping_list_desc_gold,num.toString(),goldNum))
           }else if (goldNum.toDouble() <= 0 && silverNum!!.toDouble() > 0){
               tvDesc.text = Html.fromHtml(activity?.resources?.getString(R.string.str_shopping_list_desc_yin,num.toString(),silverNum))
           }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onViewCreated.
        EventBus.getDefault().unregister(this)
    }

    fun onEventMainThread(msg: MsgEvent) {
        when (msg.what) {
            2030 -> dismissAllowingStateLoss()
            2005 -> {
                refreshBalance()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Closes the dialog before registering or touching views when shopInfo was never set, as
        // after recreation from the empty arguments Bundle.
        if (!::shopInfo.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        EventBus.getDefault().register(this)
        viewBinding?.run {
            updateDescription(shopInfo.totalGold,shopInfo.totalSilver,shopInfo.totalNum)
            tvYue.text = "余额：" + shopInfo.myGold + "金币，" + shopInfo.mySilver + "银币"
            recycle.layoutManager = LinearLayoutManager(requireContext())
            adapter = object : RecyclerAdapter<ShopData>(context, R.layout.item_shopping_list, shopInfo.items) {
                override fun convert(helper: BaseViewHolder, item: ShopData) {
                    ImageUtil.loadImg(requireContext(), helper.getView<ImageView>(R.id.iv_pic), item.image)
                    helper.setText(R.id.tv_name,item.productName)
                    helper.setText(R.id.tv_gold_num,item.price)
                    val textView = helper.getView<TextView>(R.id.tv_gold_tip)
                    if (item.isGold){
                        helper.setImageResource(R.id.iv_gold_icon,R.drawable.tc_jinbi_icon)
                        textView.text = "金币"
                    }else{
                        helper.setImageResource(R.id.iv_gold_icon,R.drawable.tc_yinbi_icon)
                        textView.text = "银币"
                    }
                    helper.setOnClickListener(R.id.iv_delete) {
                        // Removes the item from both lists so a later submitOrder sends only what
                        // is left; event 2029 carries the removed item.
                        adapter.getData().remove(item)
                        shopInfo.items.remove(item)
                        EventBus.getDefault().post(MsgEvent.obtain(2029,item))
                        // Removing the last row clears MyConstants.previewShopList and closes
                        // without updating totals. Otherwise the price comes off the gold or
                        // silver total by isGold; e.g. three items, gold total 30, deleting a gold
                        // item priced 10 leaves count 2 and 30 minus 10 via AppUtils.sub.
                        if (adapter.getData().size == 0){
                            MyConstants.previewShopList.clear()
                            dismissAllowingStateLoss()
                        }else{
                            adapter.notifyDataSetChanged()
                            if (item.isGold){
                                shopInfo.totalGold = AppUtils.sub(shopInfo.totalGold,item.price).toString()
                            }else{
                                shopInfo.totalSilver = AppUtils.sub(shopInfo.totalSilver,item.price).toString()
                            }
                            shopInfo.totalNum--
                            updateDescription(shopInfo.totalGold,shopInfo.totalSilver,shopInfo.totalNum)
                        }
                    }
                }
            }
            recycle.adapter = adapter
            tvCharge.setOnClickListener(this@ShoppingListDialog::onChargeClick)
            tvPay.setOnClickListener(this@ShoppingListDialog::onPayClick)
            close.setOnClickListener { dismissAllowingStateLoss() }
        }
    }



    companion object {

        @JvmStatic
        fun newInstance(preInfo : ShopPreCheckInfo) : ShoppingListDialog {
            // The Bundle stays empty; shopInfo is passed only as a field, hence the guard in
            // onViewCreated.
            val args = Bundle()
            val fragment = ShoppingListDialog()
            fragment.arguments = args
            fragment.shopInfo = preInfo
            return fragment
        }
    }
}
