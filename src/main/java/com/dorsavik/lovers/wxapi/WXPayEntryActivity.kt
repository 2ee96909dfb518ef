/*
 * Inherits the intent handling from WXEntryActivity and replaces onResp. Only pay responses are
 * forwarded; login and share responses are dropped.
 */
package com.dorsavik.lovers.wxapi

import com.dorsavik.lovers.moudle.vip.payUtils.PayHelper
import com.talrera.compose.bean.WxPayResp
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import de.greenrobot.event.EventBus

/**
 * 微信支付的回调界面：把结果作为 WxPayResp 发给 PayHelper / WxPay。
 */
class WXPayEntryActivity : WXEntryActivity() {

    override fun onResp(resp: BaseResp?) {
        if (resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            val payResp = WxPayResp()
            payResp.success = resp.errCode == BaseResp.ErrCode.ERR_OK
            // The order id comes from PayHelper's shared field, not from the WeChat response.
            payResp.orderId = PayHelper.orderId
            EventBus.getDefault().post(payResp)
        }
        finish()
    }
}
