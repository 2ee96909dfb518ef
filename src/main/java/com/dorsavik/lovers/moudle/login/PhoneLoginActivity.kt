/*
 * Phone-number screen that sends an SMS code and then either logs in or binds the number,
 * depending on the "type" extra. The code button validates the number, checks the network and any
 * unfinished countdown, and asks the server for a code. On success it stores the number and starts
 * a 60-second SmsTimer. The login button validates number and code, then logs in (after getting a
 * device id from ComposeManager) or calls the bind endpoint. The companion's tempTime outlives the
 * activity: ticks write the remaining time into it and onDestroy stamps endTime, so reopening the
 * screen for the same number resumes the countdown.
 */
package com.dorsavik.lovers.moudle.login

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.CountDownTimer
import android.text.TextUtils
import com.google.gson.Gson
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.LUtils
import com.talrera.compose.util.ToastUtil
import com.dorsavik.lovers.R
import com.dorsavik.lovers.base.App
import com.dorsavik.lovers.base.BaseKtActivity
import com.dorsavik.lovers.bean.Data
import com.dorsavik.lovers.bean.PhoneTime
import com.dorsavik.lovers.databinding.AcPhoneLoginBinding
import com.dorsavik.lovers.moudle.main.DollService
import com.dorsavik.lovers.moudle.main.HomeActivity
import com.dorsavik.lovers.util.FormatUtils
import com.dorsavik.lovers.util.MyConstants
import com.dorsavik.lovers.util.SystemUtil
import com.dorsavik.lovers.view.MessageDialog
import com.dorsavik.push.MixPushManager
import com.tencent.mmkv.MMKV
import de.greenrobot.event.EventBus
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import org.json.JSONObject

class PhoneLoginActivity:BaseKtActivity<AcPhoneLoginBinding>() {
    companion object{
        const val TYPE_LOGIN = 0
        const val TYPE_BIND = 1
        const val TYPE_CHANGE_BIND = 2

        /**
         * Static, so it survives across instances; it stays null until updateLoginUi points it at
         * loginTime, and requestCode dereferences it with !!, relying on initData having run
         * first.
         */
        @JvmField
        var tempTime: PhoneTime? = null
        /**
         * One shared instance whose type is set per mode by updateLoginUi and sent, as a string,
         * with the code request.
         */
        @JvmField
        var loginTime = PhoneTime()

        @JvmStatic
        fun start(context: Context, type: Int) {
            val i = Intent(context, PhoneLoginActivity::class.java)
            i.putExtra("type", type)
            context.startActivity(i)
        }
    }

    var type = 0
    /**
     * False when a leftover countdown is resumed, so ticks then do not rewrite the button text.
     */
    var isShowTimeDown = false
    var timer: SmsTimer? = null
    /**
     * Whitespace-stripped copies of the inputs; they are refreshed on each click and read by the
     * network calls.
     */
    var phone: String = ""
    var vCode: String = ""

    override fun initData() {
        super.initData()
        type = intent.getIntExtra("type", 0)
        updateLoginUi()

        viewBinding?.tvCode?.setOnClickListener {
            if (checkPhone()) {
                showLoadingProgress()
                requestCode()
            }
        }

        viewBinding?.tvLogin?.setOnClickListener {
            // All whitespace is removed, so "12 34" becomes "1234" before the empty check.
            vCode = viewBinding?.etCode?.text.toString().replace("\\s".toRegex(), "")
            if (checkPhone() && checkVCode()) {
                showLoadingProgress()
                if (type == TYPE_LOGIN) {
                    // The callback yields a string; "-2" hides the progress and shows a consent
                    // dialog without logging in, so the user must tap again after choosing, while
                    // any other value is stored as MyConstants.IMEI and used for login.
                    ComposeManager.loginBeforeIMEI(this, MyConstants.IMEI) {
                        if (TextUtils.equals(it, "-2")) {
                            dismissLoadingProgress()
                            MessageDialog.newClean()
                                .setMsg("我们需要获取您的手机状态信息，统计软件使用频率，请您悉知，整个过程不会泄漏您的任何隐私")
                                .setButton("不同意", "同意")
                                .setNegativeListener { _ -> ComposeManager.refuseLowIMEI() }
                                .setOnClickListener { ComposeManager.getLowIMEI() }
                                .showAllowingLoss(supportFragmentManager, null)
                        } else {
                            MyConstants.IMEI = it
                            loginWithPhone()
                        }
                    }
                } else {
                    requestBindPhone()
                }
            }
        }
    }

