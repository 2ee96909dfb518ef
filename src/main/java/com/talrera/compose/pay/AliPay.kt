/*
 * Pays through the Alipay SDK. createOrder sends the order request, and the shared base callback
 * passes the prepay response to pay. pay runs PayTask.payV2 on a background executor and posts the
 * returned map to the main thread through AliHandler. The handler treats status "9000" as success:
 * it either schedules the base class's server order check or reports success at once. Any other
 * status shows the SDK memo and reports failure. pay stores orderId and extraOrderId before the
 * SDK call so the handler can report them later.
 */
package com.talrera.compose.pay

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.fragment.app.FragmentActivity
import com.alipay.sdk.app.PayTask
import com.talrera.compose.bean.PayReq
import com.talrera.compose.bean.PayReqV2
import com.talrera.compose.bean.PayResult
import com.talrera.compose.bean.PrepayResp
import com.talrera.compose.bean.QueryOrderResp
import com.talrera.compose.util.AppExecutors
import com.talrera.compose.util.LUtils
import com.talrera.compose.util.ToastUtil

/**
 * 支付宝支付
 **/
class AliPay(act: FragmentActivity, service: PayService?, orderReq: PayReq)
    : PayChannel<PrepayResp>(act, service, orderReq) {

    companion object {
        /**
         * The Message.what value that AliHandler uses to recognise the posted payV2 result.
         */
        const val SDK_PAY_FLAG = 1
    }

    /**
     * Created lazily on the first pay, bound to the main looper, and reused for later payments on
     * this channel.
     */
    private var aliHandler: AliHandler? = null

    /**
     * Runs on the main looper, so dialog dismissal, toasts and payCallback calls happen on the UI
     * thread even though payV2 ran elsewhere.
     */
    inner class AliHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // msg.obj is the map that payV2 returned, cast without a type check.
                    val payResult = PayResult(msg.obj as Map<String, String>)

                    when {
                        "9000" == payResult.resultStatus -> { // 支付成功
                            // With the check enabled, success reaches payCallback only after
                            // PayChannel.queryOrder gets a positive server answer.
                            if (payReq.isCheckOrderAfterPay) {
                                scheduleOrderCheck()
                            } else {
                                showMessage(null)
                                payCallback?.onPayDone(true, orderId, null)
                            }
                            // The toast is shown as soon as the SDK reports success, even while
                            // the server check is still pending.
                            if (payReq.showSuccessTips){
                                ToastUtil.show("支付成功")
                            }
                        }
                        else -> {
                            showMessage(payResult.memo)
                            // On failure the callback gets only extraOrderId, inside an otherwise
                            // empty QueryOrderResp.
                            val queryOrderResp = QueryOrderResp()
                            queryOrderResp.extra = extraOrderId
                            payCallback?.onPayDone(false, orderId, queryOrderResp)
                        }
                    }
                }
            }
        }
    }

    override fun pay(data: PrepayResp) {
        val orderInfo = data.sign
        // Returns without calling payCallback, so the caller gets no onPayDone for a missing
        // signature.
        if (orderInfo.isNullOrEmpty()) {
            showMessage("未返回支付宝签名，配置出错，请联系客服！")
            return
        }

        orderId = data.orderId
        extraOrderId = data.extraOrderId

        if (aliHandler == null) {
            aliHandler = AliHandler(Looper.getMainLooper())
        }
        // payV2 blocks until the user finishes, so it runs off the main thread and hands its
        // result back through the handler.
        AppExecutors.diskIO().execute {
            val alipay = PayTask(activity)
            val result = alipay.payV2(orderInfo, true)

            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            aliHandler!!.sendMessage(msg)
        }
    }

    override fun checkChinaPay() {
    }

    /**
     * super.createOrder must run first because it builds requestBody for the POST path. Without
     * POST, the form map goes to createOldOrder when isOldCreateOrder is set, otherwise to
     * createOrder. Every path answers through callback.
     */
    override fun createOrder() {
        super.createOrder()

        if (payReq.isOpenPost) {
            when (payReq) {
                is PayReqV2 -> {
                    payService?.createOrderV2(requestBody)?.enqueue(callback)
                }
                else -> {
                    payService?.createOrder(requestBody)?.enqueue(callback)
                }
            }
        } else {
            if (payReq.isOldCreateOrder) {
                payService?.createOldOrder(LUtils.toMap(payReq))?.enqueue(callback)
            } else {
                payService?.createOrder(LUtils.toMap(payReq))?.enqueue(callback)
            }
        }
    }

}
