/*
 * The event contract for a payment flow: T is the payment config type and R is the order-query
 * result. PayChannel calls onCreateOrder after the order response, with success defaulting to
 * true, and calls onPayDone once the outcome is known.
 */
package com.talrera.compose.pay

import com.talrera.compose.bean.PayReq
import com.talrera.compose.bean.PayReqV2

/**
 * 支付回调
 */
interface PayCallback<T, R> {
    /**
     * 订单创建回调
     */
    fun onCreateOrder(payReq: PayReq, orderId: String?, success: Boolean = true)

    /**
     * 支付信息获取回调
     */
    fun onPayBefore(info: T?)

    /**
     * 支付信息获取回调
     */
    fun onPayBeforeParams(payReqV2: PayReqV2?)

    fun onPayWxH5(data: String?)

    /**
     * 支付结果回调
     */
    fun onPayDone(success: Boolean, orderId: String?, info: R?)

    /**
     * 结果显示时是否被拦截
     */
    fun onPayInterrupt(): Boolean
}
