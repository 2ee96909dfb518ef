/*
 * Builds one share configuration per platform from values held by ComposeManager and checks
 * whether WeChat can be used. registerShare must run first, because it stores the context and
 * fills shareMap under the TYPE_ keys. checkWxConfig then reads the TYPE_WX entry and that context
 * to create wxApi.
 */
package com.talrera.compose.share

import android.content.Context

import com.talrera.compose.bean.ShareConfig
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.util.ToastUtil
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class ShareManager : IShareService {

    companion object {
        const val TYPE_WX = "wx"
        const val TYPE_QQ = "qq"
        const val TYPE_SINA_WEIBO = "sina"
    }
    private var context: Context? = null
    /**
     * Keyed by the TYPE_ constants; each registerShare call replaces all three entries with fresh
     * objects.
     */
    var shareMap = HashMap<String, ShareConfig>()
    var wxApi: IWXAPI? = null

    fun checkWxConfig(): Boolean {
        // Throws NullPointerException if registerShare has not yet filled the TYPE_WX entry.
        val shareConfig = shareMap[TYPE_WX]!!
        // wxApi is recreated on every call, so it always uses the latest registered appId.
        wxApi = WXAPIFactory.createWXAPI(context, shareConfig.appId)
        if (!wxApi!!.isWXAppInstalled) {
            //提示用户没有安装微信
            ToastUtil.show("请先安装微信,若已安装,请升级微信版本到最新版本!")
            return false
        }
        val wxSdkVersion = wxApi!!.wxAppSupportAPI
        // 最低支持的微信 SDK 版本
        if (wxSdkVersion < 570425345) {
            ToastUtil.show("您的微信版本较低，请安装最新版本!")
            return false
        }
        return true
    }

    override fun registerShare(context: Context) {
        this.context = context
        var shareConfig = ShareConfig()
        shareConfig.appId = ComposeManager.getInstance().wechatAppId
        shareConfig.appSecret = ComposeManager.getInstance().wechatAppSecret
        shareMap[TYPE_WX] = shareConfig

        shareConfig = ShareConfig()
        shareConfig.appId = ComposeManager.getInstance().qqAppId
        // The QQ entry gets only an appId; no secret or redirect URL is copied.
        shareMap[TYPE_QQ] = shareConfig

        shareConfig = ShareConfig()
        shareConfig.appId = ComposeManager.getInstance().sinaAppId
        shareConfig.appSecret = ComposeManager.getInstance().sinaAppSecret
        shareConfig.redirectUrl = ComposeManager.getInstance().sinaRedirectUrl
        shareMap[TYPE_SINA_WEIBO] = shareConfig
    }
}
