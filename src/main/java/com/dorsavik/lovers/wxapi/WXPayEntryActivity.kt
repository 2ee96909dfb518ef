package com.dorsavik.lovers.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.dorsavik.lovers.moudle.vip.payUtils.PayHelper
import com.talrera.compose.bean.WxPayResp
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.share.ShareManager
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import de.greenrobot.event.EventBus

/**
 * 微信支付的回调界面：把结果作为 WxPayResp 发给 PayHelper / WxPay。
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private var wxApi: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appId = ComposeManager.getShareManager()?.shareMap?.get(ShareManager.TYPE_WX)?.appId
        wxApi = WXAPIFactory.createWXAPI(this, appId, false)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent?) {
        if (wxApi?.handleIntent(intent, this) != true) {
            finish()
        }
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        if (resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            val payResp = WxPayResp()
            payResp.success = resp.errCode == BaseResp.ErrCode.ERR_OK
            payResp.orderId = PayHelper.orderId
            EventBus.getDefault().post(payResp)
        }
        finish()
    }
}
