/*
 * Screen for ending the couple relationship, gated by an agreement check box and a second
 * confirmation dialog. The check box's selected state is the consent flag: tvRemove shows a toast
 * until it is set, then opens a MessageDialog whose listener sends the removeRelation request.
 * Only a positive result code hands control to AppUtils.handRemoveRealtion. tvNoRemove simply
 * closes the screen.
 */
package com.dorsavik.lovers.moudle.myinfo

import android.content.Context
import android.content.Intent
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.ToastUtil
import com.dorsavik.lovers.base.App
import com.dorsavik.lovers.base.BaseKtActivity
import com.dorsavik.lovers.databinding.AcRemoveRelationBinding
import com.dorsavik.lovers.moudle.main.DollService
import com.dorsavik.lovers.util.AppUtils
import com.dorsavik.lovers.view.MessageDialog
import org.json.JSONObject

/**
 * 解除情侣关系
 */
class RemoveRelationActivity : BaseKtActivity<AcRemoveRelationBinding>() {
    override fun initData() {
        super.initData()
        viewBinding?.apply {
            tvRemove.setOnClickListener {
                // Consent is read straight from the view's selected flag, which ivCheck toggles
                // below.
                if (!ivCheck.isSelected) {
                    ToastUtil.show("请认真阅读解除情侣关系条例，并勾选中阅读并同意按钮")
                } else {
                    MessageDialog.newClean()
                        .setMsg("为了保障您的账号安全，请再次确认是否解除情侣关系，解除之后所有数据全部清空，且无法找回。")
                        .setButton("确认解除", "我再想想")
                        .setNegativeListener {
                            // Sent only after the second confirmation; the call runs
                            // asynchronously and its outcome arrives in onCallback.
                            App.retrofit.create(DollService::class.java).removeRelation()
                                .enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
                                    override fun onCallback(result: BaseEntity<JSONObject>?, code: Int) {
                                        // A code above zero leads to the follow-up handling; zero
                                        // or negative codes are ignored here.
                                        if (code > 0) {
                                            AppUtils.handRemoveRealtion(this@RemoveRelationActivity)
                                        }
                                    }
                                }.acceptNullData(true))

                        }
                        .showAllowingLoss(supportFragmentManager, null)
                }
            }

            tvNoRemove.setOnClickListener {
                finish()
            }

            ivCheck.setOnClickListener {
                // Each tap flips the flag that the tvRemove handler checks.
                ivCheck.isSelected = !ivCheck.isSelected

            }
        }
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, RemoveRelationActivity::class.java))
        }

    }
}
