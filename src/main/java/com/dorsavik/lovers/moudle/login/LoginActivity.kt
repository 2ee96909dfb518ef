/*
 * Login screen that requires the agreement checkbox before wx, qq or phone login, then registers
 * the user with the server and routes onward. A wx or qq tap goes startThirdPartyLogin →
 * ComposeManager.loginBeforeIMEI → startLogin → ComposeManager.login. The result returns as a
 * ThirdPartyRespond event; onEventMainThread copies it into the openId, nick, avatar and unionId
 * fields and calls loginToServer. loginToServer stores the response in App.myAccount, saves it as
 * JSON in MMKV, and opens profile completion, pair binding or the home screen. When
 * AppConfig.IS_SHOW_LOG is set, an extra panel lets testers switch the server environment and log
 * in with a typed token.
 */
package com.dorsavik.lovers.moudle.login

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.RadioGroup
import com.google.gson.Gson
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.bean.ShareRespond
import com.talrera.compose.bean.ThirdPartyRespond
import com.talrera.compose.im.IgnorFirstConnect
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.ToastUtil
import com.dorsavik.lovers.R
import com.dorsavik.lovers.base.App
import com.dorsavik.lovers.base.AppConfig
import com.dorsavik.lovers.base.BaseKtActivity
import com.dorsavik.lovers.bean.Account
import com.dorsavik.lovers.bean.Data
import com.dorsavik.lovers.databinding.AcLoginBinding
import com.dorsavik.lovers.moudle.main.DollService
import com.dorsavik.lovers.moudle.main.HomeActivity
import com.dorsavik.lovers.moudle.main.WebViewActivity
import com.dorsavik.lovers.util.AppUtils
import com.dorsavik.lovers.util.MyConstants
import com.dorsavik.lovers.util.SystemUtil
import com.dorsavik.lovers.view.MessageDialog
import com.dorsavik.push.MixPushManager
import com.tencent.mmkv.MMKV
import de.greenrobot.event.EventBus
import kotlin.jvm.JvmStatic
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Random

class LoginActivity : BaseKtActivity<AcLoginBinding>(), RadioGroup.OnCheckedChangeListener, IgnorFirstConnect {

    /**
     * Filled from the third-party result. loginToServer reads openId from this field, while nick,
     * avatar and unionId are passed to it as arguments.
     */
    private var openId = ""
    private var nick = ""
    private var unionId = ""
    private var avatar = ""
    /**
     * startLogin sets this to "wx" or "qq" before the SDK login, because the result arrives later
     * as an event that reads it to choose the server login type.
     */
    private var loginType = "wx" //登录方式


    companion object {

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }

