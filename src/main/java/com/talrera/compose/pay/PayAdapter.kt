/*
 * A PayCallback bound to PayConfigInfo and QueryOrderResp in which every event does nothing, so a
 * caller overrides only the events it needs. PayChannel.payCallback is typed as this class.
 * onPayInterrupt returns false by default.
 */
package com.talrera.compose.pay

import com.talrera.compose.bean.PayConfigInfo
import com.talrera.compose.bean.PayReq
import com.talrera.compose.bean.PayReqV2
import com.talrera.compose.bean.QueryOrderResp

/**
 * 支付回调适配器
 */
open class PayAdapter : PayCallback<PayConfigInfo, QueryOrderResp> {
    var isOpenPost: Boolean = false
    var isDevelop: Boolean = false

    override fun onCreateOrder(payReq: PayReq, orderId: String?, success: Boolean) {
    }

    override fun onPayBefore(info: PayConfigInfo?) {}

    override fun onPayBeforeParams(payReqV2: PayReqV2?) {}

    override fun onPayWxH5(data: String?) {}

    override fun onPayDone(success: Boolean, orderId: String?, info: QueryOrderResp?) {}

    /**
     * 结果显示时是否被拦截
     */
    override fun onPayInterrupt(): Boolean = false
}
