/*
 * Drives QQ login and QQ/Qzone sharing through the Tencent SDK, with the activity itself acting as
 * the SDK's IUiListener. initData hands initAndShare to the disk IO executor, which creates the
 * Tencent instance from the "qq" ShareConfig and then logs in, shares to a QQ friend, or shares to
 * Qzone. SDK calls are sent back to the UI thread. Results arrive through onActivityResult and the
 * listener callbacks, which either continue the login chain (token, user info, union id) or post a
 * ShareRespond and finish. On exit, the base finish() posts any prepared login response.
 */
package com.talrera.compose.share

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.talrera.compose.bean.ShareConfig
import com.talrera.compose.bean.ShareParams
import com.talrera.compose.bean.ShareRespond
import com.talrera.compose.bean.ThirdPartyRespond
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.HttpDownloadAdapter
import com.talrera.compose.util.AppExecutors
import com.talrera.compose.util.LUtils
import com.talrera.compose.util.ToastUtil
import com.tencent.connect.UnionInfo
import com.tencent.connect.UserInfo
import com.tencent.connect.common.Constants
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import de.greenrobot.event.EventBus
import org.json.JSONObject
import java.io.File

class QQShareActivity : BaseShareActivity(), IUiListener {


    /**
     * QQ
     */
    var tencent: Tencent? = null

    /**
     * In login mode a failure response (code 2) is prepared up front, so any exit before a
     * successful profile fetch reports that code. QQUserInfoListener overwrites it with 1 on
     * success.
     */
    override fun initData() {
        if (shareParams == null) {
            thirdPartyRespond = ThirdPartyRespond()
            thirdPartyRespond!!.platform = "qq"
            thirdPartyRespond!!.code = 2
        }

        AppExecutors.diskIO().execute {
            initAndShare(this)
        }
    }