    /**
     * Only emptiness is checked here; the server validates the code itself.
     */
    private fun checkVCode(): Boolean {
        if (TextUtils.isEmpty(vCode)) {
            ToastUtil.show("请输入短信验证码")
            return false
        }
        return true
    }

    private fun requestBindPhone() {
        api.bindPhone(phone, vCode)
            .enqueue(object : Tcallback<BaseEntity<Int>>() {
                override fun onCallback(t: BaseEntity<Int>?, code: Int) {
                    dismissLoadingProgress()
                    // Only code 200 counts as success here, while login and code requests accept
                    // any code above 0; every callback dismisses the progress first.
                    if (code == 200) {
                        ToastUtil.show(getString(R.string.bind_success))
                        App.myAccount.data.phone = phone
                        EventBus.getDefault().post(MsgEvent.obtain(1005))
                        finish()
                    }
                }
            }.acceptNullData(true))
    }

    private fun checkPhone(): Boolean {
        // Re-read on every call so the latest input is used.
        phone = viewBinding?.etPhone?.text.toString().replace("\\s".toRegex(), "")
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号码")
            return false
        }
        if (!FormatUtils.verifyPhoneNumber(phone)) {
            ToastUtil.show("请输入正确的手机号码")
            return false
        }
        return true
    }

    //开始倒计时
    private fun startSmsTimer(mills: Long, showTimeDown: Boolean) {
        this.isShowTimeDown = showTimeDown
        // The old timer is cancelled first so only one countdown ever ticks.
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        timer = SmsTimer(mills, 1000)
        timer!!.start()
        // A fresh countdown disables the button; a resumed one leaves it clickable, and the next
        // tap is refused by canRequestCode because timer is non-null.
        viewBinding?.tvCode?.isClickable = !showTimeDown
    }

    //停止计时
    private fun stopSmsTimer() {
        // endTime lets canRequestCode later subtract the time elapsed since the screen closed.
        if (tempTime != null) tempTime!!.endTime = System.currentTimeMillis()
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

    //是否可以重新获取验证码
    private fun canRequestCode(): Boolean {
        // The last number that successfully received a code.
        val phoneOld = MMKV.defaultMMKV().decodeString("enterphone", "")
        //同一手机号且上次倒计时尚未结束时，继续剩余的倒计时
        if (tempTime?.time != 0L && tempTime?.endTime != 0L && TextUtils.equals(phone, phoneOld)) {
            if (timer != null) return false
            val currentTimeMillis = System.currentTimeMillis()
            // Example: 45000 ms were left and endTime was 10000 ms ago, so 35000 ms remain, 35 s,
            // and a 35000 ms timer resumes. A result under 1000 ms truncates to 0 s and a new
            // request is allowed.
            val time: Long =
                tempTime!!.time - (currentTimeMillis - tempTime!!.endTime)
            val seccond = time / 1000
            if (seccond > 0) {
                startSmsTimer(seccond * 1000, false)
                return false
            }
        }
        return true
    }

    //更新计时
    inner class SmsTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            if (isShowTimeDown) {
                // Example: 59400 ms left shows 59.
                viewBinding?.tvCode?.text = (millisUntilFinished / 1000).toString() + "秒后重新获取"
            }
            if (tempTime != null) tempTime!!.time = millisUntilFinished
        }

        override fun onFinish() {
            // Clearing timer and resetting tempTime lets the next canRequestCode call allow a
            // request.
            if (tempTime != null) tempTime!!.resetTime()
            viewBinding?.tvCode?.isClickable = true
            viewBinding?.tvCode?.text = "重新获取"
            timer = null
        }
    }

    private fun updateLoginUi() {
        val title: String
        val btnText: String
        when (type) {
            TYPE_LOGIN -> {
                loginTime.type = PhoneTime.PhoneType.LOGIN
                title = "手机号登录"
                btnText = "登录"
            }
            TYPE_BIND -> {
                // The bind title depends on whether the account already has a phone.
                if (TextUtils.isEmpty(App.myAccount.data.phone)) {
                    title = getString(R.string.bind_phone)
                } else {
                    title = getString(R.string.change_phone)
                }
                btnText = getString(R.string.ensure)
                loginTime.type = PhoneTime.PhoneType.BIND
            }
            TYPE_CHANGE_BIND -> {
                title = getString(R.string.change_phone)
                btnText = getString(R.string.ensure)
                loginTime.type = PhoneTime.PhoneType.BIND
            }
            else -> {
                title = "手机号登录"
                btnText = "登录"
            }
        }
        tempTime = loginTime
        viewBinding?.tvLogin?.text = btnText
        viewBinding?.tvTitle?.text = title
    }

    override fun onDestroy() {
        // Cancels ticks that would touch views after destruction and records endTime for a later
        // resume.
        stopSmsTimer()
        super.onDestroy()
    }

    private fun loginWithPhone() {
        val pushType = MixPushManager.getInstance().pushType
        var pushToken: String? = MixPushManager.getInstance().pushToken
        if (!MMKV.defaultMMKV().decodeBool("push_open", true)) { //推送关闭，则上报的时候，push_token为null
            pushToken = null
        }

        // Sends number and code together with push info, device id, MAC address, brand, model, OS
        // release and App.ipv6.
        App.retrofit.create(DollService::class.java).login(phone,
            vCode,
            "phone",
            phone,
            "",
            "",
            "",
            pushToken,
            SystemUtil.getIMEI(),
            SystemUtil.getLocalMacAddressFromWifiInfo(this),
            "",
            Build.BRAND,
            Build.MODEL,
            Build.VERSION.RELEASE,
            App.ipv6,
            pushType).enqueue(object : Tcallback<BaseEntity<Data?>>() {
            override fun onCallback(t: BaseEntity<Data?>?, code: Int) {
                dismissLoadingProgress()
                // On success the returned data replaces the in-memory account, event 2008 is
                // posted, and the whole account is saved as JSON under "save_my_account_data".
                if (code > 0) {
                    App.myAccount.data = t?.data
                    EventBus.getDefault().post(MsgEvent.obtain(2008))
                    val mKtGson = Gson()
                    MMKV.defaultMMKV().encode("save_my_account_data", mKtGson.toJson(App.myAccount))
                    // Routed as the start routes a stored account: no gender to base info, no
                    // pair to binding (haveBindPair 1) or base info, a paired account home.
                    val d = App.myAccount.data
                    if (TextUtils.isEmpty(d?.gender) || (TextUtils.isEmpty(d?.pairId) && d?.haveBindPair != 1)) {
                        CompleteBaseInfoActivity.start(this@PhoneLoginActivity, d?.avatar ?: "", d?.nick ?: "")
                    } else if (TextUtils.isEmpty(d?.pairId)) {
                        BindingLoversIdActivity.start(this@PhoneLoginActivity)
                    } else HomeActivity.newInstance(this@PhoneLoginActivity, false)
                    App.cleanBeforeKick(HomeActivity::class.java.simpleName)
                }
            }
        })
    }

    private fun requestCode() {
        // Both early exits dismiss the progress the click showed.
        if (!LUtils.isNetworkAvailable(App.mContext)) {
            dismissLoadingProgress()
            ToastUtil.show(getString(R.string.get_code_network_error))
            return
        }
        if (!canRequestCode()) {
            dismissLoadingProgress()
            ToastUtil.show(getString(R.string.get_code_too_much))
            return
        }
        App.retrofit.create(DollService::class.java).code(phone, tempTime!!.type.toString())
            .enqueue(object : Tcallback<BaseEntity<JSONObject?>>() {
                override fun onCallback(t: BaseEntity<JSONObject?>?, code: Int) {
                    dismissLoadingProgress()
                    if (code > 0) {
                        // The number is stored only after a successful send, so canRequestCode
                        // compares against a number that really got a code.
                        MMKV.defaultMMKV().encode("enterphone", phone)
                        startSmsTimer((60 * 1000).toLong(), true)
                    }
                }
            }.acceptNullData(true))
    }
}
