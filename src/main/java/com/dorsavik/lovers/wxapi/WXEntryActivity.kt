/*
 * Builds a WeChat API object from the share manager's WeChat app id and hands each incoming intent
 * to it. The result comes back through onReq or onResp. Every path ends in finish(), so the screen
 * never stays open. The class is open so the pay entry can reuse the intent handling and replace
 * onResp.
 */
package com.dorsavik.lovers.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.talrera.compose.bean.ShareRespond
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.share.ShareManager
import com.talrera.compose.share.WxShareActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import de.greenrobot.event.EventBus

/**
 * 微信登录、分享的回调界面。The login result goes to WxShareActivity's receiver as the
 * ACTION_WECHAT_AUTH_SUCCESS broadcast (errcode, code); a share result is posted as a ShareRespond.
 * WXPayEntryActivity takes the same WeChat hand-over and answers pay results.
 */
open class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private var wxApi: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing link anywhere in this chain yields a null app id, which is passed on to
        // createWXAPI as is.
        val appId = ComposeManager.getShareManager()?.shareMap?.get(ShareManager.TYPE_WX)?.appId
        wxApi = WXAPIFactory.createWXAPI(this, appId, false)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent so that getIntent() matches the intent being handled.
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent?) {
        // If handleIntent returns false, or there is no API object, the intent was not handled as
        // a WeChat callback, and the activity closes at once.
        if (wxApi?.handleIntent(intent, this) != true) {
            finish()
        }
    }

    override fun onReq(req: BaseReq?) {
        // Requests from WeChat are not served; the activity just closes.
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        when (resp) {
            is SendAuth.Resp -> {
                val intent = Intent(WxShareActivity.ACTION_WECHAT_AUTH_SUCCESS)
                // Limited to this app's package, so only its own receivers get the auth code.
                intent.setPackage(packageName)
                intent.putExtra("errcode", resp.errCode)
                intent.putExtra("code", resp.code)
                sendBroadcast(intent)
            }
            is SendMessageToWX.Resp -> {
                val respond = ShareRespond()
                respond.sharePlatform = "wx"
                // Maps the SDK code onto the ShareRespond scale: success is 1, user cancel is 2,
                // and every other code is 3.
                respond.code = when (resp.errCode) {
                    BaseResp.ErrCode.ERR_OK -> 1
                    BaseResp.ErrCode.ERR_USER_CANCEL -> 2
                    else -> 3
                }
                respond.msg = resp.errStr
                EventBus.getDefault().post(respond)
            }
        }
        // Any other response type falls through to here and only closes the activity.
        finish()
    }
}
