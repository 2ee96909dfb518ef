/*
 * A dialog with two exits: tv_cancel opens CancelAccountActivity and tv_change restarts
 * LoginActivity through startNewTask. Either click then dismisses the dialog. The click listeners
 * are attached in onViewCreated, once the dialog's view exists.
 */
package com.dorsavik.lovers.moudle.login

import android.os.Bundle
import android.view.View
import com.dorsavik.lovers.R
import com.dorsavik.lovers.base.CompatDialogK
import com.dorsavik.lovers.databinding.DialogBindChangeBinding
import com.dorsavik.lovers.moudle.myinfo.CancelAccountActivity

class BindChangeDialog : CompatDialogK<DialogBindChangeBinding>(), View.OnClickListener {

    var nick: String = ""

    private fun bindClickListeners() {
        viewBinding.apply {
            tvChange.setOnClickListener(this@BindChangeDialog)
            tvCancel.setOnClickListener(this@BindChangeDialog)
        }
    }

    /**
     * Every click ends with a dismiss, even for an id the when does not match.
     * dismissAllowingStateLoss still works after the host has saved its state, where a plain
     * dismiss would throw.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_cancel -> {
                CancelAccountActivity.start(requireContext())
            }
            R.id.tv_change -> {
                LoginActivity.startNewTask(requireContext())
            }
        }
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
    }

    companion object {
        @JvmStatic
        fun newInstance(): BindChangeDialog {
            // The Bundle is left empty, so the dialog receives no arguments.
            val args = Bundle().apply {

            }
            val fragment = BindChangeDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
