/*
 * Asks the user for a recommend code and sends it to the server. The confirm button reads the text
 * field and shows a toast if the field is empty. Otherwise it enqueues DollService.writeCode
 * through App.retrofit. The dialog closes only when the cancel button is pressed or the callback
 * reports a positive code.
 */
package com.dorsavik.lovers.moudle.myinfo

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.ToastUtil
import com.dorsavik.lovers.R
import com.dorsavik.lovers.base.App
import com.dorsavik.lovers.base.CompatDialogK
import com.dorsavik.lovers.databinding.DialogWriteRecommendCodeBinding
import com.dorsavik.lovers.moudle.main.DollService
import org.json.JSONObject

class WriteRecommendCodeDialog : CompatDialogK<DialogWriteRecommendCodeBinding>(), View.OnClickListener {

    private fun setupViews() {
        viewBinding.run {
            negative.setOnClickListener(this@WriteRecommendCodeDialog)
            positive.setOnClickListener(this@WriteRecommendCodeDialog)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.negative -> dismissAllowingStateLoss()
            R.id.positive -> {
                // The !! throws NullPointerException if the binding or the text is null. Spaces
                // alone are not empty, so they pass the isEmpty check below.
                val code = viewBinding?.etCode?.text?.toString()!!
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show("请输入推荐码")
                    return
                }
                App.retrofit.create(DollService::class.java).writeCode(code).enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
                    // This Int parameter code hides the outer String code inside the callback.
                    override fun onCallback(result: BaseEntity<JSONObject>?, code: Int) {
                        // A zero or negative result leaves the dialog open and shows no message
                        // from this callback.
                        if (code > 0) {
                            ToastUtil.show("推荐码填写成功")
                            dismissAllowingStateLoss()
                        }
                    }

                }.acceptNullData(true))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    companion object {
        @JvmStatic
        fun newInstance(): WriteRecommendCodeDialog {
            return WriteRecommendCodeDialog().apply {
                arguments = Bundle().apply {
                }
            }
        }
    }
}
