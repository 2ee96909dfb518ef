/*
 * Runs one WeChat payment for a PayReq: createOrder fetches the WeChat pay config and posts a
 * delayed message to WxHandler, which creates the order through the mini-program service or one of
 * the payService endpoints. The order response reaches pay, either through wxCallback or through
 * the inherited callback. pay then opens the mini program, hands H5 data to payCallback, or sends
 * a native SDK PayReq. The outcome comes back as a WxPayResp on EventBus and is handled in
 * onEventMainThread. payConfigInfo, written by the config response, must be set before pay reads
 * it, and the order id is kept in the shared PayChannel.orderId.
 */
package com.talrera.compose.pay

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.fragment.app.FragmentActivity
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.bean.PayConfigInfo
import com.talrera.compose.bean.PayReq
import com.talrera.compose.bean.PayReqV2
import com.talrera.compose.bean.PrepayResp
import com.talrera.compose.bean.ShareConfig
import com.talrera.compose.bean.WxPayResp
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.JsonUtils
import com.talrera.compose.util.LUtils
import com.talrera.compose.util.LogUtil
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import de.greenrobot.event.EventBus
import retrofit2.Call

class WxPay(act: FragmentActivity, service: PayService?, orderReq: PayReq) :
    PayChannel<PrepayResp>(act, service, orderReq) {
    /**
     * Only when set does the handler take the mini-program order path, and pay then treats
     * data.data as JSON of another PrepayResp.
     */
    var wxPayService: PayService? = null
    /**
     * Filled from the config response; pay reads miniAppId, userId and type from it, and a null
     * value stops the mini-program path with a message.
     */
    var payConfigInfo: PayConfigInfo? = null
    private var wxHandler: WxHandler? = null
    var wxConfigCallback: PayAdapter? = null

    /**
     * 小程序回调
     */
    var wxCallback: Tcallback<BaseEntity<String>?> = object : Tcallback<BaseEntity<String>?>() {
        // A null result, a non-positive transport code or a non-positive result.code ends with a
        // message; on success msg carries the order id and data carries the prepay JSON that pay
        // parses.
        override fun onCallback(result: BaseEntity<String>?, code: Int) {
            if (result == null) {
                showMessage(null)
                return
            }
            if (code <= 0 || result.code <= 0) {
                showMessage(result.msg)
                return
            }
            PayChannel.orderId = result.msg
            val prepayResp = PrepayResp()
            prepayResp.data = result.data
            pay(prepayResp)
            if (payCallback != null) payCallback!!.onCreateOrder(payReq, PayChannel.orderId)
        }
    }

    /**
     * With no payService the call stays null and the method returns without creating an order or
     * showing anything.
     */
    override fun createOrder() {
        super.createOrder()

        if (wxHandler == null) {
            wxHandler = WxHandler(Looper.getMainLooper())
        }

        var call: Call<BaseEntity<PayConfigInfo?>?>? = null
        if (payReq is PayReqV2) {
            if (payService != null) call = payService!!.reqWechatConfigV2(payReq.rmb)
        } else {
            if (payService != null) call = payService!!.reqWechatConfig()
        }

        if (call == null) {
            return
        }

        call.enqueue(object : Tcallback<BaseEntity<PayConfigInfo?>?>() {
            override fun onCallback(result: BaseEntity<PayConfigInfo?>?, code: Int) {
                // A failed config request is dropped silently, so the handler message is never
                // posted and no order is created.
                if (code <= 0) return
                payConfigInfo = result?.data
                payConfigInfo?.userId = payReq.username
                // The type is sent on as the develop parameter of the mini-program path: 1 for
                // develop requests, 0 otherwise.
                payConfigInfo?.type = if (payReq.isDevelop) 1 else 0
                wxConfigCallback?.onPayBefore(payConfigInfo)
                wxHandler?.sendEmptyMessageDelayed(1, 500)
            }
        })
    }

    override fun pay(data: PrepayResp) {
        val shareManage = ComposeManager.getShareManager()
        // Without a WeChat config the payment stops before the EventBus registration below.
        if (!shareManage.checkWxConfig()) {
            showMessage(null)
            return
        }

        // Registration must happen before sendReq so the WxPayResp event reaches
        // onEventMainThread; the guard keeps a repeated pay from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // The non-short-circuit or evaluates both sides; the mini program opens when isH5WxMini is
        // set or payType is 3, while payType 2 goes to H5.
        if (payReq.isH5WxMini or (payReq.payType == 3)) {
            val req = WXLaunchMiniProgram.Req()
            req.userName = if (payConfigInfo == null) null else payConfigInfo!!.miniAppId
            if (req.userName.isNullOrEmpty()) {
                showMessage("支付异常：未配置微信小程序")
                return
            }

            val path: String
            // Example: userId "42", rmb 6, orderid "A1" and type 0 give
            // passLogin=2&userid=42&price=6&orderid=A1&develop=0.
            if (wxPayService != null) {
                val prepayResp = JsonUtils.parseObject(data.data, PrepayResp::class.java)
                path = "passLogin=2&userid=" + payConfigInfo?.userId + "&price=" + prepayResp.rmb + "&orderid=" + prepayResp.orderid + "&develop=" + payConfigInfo?.type
            } else {
                path = "passLogin=2&userid=" + payConfigInfo?.userId + "&price=" + data.rmb + "&orderid=" + data.orderId + "&develop=" + payConfigInfo?.type
            }

            req.path = "pages/h5PayPassageway/main?$path"
            req.miniprogramType = 0

            shareManage.wxApi?.sendReq(req)
            LogUtil.dx("小程序支付跳转路径:" + req.path)
            return
        } else if (payReq.payType == 2) { //h5支付
            payCallback?.onPayWxH5(data.data)
            return
        }

        // Native app pay: the fields are copied from the prepay response, and the appId comes from
        // the "wx" share config.
        val req = com.tencent.mm.opensdk.modelpay.PayReq()
        val shareConfig = shareManage.shareMap["wx"] as ShareConfig?
        req.appId = shareConfig?.appId
        req.partnerId = data.partnerId
        PayChannel.orderId = data.orderId
        req.prepayId = data.prepayId
        req.packageValue = data.packageValue
        req.nonceStr = data.noncestr
        req.timeStamp = data.timestamp
        req.sign = data.sign
        shareManage.wxApi?.sendReq(req)
    }

    override fun checkChinaPay() {

    }

    /**
     * On success with isCheckOrderAfterPay the result is left to the scheduled order check. A
     * failure with no payCallback is posted as a MsgEvent with what -99. Every path unregisters,
     * so a later WxPayResp does not reach this instance.
     */
    fun onEventMainThread(event: WxPayResp) {
        if (event.success) {
            if (payReq.isCheckOrderAfterPay()) {
                scheduleOrderCheck()
            } else {
                showMessage(null)
                if (payCallback != null) this.payCallback!!.onPayDone(true, orderId, null)
            }
        } else {
            if (payCallback != null) {
                showMessage(null)
                this.payCallback!!.onPayDone(false, orderId, null)
            } else {
                // no payment callback: report the failure through the event bus
                val msgEvent = MsgEvent()
                msgEvent.what = -99
                EventBus.getDefault().post(msgEvent)
            }
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Rebuilt on each mini-program order with the single code 1 and passed to wxCallback.
     */
    private var ignoreCodes: MutableList<Int> = ArrayList()

    inner class WxHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            if (msg.what != 1) return


            // payType 2 also takes this branch when wxPayService is set, so its order is created
            // by createOrderMini rather than payService.
            if ((payReq.isH5WxMini || payReq.payType == 2 || payReq.payType == 3) && wxPayService != null) {
                //小程序支付
                ignoreCodes.clear()
                ignoreCodes.add(1)
                wxCallback.setIgnoreCode(ignoreCodes)

                val payReq = payReq
                // Maps the numeric productType to a name before toMap: "1" to vip, "2" to postage,
                // "3" to holdMachineCoin, "4" to postageCoin, and null or any other value to coin.
                if (payReq.isWxOldFiled) {
                    if (payReq.productType == null) this@WxPay.payReq.productType = "coin"
                    else {
                        var productName = "coin"

                        when (payReq.productType) {
                            "1" -> productName = "vip"
                            "2" -> productName = "postage"
                            "3" -> productName = "holdMachineCoin"
                            "4" -> productName = "postageCoin"
                        }

                        this@WxPay.payReq.productType = productName
                    }
                }

                val map = LUtils.toMap(this@WxPay.payReq)
                val call = wxPayService?.createOrderMini(map)
                call?.enqueue(wxCallback)
                return
            }

            // isOpenPost sends the inherited requestBody, to createOrderV2 for PayReqV2 requests
            // and to createOrder otherwise.
            if (payReq.isOpenPost) {
                val call: Call<BaseEntity<PrepayResp>>?
                if (payReq is PayReqV2) {
                    call = payService?.createOrderV2(requestBody)
                    call?.enqueue(callback)
                    return
                }

                call = payService?.createOrder(requestBody)
                call?.enqueue(callback)
                return
            }

            // Otherwise the request's fields go as a map to the old or the current create-order
            // endpoint.
            if (payReq.isOldCreateOrder) {
                val map = LUtils.toMap(payReq)
                val call = payService?.createOldOrder(map)
                call?.enqueue(callback)
            } else {
                val map = LUtils.toMap(payReq)
                val call = payService?.createOrder(map)
                call?.enqueue(callback)
            }

        }
    }

    companion object {
        const val SDK_PAY_FLAG: Int = 1
    }
}
