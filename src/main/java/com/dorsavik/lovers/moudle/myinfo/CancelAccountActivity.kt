/*
 * Handles deleting the user's account. tvCancelAccount only acts once ivCheck is selected, and it
 * then shows a confirmation dialog. That dialog's negative button, labelled "注销账号", sends the
 * cancelAccount request. On success, it starts LoginActivity in a new task and then calls
 * AppUtils.logoff with this activity. Without the tick, a toast asks the user to agree first, and
 * tvNoCancel simply closes the screen.
 */
package com.dorsavik.lovers.moudle.myinfo

import android.content.Context
import android.content.Intent
import android.text.Html

import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.ToastUtil
import com.dorsavik.lovers.R
import com.dorsavik.lovers.base.App
import com.dorsavik.lovers.base.BaseKtActivity
import com.dorsavik.lovers.databinding.AcCancelAccountBinding
import com.dorsavik.lovers.moudle.login.LoginActivity
import com.dorsavik.lovers.moudle.main.DollService
import com.dorsavik.lovers.util.AppUtils
import com.dorsavik.lovers.view.MessageDialog

import kotlin.jvm.JvmStatic

import org.json.JSONObject

/**
 * @Package: com.dorsavik.lovers.moudle.myinfo
 * @ClassName: CancelAccountActivity
 * @action: 注销账号
 */
class CancelAccountActivity : BaseKtActivity<AcCancelAccountBinding>() {


    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, CancelAccountActivity::class.java))
        }
    }

    override fun initData() {
        super.initData()
        binding?.apply {
            // The tip resource is parsed as HTML, so its markup shows as styled text.
            tvTips.setText(Html.fromHtml(getString(R.string.cancel_account_tip)))
            val activity = this@CancelAccountActivity
            //注销账号
            tvCancelAccount.setOnClickListener { v ->
                if (ivCheck.isSelected) {
                    //同意注销
                    MessageDialog.newClean().setMsg("为了保障您的账号安全，请再次确认是否注销账号，注销之后资产全部清空，且无法找回。")
                        .setButton("注销账号", "暂不注销")
                        .setNegativeListener { view ->
                            App.retrofit.create(DollService::class.java).cancelAccount()
                                .enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
                                    override fun onCallback(t: BaseEntity<JSONObject>?, id: Int) {
                                        // id > 0 counts as success; otherwise nothing happens and
                                        // the user stays on this screen.
                                        if (id > 0) {
                                            val aginIntent =
                                                Intent(
                                                    activity,
                                                    LoginActivity::class.java
                                                )
                                            aginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                            activity.startActivity(aginIntent)
                                            AppUtils.logoff(activity)
                                        }
                                    }
                                }.acceptNullData(true))
                        }.showAllowingLoss(activity.supportFragmentManager, null)
                } else {
                    //不同意注销
                    ToastUtil.show("请认真阅读注销账号条例，并勾选中阅读并同意按钮")
                }
            }
            //暂不注销
            tvNoCancel.setOnClickListener { v -> activity.finish() }

            // The selected state of ivCheck doubles as the agreement flag read by the
            // tvCancelAccount handler.
            ivCheck.setOnClickListener { v -> ivCheck.isSelected = !ivCheck.isSelected }
        }


    }
}