    /**
     * Code -19 also shows a toast asking the user to grant QQ read access to the shared file.
     * Share mode then reports the warning as result code 4, with the warning code as msg; login
     * mode just closes.
     */
    override fun onWarning(code: Int) {
        if (code == -19) {
            ToastUtil.show("请授权QQ访问分享的文件的读取权限!")
        }

        if (shareParams == null) {
            finish()
        } else {
            sendResult(code, 4)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only login and share request codes are forwarded to the SDK, which then calls back
        // onComplete, onCancel or onError on this activity.
        if (requestCode == Constants.REQUEST_LOGIN
            || requestCode == Constants.REQUEST_QZONE_SHARE
            || requestCode == Constants.REQUEST_QQ_SHARE
        ) {
            Tencent.onActivityResultData(requestCode, resultCode, data, this)
        }
    }

    override fun onCancel() {
        if (shareParams == null) {
            finish()
        } else {
            sendResult(null, 2)
        }
    }

    /**
     * In login mode the response is cast to a JSONObject carrying the token fields; in share mode
     * it is passed through as result code 1.
     */
    override fun onComplete(response: Any?) {
        if (shareParams == null) {
            handleLoginResponse(response as JSONObject)
        } else {
            sendResult(response, 1)
        }
    }

    override fun onError(e: UiError?) {
        if (shareParams == null) {
            finish()
        } else {
            sendResult(e, 3)
        }
    }

    /**
     * Qzone path. With no title it falls back to an image-only post, downloading the image first
     * when no local path exists; otherwise it posts a link share built by shareBundle.
     */
    override fun share() {
        if (shareParams!!.title.isNullOrEmpty()) {
            if (shareParams!!.imagePath.isNullOrEmpty()) {
                downloadImage()
            } else {
                shareImageToQzone()
            }
            return
        }

        val bundle = shareBundle
        runOnUiThread { doShareToQzone(this@QQShareActivity,bundle) }
    }

    /**
     * Storage permission is requested before imageUrl is downloaded to a file named from the
     * current millisecond timestamp plus ".png". After download the path is stored in shareParams,
     * and isShareToQQFriend picks QQ or Qzone. Denial or a download error just finishes without
     * posting a ShareRespond.
     */
    override fun downloadImage() {
        XXPermissions.with(this@QQShareActivity)
            .permission(Permission.WRITE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    ComposeManager.download(
                        this@QQShareActivity,
                        shareParams!!.imageUrl,
                        "${System.currentTimeMillis()}.png",
                        object : HttpDownloadAdapter() {
                            override fun onComplete(file: File?) {
                                super.onComplete(file)

                                shareParams!!.imagePath = file?.absolutePath
                                if (shareParams!!.isShareToQQFriend) {
                                    shareLocalImageToQQ()
                                } else {
                                    shareImageToQzone()
                                }
                            }

                            override fun onError(file: File?, e: Exception?) {
                                super.onError(file, e)
                                finish()
                            }
                        })
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    super.onDenied(permissions, never)
                    finish()
                }
            })
    }

    /**
     * 处理分享回执
     *
     * @param response
     */
    private fun sendResult(response: Any?, code: Int) {
        // Callers use 1 for complete, 2 for cancel, 3 for error and 4 for warning. msg is the
        // response's toString, or null on cancel. This respond is posted here directly, not
        // through the base class's shareRespond field.
        val shareRespond = ShareRespond()
        shareRespond.sharePlatform = "qq"
        shareRespond.code = code
        shareRespond.msg = response?.toString()
        EventBus.getDefault().post(shareRespond)
        finish()
    }

    /**
     * 分享网页给QQ好友，没有标题时分享本地图片
     */
    private fun shareWebToQQ() {
        // Same fallback as share(), except that the image-only case goes to a QQ friend instead of
        // Qzone.
        if (shareParams!!.title.isNullOrEmpty()) {
            if (shareParams!!.imagePath.isNullOrEmpty()) {
                downloadImage()
            } else {
                shareLocalImageToQQ()
            }
            return
        }

        val bundle = shareWebToQQBundle
        runOnUiThread {
            doShareWebToQQ(this@QQShareActivity,bundle)
        }
    }

    private val shareWebToQQBundle: Bundle
        private get() {
            val bundle = Bundle()
            bundle.putInt("req_type", 1)
            bundle.putString("title", shareParams!!.title)
            bundle.putString("summary", shareParams!!.text)
            bundle.putString("targetUrl", shareParams!!.siteUrl)
            // Prefers the remote imageUrl, then the local imagePath, else an empty string. For
            // example, an empty imageUrl with imagePath set sends the local path.
            val imageUrl =
                if (!TextUtils.isEmpty(shareParams!!.imageUrl)) shareParams!!.imageUrl else if (!TextUtils.isEmpty(
                        shareParams!!.imagePath
                    )
                ) shareParams!!.imagePath else ""
            bundle.putString("imageUrl", imageUrl)
            return bundle
        }

    /*
     * 分享本地图片给QQ
     */
    private fun shareLocalImageToQQ() {
        val bundle = Bundle()
        bundle.putInt("req_type", 5)
        bundle.putString("imageLocalUrl", shareParams!!.imagePath)
        runOnUiThread {
            doShareImageToQQ(this@QQShareActivity,bundle)
        }
    }

    /*
     * 分享本地图片给QZone
     */
    private fun shareImageToQzone() {
        val bundle = Bundle()
        // The Qzone image post takes a list, even though it holds only the one local path here.
        val imageUrls = ArrayList<String?>()
        imageUrls.add(shareParams!!.imagePath)
        bundle.putInt("req_type", 3)
        bundle.putStringArrayList("imageUrl", imageUrls)
        runOnUiThread {
            doPublishToQzone(this@QQShareActivity,bundle)
        }
    }

    private val shareBundle: Bundle
        get() {
            val bundle = Bundle()
            val imageUrls = ArrayList<String?>()
            bundle.putInt("req_type", 1)
            bundle.putString("title", shareParams!!.title)
            bundle.putString("summary", shareParams!!.text)
            bundle.putString("targetUrl", shareParams!!.siteUrl)
            // Both image sources are added when present: a remote URL and a local path give a
            // two-entry list, and neither gives an empty list.
            if (!TextUtils.isEmpty(shareParams!!.imageUrl)) {
                imageUrls.add(shareParams!!.imageUrl)
            }
            if (!TextUtils.isEmpty(shareParams!!.imagePath)) {
                imageUrls.add(shareParams!!.imagePath)
            }
            bundle.putStringArrayList("imageUrl", imageUrls)
            return bundle
        }

    /**
     * The constructor's response is the profile JSON from the earlier getUserInfo call, while
     * handleComplete receives the union id reply. Both fill the activity's thirdPartyUser.
     */
    private class QQUserInfoListener(
        private val response: JSONObject?,
        private val activity: QQShareActivity,
    ) :
        BaseUIListener() {

        override fun handleComplete(response: JSONObject?) {
            super.handleComplete(response)
            if (response != null) {
                val unionid = response.optString("unionid")
                activity.thirdPartyUser?.unionId = unionid
            }
            // 用户信息来自登录后获取的 UserInfo
            this.response?.let {
                // Gender maps to 1 only for the one matching string. Any other value, including a
                // missing key (optString returns ""), maps to 2.
                val gender: String = it.optString("gender")
                val sexInt = if (gender == "男") {
                    1
                } else {
                    2
                }

                val old = it.optString("figureurl_qq_2")
                // Strips backslashes from the avatar URL, so an escaped "\/" becomes "/".
                val newUrl = old.replace("\\", "")

                activity.thirdPartyUser!!.nick = it.optString("nickname")
                activity.thirdPartyUser!!.avatar = newUrl
                activity.thirdPartyUser!!.sex = sexInt
                activity.thirdPartyUser!!.province = it.optString("province")
                activity.thirdPartyUser!!.city = it.optString("city")
                activity.thirdPartyUser!!.country = it.optString("country")

                // Token and openId come from the Tencent instance that handleLoginResponse
                // configured.
                activity.thirdPartyUser!!.accessToken = activity.tencent!!.accessToken
                activity.thirdPartyUser!!.openId = activity.tencent!!.openId

                activity.thirdPartyRespond!!.code = 1
                activity.thirdPartyRespond!!.user = activity.thirdPartyUser
            }
            // Finishes even when the profile JSON is null, in which case the prepared code 2
            // response is what gets posted.
            activity.finish()
        }

        override fun handleError(e: UiError?) {
            super.handleError(e)
            activity.finish()
        }

        override fun handleWarning() {
            super.handleWarning()
            activity.finish()
        }

        override fun handleCancel() {
            super.handleCancel()
            activity.finish()
        }
    }

    fun getUnionId(response: JSONObject?) {
        // Relies on the token of the logged-in session, so it is reached only after
        // handleLoginResponse has applied it and the session is valid.
        val unionInfo: UnionInfo = UnionInfo(this, tencent!!.qqToken)
        unionInfo.getUnionId(QQUserInfoListener(response, this))
    }

    private fun handleLoginResponse(jsonObject: JSONObject) {
        // getString throws JSONException when any key is missing. The values are applied to the
        // SDK only when all three are non-empty.
        val accessToken = jsonObject.getString("access_token")
        val expires = jsonObject.getString("expires_in")
        val openId = jsonObject.getString("openid")
        if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(
                openId
            )
        ) {
            tencent!!.openId = openId
            tencent!!.setAccessToken(accessToken, expires)
        }

        // Only a valid session goes on to fetch the profile, which then chains into getUnionId.
        // Each failure callback finishes the activity.
        if (tencent!!.isSessionValid) {
            val info = UserInfo(this, tencent!!.qqToken)
            info.getUserInfo(object : BaseUIListener() {
                override fun handleComplete(response1: JSONObject?) {
                    super.handleComplete(response1)

                    getUnionId(response1)
                }

                override fun handleError(e: UiError?) {
                    super.handleError(e)
                    finish()
                }

                override fun handleWarning() {
                    super.handleWarning()
                    finish()
                }

                override fun handleCancel() {
                    super.handleCancel()
                    finish()
                }
            })
        }
    }

    companion object {

        private fun initAndShare(activity: QQShareActivity) {
            // Runs on the disk IO thread. The appId comes from the "qq" entry of the share
            // manager's config map, and the file provider authority is the app package name plus
            // ".fileprovider".
            val config = ComposeManager.getShareManager()?.shareMap?.get("qq") as ShareConfig
            activity.tencent = Tencent.createInstance(
                config.appId,
                activity,
                LUtils.getPackageName(activity) + ".fileprovider"
            )
            Tencent.setIsPermissionGranted(true)
            // No params means login, started on the UI thread with scope "all". Otherwise the
            // friend flag chooses between QQ sharing and Qzone sharing.
            if (activity.shareParams == null) {
                if (null != activity.tencent) {
                    activity.runOnUiThread { activity.tencent!!.login(activity, "all", activity) }
                }
            } else if (activity.shareParams!!.isShareToQQFriend) {
                activity.shareWebToQQ()
            } else {
                activity.share()
            }
        }

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, QQShareActivity::class.java))
        }

        /**
         * Each of these helpers is invoked on the UI thread and passes the activity as listener,
         * so results return through its IUiListener methods.
         */
        private fun doPublishToQzone(activity: QQShareActivity,bundle:Bundle) {
            activity.tencent!!.publishToQzone(activity, bundle, activity)
        }

        private fun doShareImageToQQ(activity: QQShareActivity,params:Bundle) {
            activity.tencent!!.shareToQQ(activity, params, activity)
        }

        private fun doShareToQzone(activity: QQShareActivity,params:Bundle) {
            activity.tencent!!.shareToQzone(activity, params, activity)
        }

        private fun doShareWebToQQ(activity: QQShareActivity,params:Bundle) {
            activity.tencent!!.shareToQQ(activity, params, activity)
        }

        @JvmStatic
        fun start(context: Context, shareParams: ShareParams) {
            val intent = Intent(context, QQShareActivity::class.java)
            intent.putExtra("params", shareParams)
            context.startActivity(intent)
        }
    }
}
