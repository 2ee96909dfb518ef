/*
 * A confirmation dialog for a completed pairing. Its single tv_enter button reports ChooseCode.OK
 * with empty data to the listener given through setOnclickListener, then dismisses.
 * BindingLoversIdActivity uses that callback to go home.
 */
package com.dorsavik.lovers.moudle.login

import android.os.Bundle
import android.view.View
import com.dorsavik.lovers.base.CompatDialogK
import com.dorsavik.lovers.databinding.DialogBindingSuccessBinding

class BindingSuccessDialog : CompatDialogK<DialogBindingSuccessBinding>() {

    private fun bindClickListeners() {
        viewBinding.apply {
            tvEnter.setOnClickListener {
                onEnterClick(it)
            }
        }
    }

    private fun onEnterClick(view: View) {
        // The call is null-safe, so with no listener set, the tap only dismisses the dialog.
        onclickListener?.onClick("", ChooseCode.OK)
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
    }

    companion object {
        @JvmStatic
        fun newInstance(): BindingSuccessDialog {
            // No arguments are passed; the Bundle stays empty.
            val args = Bundle().apply {

            }
            val fragment = BindingSuccessDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
