/*
 * Launch screen that gates the app on privacy consent, gathers device ids, then routes to login,
 * profile setup, pair binding or home. initData checks the stored consent. Agreeing leads through
 * onAfterPrivacyAgreed to initDeviceIds, whose callbacks mostly end in checkPromoteAndEnter. That
 * method starts activation with an ipv6 lookup and, after delyTime, sends message 100 or 200 to
 * the main-thread handler. The handler opens the next screen and then calls out().
 */
package com.dorsavik.lovers.moudle.login

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.im.IgnorFirstConnect
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.Tcallback
import com.talrera.compose.oaid.AppIdsUpdater
import com.talrera.compose.util.LogUtil
import com.dorsavik.lovers.R
import com.dorsavik.lovers.base.App
import com.dorsavik.lovers.base.BaseKtActivity
import com.dorsavik.lovers.bean.Account
import com.dorsavik.lovers.bean.Data
import com.dorsavik.lovers.bean.IPV6Info
import com.dorsavik.lovers.databinding.AcWelcomeBinding
import com.dorsavik.lovers.moudle.main.DollService
import com.dorsavik.lovers.moudle.main.HomeActivity
import com.dorsavik.lovers.util.AppUtils
import com.dorsavik.lovers.util.MyConstants
import com.dorsavik.lovers.util.MyContext
import com.dorsavik.lovers.view.MessageDialog
import com.tencent.mmkv.MMKV

/**
 * Welcome screen: privacy consent, device ids, then routing to the next page.
 */
class WelcomeActivity : BaseKtActivity<AcWelcomeBinding>(), IgnorFirstConnect {
    /**
     * Set from AppUtils.getPromoteDownFrom in checkPromoteAndEnter; this class only logs it.
     */
    var downLoadUrlFromClip: String = ""
    /**
     * Filled from the extInfo extra put by startWXLaunch; empty when the extra is absent.
     */
    var extInfo: String = ""
    val delyTime: Long = 2000

