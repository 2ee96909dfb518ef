/*
 * Tip dialog with a negative and a positive button that both just close it. It reports no choice
 * back to its caller.
 */
package com.dorsavik.lovers.moudle.login

import android.os.Bundle
import android.view.View
import com.dorsavik.lovers.base.CompatDialogK
import com.dorsavik.lovers.databinding.DialogSameSexTipBinding

class SameSexTipDialog : CompatDialogK<DialogSameSexTipBinding>(), View.OnClickListener {
    companion object {
        @JvmStatic
        fun newInstance(): SameSexTipDialog {
            val args = Bundle()
            val fragment = SameSexTipDialog()
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
    }

    /**
     * The dialog itself is the click listener for both buttons.
     */
    private fun bindListeners() {
        viewBinding.let {
            it.negative.setOnClickListener(this)
            it.positive.setOnClickListener(this)
        }
    }


    override fun onClick(v: View) {
        // both buttons just close the dialog
        v.id
        dismissAllowingStateLoss()
    }
}
