/*
 * Asks whether to watch an ad and reports the choice through the optional onclickListener from
 * CompatDialogK, always with an empty string and a ChooseCode. The picture and the look button
 * both report OK, and the no button and the close icon both report CANCEL. Every path then
 * dismisses with state loss allowed, so with no listener set the dialog simply closes.
 */
package com.dorsavik.lovers.moudle.main.shop

import android.os.Bundle
import android.view.View
import com.dorsavik.lovers.base.CompatDialogK
import com.dorsavik.lovers.databinding.DialogLookAdBinding

class LookAdTipDialog : CompatDialogK<DialogLookAdBinding>() {

    companion object {

        @JvmStatic
        fun newInstance(): LookAdTipDialog {
            val args = Bundle()
            val fragment = LookAdTipDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.apply {
            ivPic.setOnClickListener(this@LookAdTipDialog::onPicClick)
            ivClose.setOnClickListener(this@LookAdTipDialog::onCloseClick)
            tvNo.setOnClickListener(this@LookAdTipDialog::onNoClick)
            tvLook.setOnClickListener(this@LookAdTipDialog::onLookClick)
        }
    }

    private fun onLookClick(view: View) {
        onclickListener?.onClick("", ChooseCode.OK)
        dismissAllowingStateLoss()
    }

    private fun onNoClick(view: View) {
        onclickListener?.onClick("", ChooseCode.CANCEL)
        dismissAllowingStateLoss()
    }

    private fun onCloseClick(view: View) {
        onclickListener?.onClick("", ChooseCode.CANCEL)
        dismissAllowingStateLoss()
    }

    private fun onPicClick(view: View) {
        onclickListener?.onClick("", ChooseCode.OK)
        dismissAllowingStateLoss()
    }
}