        @JvmStatic
        fun startNewTask(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            // CLEAR_TASK only works together with NEW_TASK; the pair empties the task so this
            // screen becomes its only activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * 登录到服务器
     */
    private fun loginToServer(type: String, unionId: String, nick: String, avatar: String) {
        // pushType goes to the server as the last argument, cid. The push token is sent as null
        // when the "push_open" preference has been turned off; it defaults to on.
        val cid = MixPushManager.getInstance().pushType
        var pushToken = MixPushManager.getInstance().pushToken
        if (!MMKV.defaultMMKV().decodeBool("push_open", true)) {
            pushToken = null
        }
        // Besides the account identity, the request carries IMEI, the Wi-Fi MAC address, brand,
        // model, OS release and App.ipv6.
        App.retrofit.create(DollService::class.java)
            .login(
                "",
                "",
                type,
                unionId,
                this.openId,
                nick,
                avatar,
                pushToken,
                SystemUtil.getIMEI(),
                SystemUtil.getLocalMacAddressFromWifiInfo(this),
                "",
                Build.BRAND,
                Build.MODEL,
                Build.VERSION.RELEASE,
                App.ipv6,
                cid
            ).enqueue(object : Tcallback<BaseEntity<Data>>() {
                override fun onCallback(t: BaseEntity<Data>?, code: Int) {
                    dismissLoadingProgress()
                    // The spinner is already dismissed, so a code of zero or below just ends the
                    // attempt and leaves the user on this screen to retry.
                    if (code <= 0) return
                    // An existing Account is reused, so only its data is replaced.
                    if (App.myAccount == null) {
                        App.myAccount = Account()
                    }
                    App.myAccount?.data = t?.data
                    EventBus.getDefault().post(MsgEvent.obtain(2008))

                    //保存用户数据到本地
                    val gson = Gson()
                    MMKV.defaultMMKV().encode("save_my_account_data", gson.toJson(App.myAccount))

                    // Routing: an empty gender opens CompleteBaseInfoActivity. A set gender with
                    // haveBindPair == 1 and an empty pairId opens BindingLoversIdActivity; with a
                    // pairId it opens HomeActivity. Any other haveBindPair value opens
                    // CompleteBaseInfoActivity. Only the home branch calls finish(), so this
                    // screen stays beneath the other two.
                    if (TextUtils.isEmpty(App.myAccount?.data?.gender)) {
                        // avatar and nick here are loginToServer's parameters, so the profile
                        // screen is prefilled with the third-party values.
                        CompleteBaseInfoActivity.start(this@LoginActivity, avatar, nick)
                    } else {

                        /**
                         * haveBindPair为1时再根据pairId是否为空决定跳转
                         */
                        if (App.myAccount?.data?.haveBindPair == 1) {
                            if (TextUtils.isEmpty(App.myAccount?.data?.pairId)) {
                                BindingLoversIdActivity.start(this@LoginActivity)
                            } else {
                                //跳转到主页面
                                HomeActivity.newInstance(this@LoginActivity, false)
                                finish()
                            }
                        } else {
                            CompleteBaseInfoActivity.start(this@LoginActivity, avatar, nick)
                        }

                    }
                }
            })

    }

    private fun startLogin(imei: String, type: String) {
        loginType = type
        // The resolved IMEI is kept in MyConstants.IMEI, which is what later loginBeforeIMEI calls
        // receive.
        MyConstants.IMEI = imei
        LogUtil.i("加载：tv_login")
        // The spinner stays until loginToServer's callback, a ThirdPartyRespond with a null user,
        // or a ShareRespond event dismisses it.
        showLoadingProgress()
        ComposeManager.login(this, type)
    }

    private fun startThirdPartyLogin(type: String) {
        binding?.apply {
            // Agreement state lives only in ivCheck.isSelected, which its own click listener
            // toggles.
            if (!ivCheck.isSelected) {
                ToastUtil.show("请先阅读并勾选我同意用户协议和隐私政策")
                return
            }
            println("-aaa--111-")
            // Returns early when AppUtils.isFastClick reports a rapid repeat tap.
            if (AppUtils.isFastClick()) return
            ComposeManager.loginBeforeIMEI(this@LoginActivity, MyConstants.IMEI) { imei ->
                if (TextUtils.equals(imei, "-2")) {
                    MessageDialog.newClean()
                            .setMsg("我们需要获取您的手机状态信息，统计软件使用频率，请您悉知，整个过程不会泄漏您的任何隐私")
                            .setButton("不同意", "同意")
                            .setNegativeListener {
                                //拒绝获取imei号
                                ComposeManager.refuseLowIMEI()
                            }
                            .setOnClickListener {
                                ComposeManager.getLowIMEI()
                            }
                            .showAllowingLoss(supportFragmentManager, null)
                } else startLogin(imei, type)
            }
        }
    }

    override fun initData() {
        super.initData()
        binding?.apply {

            //显示或隐藏切换环境布局
            if (AppConfig.IS_SHOW_LOG) {
                // The radio group gets its listener only while the panel is shown.
                llLogin.visibility = View.VISIBLE
                rg.setOnCheckedChangeListener(this@LoginActivity)
            } else {
                llLogin.visibility = View.GONE
            }

            //微信
            ivWxLogin.setOnClickListener { startThirdPartyLogin("wx") }

            //手机登录
            ivPhoneLogin.setOnClickListener {
                if (!ivCheck.isSelected) {
                    ToastUtil.show("请先阅读并勾选我同意用户协议和隐私政策")
                    return@setOnClickListener
                }
                PhoneLoginActivity.start(this@LoginActivity, 0)
            }

            //qq
            ivQqLogin.setOnClickListener { startThirdPartyLogin("qq") }


            ivCheck.setOnClickListener {
                ivCheck.isSelected = !ivCheck.isSelected
            }


            //用户协议
            tvXieyi2.setOnClickListener {
                WebViewActivity.toWebView(this@LoginActivity, AppConfig.USERAGREEMENT_URL)
            }


            //隐私
            tvXieyi4.setOnClickListener {
                WebViewActivity.toWebView(this@LoginActivity, AppConfig.H5_USER_PRIVACY_POLICY)
            }


            //根据微信的token登录
            tvSend.setOnClickListener {
                // The typed token becomes unionId for a direct server login that skips the
                // third-party SDK.
                val token = binding?.etLogin?.text.toString()
                if (TextUtils.isEmpty(token)) {
                    ToastUtil.show("微信token不能为空")
                    return@setOnClickListener
                }

                /**
                 *  多环境配置要求
                 */
                if (rg.checkedRadioButtonId != R.id.rb2 && rg.checkedRadioButtonId != R.id.rb3) {
                    ToastUtil.show("大哥,请选择一个环境!")
                    return@setOnClickListener
                }

                // nextInt(100) gives 0–99, for example nick "测试人员42". avatar keeps whatever an
                // earlier third-party result set, or "" if there was none.
                nick = "测试人员" + Random().nextInt(100)
                unionId = token
                // This path always logs in with type "weixin".
                ComposeManager.loginBeforeIMEI(this@LoginActivity, MyConstants.IMEI) { imei ->
                    loginToServer("weixin", unionId, nick, avatar)
                }
            }
        }
        App.mContext.requestSensitiveWorld()
    }

    override fun onBackPressed() {
        // Only a launch with action "action_outlogin" makes Back ask for confirmation; otherwise
        // Back behaves normally.
        if (intent != null && TextUtils.equals(intent!!.action, "action_outlogin")) {
            back()
        } else {
            super.onBackPressed()
        }
    }

    /** 返回 */
    fun back() {
        // The negative listener runs App.cleanBeforeKick.
        MessageDialog.newInstance().setMsg("确认退出吗？").setButton("确认", "取消").setNegativeListener {
            //注销登录
            App.cleanBeforeKick()
        }.showAllowingLoss(supportFragmentManager, null)
    }

    override fun onCheckedChanged(radioGroup: RadioGroup?, id: Int) {
        // An id other than rb2 or rb3 leaves environment as "", and that value is still saved
        // under "environment".
        var environment = ""
        when (id) {
            R.id.rb2 -> {
                //测试环境
                environment = "TEST"
                AppConfig.environment = AppConfig.Environment.TEST
                // Only TEST shows the llIdLogin row.
                binding?.llIdLogin?.visibility = View.VISIBLE
            }
            R.id.rb3 -> {
                //生产环境
                environment = "OPERATION"
                AppConfig.environment = AppConfig.Environment.OPERATION
                binding?.llIdLogin?.visibility = View.GONE
                // Choosing production also removes the "dispatcher" key from MMKV.
                MMKV.defaultMMKV().remove("dispatcher")
            }
        }
        MMKV.defaultMMKV().encode("environment", environment)

        // Order: switchEnvironment runs first, then dispatchRetrofit is rebuilt from
        // MyConstants.DISPATCH_1, then getDispatchAddress runs.
        AppConfig.switchEnvironment()

        App.dispatchRetrofit = Retrofit.Builder().baseUrl(MyConstants.DISPATCH_1)
            .addConverterFactory(GsonConverterFactory.create())
            .client(AppConfig.provideOkHttpClient())
            .build()

        com.dorsavik.lovers.base.AppConfig.getDispatchAddress()
    }


    //第三方登录返回
    fun onEventMainThread(t: ThirdPartyRespond) {
        // A null user ends the attempt: the spinner is cleared and nothing is sent to the server.
        if (t.user == null) {
            dismissLoadingProgress()
            return
        }
        LogUtil.d("--user--" + t.user)
        //登录
        nick = t.user.nick
        openId = t.user.openId
        avatar = t.user.avatar
        unionId = t.user.unionId
        // The SDK type is mapped for the server: "wx" becomes "weixin", and "qq" passes through
        // unchanged.
        if (TextUtils.equals(loginType, "wx")) loginType = "weixin"
        loginToServer(loginType, unionId, nick, avatar)
    }

    override fun onEventMainThread(t: ShareRespond) {
        dismissLoadingProgress()
    }

    fun onEventMainThread(msgEvent: MsgEvent) {
        // Only what == 2023 closes this screen; every other code is ignored here.
        if (msgEvent.what == 2023) {
            finish()
        }
    }
}
