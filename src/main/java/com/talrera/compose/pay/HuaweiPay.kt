/*
 * Pay channel whose order is created through the pay service, but whose pay step never charges.
 * The pay step records both order ids, shows a message and reports the payment as not done.
 */
package com.talrera.compose.pay

import androidx.fragment.app.FragmentActivity
import com.talrera.compose.bean.PayReq
import com.talrera.compose.bean.PrepayResp
import com.talrera.compose.util.LUtils

/**
 * 华为支付：通过 huawei/payPreOrder 预下单。HMS IAP is not in this build, so the order is reported
 * unpaid.
 */
class HuaweiPay(act: FragmentActivity, service: PayService?, orderReq: PayReq)
    : PayChannel<PrepayResp>(act, service, orderReq) {

    override fun createOrder() {
        super.createOrder()
        // With no payService nothing is sent, so this call never leads to the callback.
        payService?.createHwOrder(LUtils.toMap(payReq))?.enqueue(callback)
    }

    override fun pay(data: PrepayResp) {
        orderId = data.orderId
        extraOrderId = data.extraOrderId
        showMessage("当前设备不支持华为支付")
        payCallback?.onPayDone(false, orderId, null)
    }

    override fun checkChinaPay() {
    }
}
