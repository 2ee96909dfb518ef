/*
 * Runs either a Weibo login or a Weibo share inside a short-lived activity, and picks the mode by
 * whether shareParams is null. initData registers the SDK, then either starts OAuth authorization
 * or calls share. The SDK result comes back through onActivityResult, which forwards it to the
 * matching callback path. After a login, the profile is fetched and copied into thirdPartyRespond.
 * After a share, a ShareRespond is posted on EventBus.
 */
package com.talrera.compose.share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.hjq.http.listener.OnHttpListener
import com.talrera.compose.bean.ShareParams
import com.talrera.compose.bean.ShareRespond
import com.talrera.compose.bean.ThirdPartyRespond
import com.talrera.compose.bean.WbOpenApi
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.util.AppExecutors
import com.talrera.compose.util.ToastUtil
import com.sina.weibo.sdk.api.ImageObject
import com.sina.weibo.sdk.api.TextObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.WbAuthListener
import com.sina.weibo.sdk.common.UiError
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.WBAPIFactory
import com.sina.weibo.sdk.share.WbShareCallback

import de.greenrobot.event.EventBus

import org.json.JSONObject

class SinaShareActivity : BaseShareActivity(), WbAuthListener, WbShareCallback {

    companion object {
        /**
         * Permission scope passed into the AuthInfo that initData builds.
         */
        const val scope = "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"
        /**
         * Profile endpoint, queried after login with the returned access token and uid.
         */
        const val url = "https://api.weibo.com/2/users/show.json"

        @JvmStatic
        fun start(context: Context, shareParams: ShareParams) {
            val intent = Intent(context, SinaShareActivity::class.java)
            intent.putExtra("params", shareParams)
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, SinaShareActivity::class.java)
            context.startActivity(intent)
        }
    }

    private var wbApi: IWBAPI? = null

    override fun initData() {
        // Needs ShareManager.registerShare to have run already; otherwise one of the !! operators
        // throws.
        val shareConfig = ComposeManager.getShareManager()!!.shareMap[ShareManager.TYPE_SINA_WEIBO]!!
        val authInfo = AuthInfo(this, shareConfig.appId, shareConfig.redirectUrl, scope)
        wbApi = WBAPIFactory.createWBAPI(this)
        wbApi?.registerApp(this, authInfo)
        // The step runs on the main thread after a 400 ms delay. Login mode presets code 2 on
        // thirdPartyRespond, and that code stays unless onSucceed later sets it to 1.
        AppExecutors.mainThread().post({
            if (shareParams == null) {
                thirdPartyRespond = ThirdPartyRespond()
                thirdPartyRespond!!.platform = "sina"
                thirdPartyRespond!!.code = 2
                wbApi?.authorize(this, this)
            } else {
                share()
            }
        }, 400)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Uses the same null test as initData, so the result goes to the SDK call that started the
        // flow.
        if (shareParams == null) {
            wbApi?.authorizeCallback(this, requestCode, resultCode, data)
        } else {
            wbApi?.doResultIntent(data, this)
        }
    }

    override fun onCancel() {
        finish()
    }

    /**
     * A null token is ignored here, and nothing changes.
     */
    override fun onComplete(oauth2AccessToken: Oauth2AccessToken?) {
        if (oauth2AccessToken != null) {
            if (oauth2AccessToken.isSessionValid) {
                // An empty uid closes the activity with thirdPartyRespond still at code 2.
                if (oauth2AccessToken.uid.isNullOrEmpty()) {
                    finish()
                    return
                }
                val wbOpenApi = WbOpenApi()
                wbOpenApi.url = url
                wbOpenApi.access_token = oauth2AccessToken.accessToken
                wbOpenApi.uid = oauth2AccessToken.uid
                ComposeManager.get(this, wbOpenApi, object : OnHttpListener<String> {
                    @Throws(Exception::class)
                    override fun onSucceed(result: String?) {
                        if (result.isNullOrEmpty()) {
                            finish()
                            return
                        }
                        // optString and optInt return "" or 0 for missing keys, so a missing city
                        // is stored as "0".
                        val json = JSONObject(result)
                        val nickname = json.optString("name")
                        val openId = json.optString("id")
                        val file = json.optString("avatar_hd")
                        // Any gender other than "m", including a missing one, maps to 2.
                        val sex = if ("m" == json.optString("gender")) 1 else 2
                        val city = json.optInt("city")
                        val province = json.optInt("province")
                        // thirdPartyUser is not created in this method; it must already be
                        // non-null or these lines throw.
                        thirdPartyUser!!.nick = nickname
                        thirdPartyUser!!.unionId = openId
                        thirdPartyUser!!.sex = sex
                        thirdPartyUser!!.avatar = file
                        thirdPartyUser!!.city = city.toString()
                        thirdPartyUser!!.province = province.toString()
                        // Code 1 marks success, and the user is attached before finish.
                        thirdPartyRespond!!.code = 1
                        thirdPartyRespond!!.user = thirdPartyUser
                        finish()
                    }

                    override fun onFail(e: Exception?) {
                        finish()
                    }
                })
            } else {
                ToastUtil.show("授权失败")
                finish()
            }
        }
    }

    override fun onError(error: UiError?) {
        finish()
    }

    override fun share() {
        shareParams!!.bitmap = ComposeManager.shareBitmap
        // Only imageUrl values starting with "http" (which includes https) are downloaded.
        // Otherwise the message is sent with the ComposeManager.shareBitmap copied above.
        if (!TextUtils.isEmpty(shareParams!!.imageUrl) && shareParams!!.imageUrl.startsWith("http")) {
            downloadImage()
        } else {
            sendMultiMessage()
        }
    }

    private fun sendMultiMessage() {
        val weiboMessage = WeiboMultiMessage()
        // text is read without a null check. When text is empty, no TextObject is sent, so url and
        // title are dropped as well.
        if (shareParams!!.text.isNotEmpty()) {
            val textObject = TextObject()
            textObject.text = shareParams!!.text
            textObject.actionUrl = shareParams!!.url
            textObject.title = shareParams!!.title
            weiboMessage.textObject = textObject
        }
        val imageObject = ImageObject()
        // Image sources are tried in order: imageData, then bitmap, then imagePath. If none is
        // set, an empty ImageObject is still attached.
        when {
            shareParams!!.imageData != null -> {
                imageObject.imageData = shareParams!!.imageData
            }
            shareParams!!.bitmap != null -> {
                imageObject.setImageData(shareParams!!.bitmap)
            }
            shareParams!!.imagePath.isNotEmpty() -> {
                imageObject.imagePath = shareParams!!.imagePath
            }
        }
        weiboMessage.imageObject = imageObject
        // The outcome comes back through the doResultIntent branch of onActivityResult.
        wbApi!!.shareMessage(this, weiboMessage, false)
    }

    override fun downloadImage() {
        val requestOptions = RequestOptions()
        Glide.with(this)
                .asBitmap()
                .load(shareParams!!.imageUrl)
                .apply(requestOptions)
                .into(object : SimpleTarget<Bitmap>() {
                    // Only success is handled here. The downloaded bitmap replaces
                    // shareParams.bitmap, so sendMultiMessage uses it unless imageData is set.
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        shareParams!!.bitmap = resource
                        sendMultiMessage()
                    }
                })
    }

    /**
     * On share success, posts a ShareRespond with code 1 to EventBus subscribers. onCancel and
     * onError close the activity without posting anything.
     */
    override fun onComplete() {
        val respond = ShareRespond()
        respond.sharePlatform = "sina"
        respond.code = 1
        respond.msg = "分享成功"
        EventBus.getDefault().post(respond)
        finish()
    }
}
