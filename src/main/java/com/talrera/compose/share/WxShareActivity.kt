/*
 * Runs a WeChat share or login from a short-lived activity. initData loads the "wx" ShareConfig
 * and registers the app with the WeChat Open SDK. With no share parameters it starts an OAuth
 * login, and otherwise it sends a mini program, image or webpage message. The login path registers
 * an inner receiver for ACTION_WECHAT_AUTH_SUCCESS, trades the returned code for an access token
 * and then fetches the profile into thirdPartyUser(). wxApi and shareConfig are set in initData
 * and must exist before any send or request method runs. The send methods and the login callbacks
 * end by calling finish(), which unregisters the receiver.
 */
package com.talrera.compose.share

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Build
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.hjq.http.listener.OnHttpListener
import com.talrera.compose.bean.ShareConfig
import com.talrera.compose.bean.ShareParams
import com.talrera.compose.bean.ShareRespond
import com.talrera.compose.bean.ThirdPartyRespond
import com.talrera.compose.bean.WxOpenApi
import com.talrera.compose.bean.WxUnionidApi
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.ToastUtil
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.json.JSONObject

/**
 * 微信分享界面
 */
class WxShareActivity : BaseShareActivity() {

    /**
     * Stays null until initData creates it; the send methods and the login request all go through
     * this instance.
     */
    private var wxApi: IWXAPI? = null

