/*
 * Settings screen that shows the installed version, marks when a newer one is known, and routes
 * each row to its own screen or action. initData reads the latest version stored under latest_ver
 * in the default MMKV store, compares it through AppUtils.needUpdate, and keeps both results in
 * fields that the version row reads later. The activity is the single click listener for all six
 * rows, and onClick dispatches by view id. Logging out sends a logoff request without waiting for
 * its answer, then opens the login screen and calls AppUtils.logoff.
 */
package com.dorsavik.lovers.moudle.myinfo

import android.content.Context
import android.content.Intent
import android.view.View
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.ToastUtil
import com.dorsavik.lovers.R
import com.dorsavik.lovers.base.App
import com.dorsavik.lovers.base.AppConfig
import com.dorsavik.lovers.base.BaseKtActivity
import com.dorsavik.lovers.bean.Version
import com.dorsavik.lovers.databinding.AcSettingBinding
import com.dorsavik.lovers.moudle.login.LoginActivity
import com.dorsavik.lovers.moudle.main.DollService
import com.dorsavik.lovers.moudle.main.UpdateDialog
import com.dorsavik.lovers.moudle.main.WebViewActivity
import com.dorsavik.lovers.util.AppUtils
import com.dorsavik.lovers.view.MessageDialog
import com.tencent.mmkv.MMKV
import org.json.JSONObject

/**
 * 设置界面
 */
class SettingActivity : BaseKtActivity<AcSettingBinding>(), View.OnClickListener {

    /**
     * Set once in initData; it is not recomputed if the stored version changes while this screen
     * stays open.
     */
    var needUpdate: Boolean = false

    var newVersion: String = ""

    override fun initData() {
        super.initData()
        viewBinding?.apply {
            // Falls back to App.curVersion when nothing is stored, so in that case needUpdate
            // compares the current version with itself.
            newVersion = MMKV.defaultMMKV().decodeString("latest_ver", App.curVersion) ?: ""

            needUpdate = AppUtils.needUpdate(newVersion)

            tvVersion.text = App.curVersion
            // The new-version tip is visible only when needUpdate is true; otherwise it is removed
            // from the layout.
            tvNewVersionTip.visibility = if (needUpdate) View.VISIBLE else View.GONE

            arrayOf(
                clVersion, clRemove, clCancelAccount, clUserAgreement,
                clPrivacyPolicy, tvLogOut
            ).forEach {
                it.setOnClickListener(this@SettingActivity)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cl_version -> {
                if (needUpdate) {
                    // Builds the update info from stored values. downloadAddr and verIntro are
                    // passed as their own defaults, so a missing key keeps whatever a fresh
                    // Version holds.
                    UpdateDialog.newInstance(Version().apply {
                        newestVersion = newVersion
                        downloadAddr =
                            MMKV.defaultMMKV().decodeString("apk_url", downloadAddr)
                        verIntro = MMKV.defaultMMKV()
                            .decodeString("alwefjinfo", verIntro)
                        // Every update dialog opened from this row carries mustUpdate = 1.
                        mustUpdate = 1
                    }).showAllowingLoss(supportFragmentManager, null)
                } else {
                    ToastUtil.show("已经是最新版本！")
                }
            }
            R.id.cl_remove -> {//解除情侣关系
                RemoveRelationActivity.start(this)
            }
            R.id.cl_cancel_account -> {//注销账号
                CancelAccountActivity.start(this)
            }
            R.id.cl_user_agreement -> {
                WebViewActivity.toWebView(this, AppConfig.USERAGREEMENT_URL)
            }
            R.id.cl_privacy_policy -> {
                WebViewActivity.toWebView(this, AppConfig.H5_USER_PRIVACY_POLICY)
            }
            R.id.tv_log_out -> {
                MessageDialog.newClean()
                    .setTitle("是否确定要退出登录？")
                    .setButton("取消", "退出登录")
                    .setOnClickListener {
                        // Fire-and-forget: the empty callback ignores the result, and the
                        // navigation below does not wait for it.
                        App.retrofit.create(DollService::class.java).logoff()
                            .enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
                                override fun onCallback(result: BaseEntity<JSONObject>?, code: Int) {
                                }
                            }.acceptNullData(true))
                        val intent = Intent(this, LoginActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                        // Runs after the request is enqueued and the login screen is started.
                        AppUtils.logoff(this)
                    }
                    .showAllowingLoss(supportFragmentManager, null)
            }
        }
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SettingActivity::class.java))
        }

    }
}
