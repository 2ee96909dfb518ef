/*
 * Shows which third-party accounts (WeChat, QQ, phone) are bound and starts binding for unbound
 * ones. The "third" extra passed to start holds a string whose substrings "weixin", "qq" and
 * "phone" set the initial bound or unbound views. A WeChat or QQ tap stores bindType and calls
 * ComposeManager.login. The login result arrives as a ThirdPartyRespond event, whose unionId is
 * sent to DollService.bindThird, so bindType must be set before that event comes in. Phone binding
 * opens PhoneLoginActivity; a MsgEvent with what 1005 refreshes the masked number. The
 * onEventMainThread methods follow greenrobot EventBus's naming for main-thread delivery.
 */
package com.dorsavik.lovers.moudle.myinfo

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.bean.ThirdPartyRespond
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.ToastUtil
import com.dorsavik.lovers.R
import com.dorsavik.lovers.base.App
import com.dorsavik.lovers.base.BaseKtActivity
import com.dorsavik.lovers.bean.Account
import com.dorsavik.lovers.databinding.AcBindTypeBinding
import com.dorsavik.lovers.moudle.login.PhoneLoginActivity
import com.dorsavik.lovers.moudle.main.DollService

import de.greenrobot.event.EventBus

import kotlin.jvm.JvmStatic

import org.json.JSONObject

class BindTypeActivity : BaseKtActivity<AcBindTypeBinding>() {

    /**
     * The login most recently started, "wx" or "qq". The server response handler reads it to
     * choose the bind type and which views to switch.
     */
    var bindType = ""//wx  qq
    /**
     * Set from the "third" extra, or empty when the extra is missing.
     */
    var thirdBind = ""
    override fun initData() {
        super.initData()
        val binding = viewBinding ?: return

        intent.getStringExtra("third").let { thirdBind = it ?: "" }
        // When thirdBind is empty, no visibility branch runs and the views keep their layout
        // state, but the click listeners are still attached below.
        if (!TextUtils.isEmpty(thirdBind)) {
            if (thirdBind.contains("weixin")) {
                showView(binding.tvWxHasBind)
                hideView(binding.tvWxBind)
            } else {
                hideView(binding.tvWxHasBind)
                showView(binding.tvWxBind)
            }

            if (thirdBind.contains("qq")) {
                showView(binding.tvQqHasBind)
                hideView(binding.tvQqBind)
            } else {
                hideView(binding.tvQqHasBind)
                showView(binding.tvQqBind)
            }

            // Here only the number text and the button background change; the phone views'
            // visibility is left as it is.
            if ((thirdBind.contains("phone"))) {
                // mask the middle four digits of the phone number
                binding.tvPhone.text = if (Account.curPhone().isNullOrEmpty())
                    "未绑定" else Account.curPhone()!!.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")
                // The background depends on whether a phone number is stored, not on thirdBind.
                binding.tvPhoneBind.setBackgroundResource(if (Account.curPhone()
                        .isNullOrEmpty()
                ) R.drawable.me_bangding_btn else R.drawable.me_bangding_btn1)
            } else {
                hideView(binding.tvPhoneHasBind)
                showView(binding.tvPhoneBind)
            }
        }
        binding.tvWxBind.setOnClickListener { onWxBindClick(it) }
        binding.tvQqBind.setOnClickListener { onQqBindClick(it) }
        binding.tvPhoneBind.setOnClickListener { onPhoneBindClick(it) }
    }


    companion object {
        @JvmStatic
        fun start(context: Context, thirdBind: String?) {
            val intent = Intent(context, BindTypeActivity::class.java)
            intent.putExtra("third", thirdBind)
            context.startActivity(intent)
        }
    }

    private fun onWxBindClick(view: View) {
        bindType = "wx"
        ComposeManager.login(this, "wx")
    }

    private fun onQqBindClick(view: View) {
        bindType = "qq"
        ComposeManager.login(this, "qq")
    }

    private fun onPhoneBindClick(view: View) {
        PhoneLoginActivity.start(this, 1)
    }


    /**
     * Of the MsgEvent codes, only 1005 is handled; other codes are ignored.
     */
    fun onEventMainThread(msgEvent: MsgEvent) {
        when (msgEvent.what) {
            1005 -> {
                // Uses the same masking as initData; for example 13812345678 becomes 138****5678,
                // and a value with no run of 11 digits is shown unchanged.
                viewBinding.tvPhone.text = if (Account.curPhone()
                        .isNullOrEmpty()
                ) "未绑定" else Account.curPhone()!!.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")
                viewBinding.tvPhoneBind.setBackgroundResource(if (Account.curPhone()
                        .isNullOrEmpty()
                ) R.drawable.me_bangding_btn else R.drawable.me_bangding_btn1)
            }
        }
    }

    fun onEventMainThread(event: ThirdPartyRespond) {
        // A response without a user is ignored, so bindType stays set but no bind request is sent.
        if (event.user == null) return
        LogUtil.d("--user--" + event.user)

        val service = App.retrofit.create(DollService::class.java)
        service.bindThird(bindType, event.user.unionId).enqueue(object : Tcallback<BaseEntity<JSONObject?>?>() {
            override fun onCallback(baseBean: BaseEntity<JSONObject?>?, code: Int) {
                // Only a positive code counts as success; otherwise nothing changes on screen.
                if (code > 0) {
                    ToastUtil.show("绑定成功")
                    // The label defaults to WeChat and changes only for "qq", and it is posted
                    // with event code 2013.
                    var bindTypeTxt = "微信"
                    if (TextUtils.equals(bindType, "wx")) {
                        showView(viewBinding?.tvWxHasBind)
                        hideView(viewBinding?.tvWxBind)
                    } else if (TextUtils.equals(bindType, "qq")) {
                        showView(viewBinding?.tvQqHasBind)
                        hideView(viewBinding?.tvQqBind)
                        bindTypeTxt = "QQ"
                    }
                    EventBus.getDefault().post(MsgEvent.obtain(2013,bindTypeTxt))
                }
            }
        }.acceptNullData(true))
    }
}
