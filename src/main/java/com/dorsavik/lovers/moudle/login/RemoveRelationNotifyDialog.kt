/*
 * Notice shown once a relation is removed. When its view is created, it clears the account's
 * onceFlag, saves the whole account as JSON in MMKV, and asks the server to clear the DismissLover
 * flag. OK shows an encouraging toast and dismisses; close only dismisses.
 */
package com.dorsavik.lovers.moudle.login

import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.ToastUtil
import com.dorsavik.lovers.R
import com.dorsavik.lovers.base.App
import com.dorsavik.lovers.base.CompatDialogK
import com.dorsavik.lovers.databinding.DialogRemoveRelationNotifyBinding
import com.dorsavik.lovers.moudle.main.DollService
import com.tencent.mmkv.MMKV
import org.json.JSONObject

class RemoveRelationNotifyDialog : CompatDialogK<DialogRemoveRelationNotifyBinding>(), View.OnClickListener {
    companion object {
        @JvmStatic
        fun newInstance(): RemoveRelationNotifyDialog {
            val args = Bundle()
            val fragment = RemoveRelationNotifyDialog()
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleDialogContent()
    }

    private fun handleDialogContent() {
        // onClick handles tv_ok; the close X only dismisses.
        viewBinding.tvOk.setOnClickListener(this)
        viewBinding.close.setOnClickListener { dismissAllowingStateLoss() }

        // 重置自己的相关信息
        App.myAccount.data.onceFlag = ""
        val gson = Gson()
        MMKV.defaultMMKV().encode("save_my_account_data", gson.toJson(App.myAccount))
        App.retrofit.create(DollService::class.java).clearOnce("DismissLover").enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
            override fun onCallback(t: BaseEntity<JSONObject>?, code: Int) {
                // do nothing
            }

        }.acceptNullData(true))
    }

    /**
     * Clicks from any other view sent here are ignored.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.tv_ok) {
            ToastUtil.show("加油，愿美好将至，雨过天晴")
            dismissAllowingStateLoss()
        }
    }
}
