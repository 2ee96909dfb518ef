/*
 * Dialog that edits the nickname and saves it to the server. newInstance sets nick before the
 * dialog is shown. onViewCreated then calls initView, which prefills the field and sends both
 * buttons to onClick. Confirm rejects empty text or text with sensitive words, then sends the nick
 * through modifySelfInfo. On success it reports back through onclickListener with ChooseCode.OK,
 * and it dismisses the dialog once the response arrives.
 */
package com.dorsavik.lovers.moudle.login

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.ToastUtil
import com.dorsavik.lovers.R
import com.dorsavik.lovers.base.App
import com.dorsavik.lovers.base.CompatDialogK
import com.dorsavik.lovers.databinding.DialogModifyNickBinding
import com.dorsavik.lovers.moudle.main.DollService
import com.dorsavik.lovers.util.SensitiveWordsUtils
import kotlin.jvm.JvmStatic
import org.json.JSONObject

class ModifyNickDialog : CompatDialogK<DialogModifyNickBinding>(), View.OnClickListener {
    /**
     * Holds the starting nickname, then the text read on confirm. It is set directly by
     * newInstance rather than placed in arguments.
     */
    var nick = ""

    companion object {
        @JvmStatic
        fun newInstance(nick: String): ModifyNickDialog {
            val args = Bundle()
            val dialog = ModifyNickDialog()
            // The arguments Bundle is empty; nothing is passed through it.
            dialog.arguments = args
            dialog.nick = nick
            return dialog
        }
    }

    private fun initView() {
        viewBinding.etNick.setText(nick)
        viewBinding.negative.setOnClickListener(this)
        viewBinding.positive.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.negative -> dismissAllowingStateLoss()
            R.id.positive -> {
                // nick is overwritten before validation, so a rejected entry still replaces the
                // stored value.
                nick = viewBinding?.etNick?.text?.toString()!!
                if (TextUtils.isEmpty(nick)) {
                    ToastUtil.show("请输入昵称")
                    return
                }

                if (SensitiveWordsUtils.contains(nick)) {
                    ToastUtil.show("昵称不能包含非法词汇")
                    return
                }
                // Only the nickname argument is non-null. The callback is built with
                // acceptNullData(true).
                App.retrofit.create(DollService::class.java)
                    .modifySelfInfo(
                        null, nick, null
                    )
                    .enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
                        override fun onCallback(t: BaseEntity<JSONObject>?, code: Int) {
                            // A code of zero or below skips the toast and the listener, so the
                            // caller hears nothing, and the dialog still closes.
                            if (code > 0) {
                                ToastUtil.show("昵称修改成功")
                                onclickListener?.onClick(nick, CompatDialogK.ChooseCode.OK)
                            }
                            dismissAllowingStateLoss()
                        }
                    }.acceptNullData(true))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
