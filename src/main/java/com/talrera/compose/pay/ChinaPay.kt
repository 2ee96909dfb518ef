/*
 * Pays through the ChinaPay SDK. createOrder posts the order, and the base callback calls pay,
 * which starts the SDK's activity with the signed order info. The result is read later, when the
 * host activity resumes: UnregisterObserver calls checkChinaPay on ON_RESUME for this pay type.
 * checkChinaPay reads Utils.resultInfo and reports success, either directly or after a server
 * check, or reports failure. It then calls CPGlobalInfo.init().
 */
package com.talrera.compose.pay

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.chinapay.mobilepayment.activity.MainActivity
import com.chinapay.mobilepayment.global.CPGlobalInfo
import com.chinapay.mobilepayment.utils.Utils
import com.talrera.compose.bean.PayReq
import com.talrera.compose.bean.PayReqV2
import com.talrera.compose.bean.PrepayResp
import com.talrera.compose.bean.QueryOrderResp
import com.talrera.compose.util.LUtils
import com.talrera.compose.util.LogUtil

class ChinaPay(act: FragmentActivity, service: PayService?, orderReq: PayReq)
    : PayChannel<PrepayResp>(act, service, orderReq) {
    /**
     * 校验支付结果
     */
    override fun checkChinaPay() {
        // Returns with no effect when the SDK has stored no result, for example on a resume that
        // did not follow a payment.
        val result = Utils.resultInfo ?: return
        // A result with an empty respCode reports nothing but still reaches CPGlobalInfo.init
        // below.
        if (!result.respCode.isNullOrEmpty()) {
            LogUtil.dx("应答码：" + result.respCode + "\n应答描述：" + result.respMsg + "\n订单信息：" + result.orderInfo)
            if ("0000" == result.respCode) { //支付成功
                if (payReq.isCheckOrderAfterPay) {
                    scheduleOrderCheck()
                } else {
                    showMessage(null)
                    payCallback?.onPayDone(true, orderId, null)
                }
            } else { // 交易失败
                // orderId lives in the shared companion, so it is copied for the callback before
                // being cleared.
                val tmp = orderId
                val queryOrderResp = QueryOrderResp()
                queryOrderResp.extra = extraOrderId
                payCallback?.onPayDone(false, tmp, queryOrderResp)
                orderId = null
                showMessage(result.respMsg)
            }
        }
        // Runs for every non-null result, whether it was reported or skipped.
        CPGlobalInfo.init()
    }

    /**
     * Unlike AliPay there is no old-order endpoint: without POST, the form map always goes to
     * createOrder.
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
            payService?.createOrder(LUtils.toMap(payReq))?.enqueue(callback)
        }
    }

    override fun pay(data: PrepayResp) {
        // Stored before the SDK activity starts, so checkChinaPay can report the ids when the host
        // resumes.
        orderId = data.orderId
        extraOrderId = data.extraOrderId
        val mIntent = Intent(activity, MainActivity::class.java)
        mIntent.putExtra("orderInfo", data.sign)
        // A fixed mode value passed to the SDK along with the signature.
        mIntent.putExtra("mode", "00")
        activity!!.startActivity(mIntent)
    }
}