    override fun initData() {
        // Looks up the config stored under the "wx" key; if it is missing, appId is null and is
        // still passed to the SDK below.
        shareConfig = ComposeManager.getShareManager()?.shareMap?.get("wx")
        wxApi = WXAPIFactory.createWXAPI(this@WxShareActivity, shareConfig?.appId)
        wxApi?.apply {
            registerApp(shareConfig?.appId)
            // Without the WeChat app nothing can be sent, so an empty ShareRespond is reported and
            // the activity closes; this return leaves initData itself, because apply is an inline
            // lambda.
            if (!isWXAppInstalled) {
                ToastUtil.show("请先安装微信")
                sendShareRespond(ShareRespond())
                finish()
                return
            }
            // With no share parameters the activity runs the login flow instead of sharing.
            val shareParams = shareParams()
            if (shareParams ==null){
                sendThirdPartyRespond(ThirdPartyRespond())
                // Code 2 is the default result, so a login that finishes before the profile is
                // fetched keeps code 2; only requestUserInfo raises it to 1.
                thirdPartyRespond()!!.platform = "wx"
                thirdPartyRespond()!!.code = 2
                // 注册广播监听
                wxReceiver = WxBroadcastReceiver()
                // The overload that takes a flag exists from API 33; RECEIVER_NOT_EXPORTED stops
                // other apps from delivering this action to the receiver.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    registerReceiver(wxReceiver, IntentFilter(ACTION_WECHAT_AUTH_SUCCESS), Context.RECEIVER_NOT_EXPORTED)
                } else {
                    registerReceiver(wxReceiver, IntentFilter(ACTION_WECHAT_AUTH_SUCCESS))
                }
                // The snsapi_userinfo scope asks for the profile permission that the later
                // sns/userinfo call relies on.
                val req = SendAuth.Req()
                req.scope = "snsapi_userinfo"
                req.state = "acme_app"
                wxApi?.sendReq(req)
            }else{
                // A bitmap held by ComposeManager takes the place of any bitmap in the parameters,
                // and the checks below depend on it.
                shareParams.bitmap = ComposeManager.shareBitmap
                // Checks run in a fixed order: mini program, then a bitmap, then an empty imageUrl
                // (webpage), and only then a download. For example, a non-empty imageUrl with no
                // bitmap reaches downloadImage.
                if (shareParams.typeMiniProgram){
                    // 发送小程序
                    sendMiniProgram()
                    return
                }
                if (shareParams.bitmap != null){
                    sendImage(shareParams.bitmap)
                    return
                }
                if (shareParams.imageUrl.isNullOrEmpty()){
                    // 发送网页
                    sendImage(null)
                    return
                }
                downloadImage()
            }
        }
    }

    private var shareConfig: ShareConfig? = null

    private var wxReceiver :WxBroadcastReceiver? = null

    companion object {

        /**
         * The receiver filters on this action and expects the broadcast to carry "errcode" and
         * "code" extras.
         */
        const val ACTION_WECHAT_AUTH_SUCCESS = "com.talrera.action_wechat_auth_success"

        @JvmStatic
        fun start(context: Context, shareParams: ShareParams) {
            val intent = Intent(context, WxShareActivity::class.java)
            // The activity reads this extra as its share parameters; the overload below puts no
            // extra and so leads to the login flow.
            intent.putExtra("params", shareParams)
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, WxShareActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Maps siteUrl to the mini program path, url to the fallback webpage, and filePath to
     * userName, as assigned below.
     */
    private fun sendMiniProgram() {
        val miniPragram = WXMiniProgramObject()
        miniPragram.path = shareParams()!!.siteUrl
        miniPragram.webpageUrl = shareParams()!!.url
        miniPragram.userName = shareParams()!!.filePath
        miniPragram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE

        val msg = WXMediaMessage(miniPragram)
        msg.title = shareParams()!!.title
        msg.thumbData = shareParams()!!.imageData
        val req = SendMessageToWX.Req().apply {
            transaction = makeTransaction("miniProgram")
            message = msg
            // Mini programs always go to a chat session and ignore shareParams.flag.
            scene = SendMessageToWX.Req.WXSceneSession
        }
        wxApi!!.sendReq(req)
        finish()
    }

    /**
     * Left empty; sending is started from initData instead.
     */
    override fun share() {
        // 留白
    }

    /**
     * Appends the current millisecond time to the type, giving a value such as "img123456" that
     * tags each request.
     */
    private fun makeTransaction(type: String):String {
        return type + System.currentTimeMillis()
    }

    /**
     * 通过授权码获取access_token
     */
    private fun requestAccessToken(code: String?) {
        val api = WxOpenApi()
        // Exchanges the authorization code for a token; the request carries the configured appId
        // and appSecret.
        api.url = "https://api.weixin.qq.com/sns/oauth2/access_token"
        api.appid = shareConfig?.appId
        api.secret = shareConfig?.appSecret
        api.code = code
        api.grant_type = "authorization_code"
        ComposeManager.get(this, api, object :OnHttpListener<String>{

            override fun onSucceed(result: String?) {
                val string = result ?: ""
                // An empty or null body ends the flow, leaving the result code at 2.
                if (string.isEmpty()) {
                    finish()
                    return
                }
                val json = JSONObject(string)
                // A response without "openid" counts as failure; otherwise both the token and the
                // openid go on to the profile request.
                if (json.has("openid")) {
                    val openId = json.getString("openid")
                    val accessToken = json.getString("access_token")
                    requestUserInfo(accessToken, openId)
                } else {
                    finish()
                }
            }

            override fun onFail(e: Exception?) {
                finish()
            }
        })
    }

    /**
     * 获取用户信息
     */
    private fun requestUserInfo(accessToken: String, openId: String) {
        val api = WxUnionidApi()
        api.url = "https://api.weixin.qq.com/sns/userinfo"
        api.access_token = accessToken
        api.openid = openId
        ComposeManager.get(this,api,object :OnHttpListener<String>{

            // optString and optInt fill in "" or 0 for missing fields, so a partial profile still
            // completes with code 1.
            override fun onSucceed(result: String?) {
                val string = result ?: ""
                if (string.isEmpty()) {
                    finish()
                    return
                }
                val json = JSONObject(string)
                thirdPartyUser()!!.unionId = json.optString("unionid")
                thirdPartyUser()!!.nick = json.optString("nickname")
                thirdPartyUser()!!.sex = json.optInt("sex")
                thirdPartyUser()!!.avatar = json.optString("headimgurl")
                thirdPartyUser()!!.country = json.optString("country")
                thirdPartyUser()!!.province = json.optString("province")
                thirdPartyUser()!!.city = json.optString("city")
                thirdPartyUser()!!.openId = json.optString("openid")
                thirdPartyUser()!!.accessToken = accessToken
                thirdPartyRespond()!!.code = 1
                // Attaches the filled user and closes the activity, ending the login.
                thirdPartyRespond()!!.user = thirdPartyUser()
                finish()
            }

            override fun onFail(e: Exception?) {
                finish()
            }
        })
    }

    inner class WxBroadcastReceiver: BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            if (TextUtils.equals(ACTION_WECHAT_AUTH_SUCCESS, intent?.action)) {
                // A missing extra gives -1, which matches no branch, so the else branch simply
                // closes the activity.
                val intExtra = intent?.getIntExtra("errcode", -1)
                when {
                    // Zero means the user approved, and the "code" extra then starts the token
                    // exchange.
                    intExtra == 0 -> {
                        val code = intent?.getStringExtra("code")
                        requestAccessToken(code)
                    }
                    intExtra == BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        ToastUtil.show("用户取消登录")
                        finish()
                    }
                    intExtra == BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                        ToastUtil.show("用户拒绝授权")
                        finish()
                    }
                    intExtra == BaseResp.ErrCode.ERR_BAN ->{
                        ToastUtil.show("应用签名问题")
                        finish()
                    }
                    else -> {
                        finish()
                    }
                }
            }
        }

    }

    private fun sendImage(bitmap: Bitmap?) {

        val req = SendMessageToWX.Req()
        val msg = WXMediaMessage()
        // A bitmap is sent as an image message; without one a webpage message is built from
        // siteUrl, title, text and imageData.
        if (bitmap !=null){
            val imageObject = WXImageObject(bitmap)
            msg.mediaObject = imageObject
            req.message = msg
            req.transaction = makeTransaction("img")
        }else{
            val webpageMsg = WXMediaMessage()
            // 网页分享
            val webpageObject = WXWebpageObject()
            webpageObject.webpageUrl = shareParams()!!.siteUrl
            webpageMsg.mediaObject = webpageObject

            webpageMsg.title = shareParams()!!.title
            webpageMsg.description = shareParams()!!.text
            webpageMsg.thumbData = shareParams()!!.imageData
            req.message = webpageMsg
            req.transaction = makeTransaction("webpage")
        }
        // The target scene for both image and webpage messages comes from shareParams.flag.
        req.scene = shareParams()!!.flag
        wxApi?.sendReq(req)
        // The activity closes right after the request is handed to WeChat; it does not wait for
        // the share result here.
        finish()
        LogUtil.d("微信分享页面关闭")
    }

    override fun downloadImage(){
        ToastUtil.show("正在拉起微信分享中，这个过程可能需要5-10秒，请耐心等候~")
        LogUtil.d("图片开始下载")
        // sendImage runs only from onResourceReady, after Glide has delivered the decoded bitmap.
        Glide.with(this@WxShareActivity).asBitmap()
            .load(shareParams()!!.imageUrl)
            .apply(RequestOptions())
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap,transition: Transition<in Bitmap>?) {
                    LogUtil.d("图片下载完成")
                    sendImage(resource)
                }
            })
    }

    override fun finish() {
        // Only the login flow registers the receiver; clearing the field keeps a repeated finish()
        // call from unregistering it a second time.
        if (thirdPartyRespond() != null && wxReceiver != null) {
            unregisterReceiver(wxReceiver)
            wxReceiver = null
        }
        super.finish()
    }

}