    // 100: not logged in, 200: logged in, 500: activation fallback when the ipv6 request is slow
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // The handler reacts only to 100, 200 and 500. out() runs after each of them, 500
            // included, and every call schedules finish() one second later.
            when (msg.what) {
                100 -> {
                    val intent = Intent(this@WelcomeActivity, LoginActivity::class.java)
                    intent.action = "action_outlogin"
                    startActivity(intent)
                }

                200 -> {
                    // Empty gender goes to CompleteBaseInfoActivity. With a gender but no pairId,
                    // haveBindPair == 1 goes to BindingLoversIdActivity and any other value goes
                    // to CompleteBaseInfoActivity. With both set, the user goes to HomeActivity.
                    if (TextUtils.isEmpty(App.myAccount.data.gender)) {
                        CompleteBaseInfoActivity.start(this@WelcomeActivity, App.myAccount.data.avatar, App.myAccount.data.nick)
                    } else if (TextUtils.isEmpty(App.myAccount.data.pairId)) {

                        if (App.myAccount.data.haveBindPair == 1) {
                            BindingLoversIdActivity.start(this@WelcomeActivity)
                        } else {
                            CompleteBaseInfoActivity.start(this@WelcomeActivity, App.myAccount.data.avatar, App.myAccount.data.nick)
                        }
                    } else {
                        HomeActivity.startFromWel(this@WelcomeActivity)
                    }
                }

                500 -> {
                    AppUtils.activateUser()
                }
            }
            out()
        }
    }

    private fun initDeviceIds(activity: WelcomeActivity) {
        val clipMsg = AppUtils.getClipboardMsg(activity)
        // Only clipboard text starting with h5@ is kept as App.downLoadUrl; any other text leaves
        // it unchanged.
        if (!TextUtils.isEmpty(clipMsg) && clipMsg.startsWith("h5@")) {
            App.downLoadUrl = clipMsg
        }
        ComposeManager.injectIMEI(activity, Account.isSidInvalid(), object : AppIdsUpdater {
            override fun onIdsValid(id: String?) {
                val msg = "获取到的imei为$id"
                MyConstants.IMEI = id
                LogUtil.d(msg)
                checkPromoteAndEnter()
            }

            override fun onIdsInValid() {
                useDeviceImei()
            }

            override fun onIdsRefuse() {
                checkPromoteAndEnter()
            }

            // The flow continues only after the user taps the dialog's single button.
            override fun onIdsHw() {
                MessageDialog.newClean().setMsg(getString(R.string.huawei_open_ids)).setButton("", "我知道了").singleButton().setOnClickListener {
                    checkPromoteAndEnter()
                }.showAllowingLoss(supportFragmentManager, null)
            }

            override fun onIdGetConfirm() {
            }

            // On a successful request, the certificate data goes to
            // ComposeManager.downloadOAIDPem. Only a failed request continues to
            // checkPromoteAndEnter from here.
            override fun onIdCertExpired() {
                // first update certificate
                App.phpRetrofit.create(DollService::class.java).reqPem().enqueue(object : Tcallback<BaseEntity<String>>() {
                    override fun onCallback(t: BaseEntity<String>?, code: Int) {
                        if (code > 0) {
                            ComposeManager.downloadOAIDPem(t?.data)
                        } else {
                            checkPromoteAndEnter()
                        }
                    }
                }.acceptNullData(true))
            }
        })
    }

    private fun checkPromoteAndEnter() {
        activateAndFetchIpv6()
        // The route decision runs later on the main thread. Its message waits delyTime (2000 ms),
        // then out() adds 1000 ms, so finish() comes about 3000 ms after this post.
        window.decorView.post {
            val clipText = AppUtils.getPromoteDownFrom()
            downLoadUrlFromClip = clipText
            LogUtil.dx("WelcomActivity-登录前进获取剪切板downLoad:$downLoadUrlFromClip")
            if (hasLoginToken()) {
                handler.sendEmptyMessageDelayed(200, delyTime)
            } else {
                // Without a token, the account is replaced by a fresh one with its own Data, so
                // the handler's later reads of App.myAccount.data find an object.
                App.myAccount = Account()
                App.myAccount.data = Data()
                handler.sendEmptyMessageDelayed(100, delyTime)
            }
        }
    }

    fun onAfterPrivacyAgreed() {
        App.mContext.onAfterHandler()
        mergeAgree()
    }

    private fun checkPrivacyAgree() {
        // Consent is read from the MMKV key privacy_policy, default false. Both agree paths write
        // it as true, so later launches skip the dialogs.
        if (!MMKV.defaultMMKV().decodeBool("privacy_policy", false)) {
            PrivacyPolicyDialog.newInstance().setClickNextListener(object : PrivacyPolicyDialog.ClickNextListener {
                override fun onRefuse() {
                    // show the second privacy dialog
                    PrivacyPolicyDialog2.newInstance().setClickNextListener(object : PrivacyPolicyDialog2.ClickNextListener {
                        override fun onRefuse() {
                            finish()
                        }

                        override fun onNext() {
                            MMKV.defaultMMKV().encode("privacy_policy", true)
                            onAfterPrivacyAgreed()
                        }
                    }).showAllowingLoss(supportFragmentManager, null)
                }

                override fun onNext() {
                    MMKV.defaultMMKV().encode("privacy_policy", true)
                    onAfterPrivacyAgreed()
                }
            }).showAllowingLoss(supportFragmentManager, null)
        } else {
            onAfterPrivacyAgreed()
        }
    }

    private fun mergeAgree() {
        val activity = this
        window.decorView.post { initDeviceIds(activity) }
    }

    private fun hasLoginToken(): Boolean {
        // True only when the account, its data and a non-empty token all exist.
        return (!(App.myAccount == null || App.myAccount.data == null) &&
                !TextUtils.isEmpty(App.myAccount.data.token))
    }

    private fun useDeviceImei() {
        MyConstants.IMEI = AppUtils.getIMEI()
        checkPromoteAndEnter()
    }

    private fun activateAndFetchIpv6() {
        // If no ipv6 reply arrives within 1000 ms, message 500 calls activateUser. A reply removes
        // the pending 500 and activates on its own. A reply after 500 has already run finds
        // nothing to remove, so activateUser runs twice.
        handler.sendEmptyMessageDelayed(500, 1000)
        App.ipv6Retrofit.create(DollService::class.java).ipv6.enqueue(object : Tcallback<BaseEntity<IPV6Info>>() {
            override fun onCallback(t: BaseEntity<IPV6Info>?, code: Int) {
                handler.removeMessages(500)
                // App.ipv6 is set only when the request succeeds and reports ipv6 as true;
                // activation happens either way.
                if (code > 0 && (t?.data?.ipv6 == true)) {
                    val ip = t?.data?.ip
                    App.ipv6 = ip
                    LogUtil.d("-ipv6---$ip")
                }
                AppUtils.activateUser()
            }
        })
    }

    override fun initData() {
        super.initData()
        AppUtils.checkAccount()
        checkPrivacyAgree()
        if (intent != null) {
            extInfo = intent?.getStringExtra("extInfo") ?: ""
            // MyContext.extInfo is overwritten only by a non-empty value.
            if (!TextUtils.isEmpty(extInfo)) {
                LogUtil.i("微信打开app，参数为：$extInfo")
                MyContext.extInfo = extInfo
            }
        }
    }

    fun out() {
        val activity = this
        handler.postDelayed({ activity.finish() }, 1000)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, backTo: Boolean) {
            val intent = Intent(context, WelcomeActivity::class.java)
            intent.putExtra("back", backTo)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startWXLaunch(context: Context, extInfo: String) {
            val intent = Intent(App.mContext, WelcomeActivity::class.java)
            intent.putExtra("extInfo", extInfo)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
