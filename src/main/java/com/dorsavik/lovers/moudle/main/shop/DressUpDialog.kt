/*
 * Shows a small dialog with two buttons that each post event 2031 on the default EventBus and then
 * dismiss. One button carries MainShopDialog.SHOPHOUSE and the other SHOPSTORAGE as the requested
 * page. The close icon only dismisses.
 */
package com.dorsavik.lovers.moudle.main.shop

import android.os.Bundle
import android.view.View
import com.talrera.compose.bean.MsgEvent
import com.dorsavik.lovers.base.CompatDialogK
import com.dorsavik.lovers.databinding.DialogDressUpBinding
import de.greenrobot.event.EventBus

class DressUpDialog : CompatDialogK<DialogDressUpBinding>(), View.OnClickListener {

    var msg = ""

    companion object {

        @JvmStatic
        fun newInstance(): DressUpDialog {
            val args = Bundle()
            val fragment = DressUpDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.apply {
            ivClose.setOnClickListener(this@DressUpDialog::onCloseClick)
            tvDressUpShop.setOnClickListener(this@DressUpDialog)
            tvMyStorage.setOnClickListener(this@DressUpDialog)
        }
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    /**
     * The tapped view is disabled for 2000 ms and re-enabled by a task posted on the view itself,
     * so a quick double tap cannot post two 2031 events before the dismiss takes effect.
     */
    override fun onClick(v: View?) {
        v?.isEnabled = false
        v?.postDelayed({
            enableView(v)
        }, 2_000)
        viewBinding.apply {
            when (v) {
                tvDressUpShop -> {
                    EventBus.getDefault().post(MsgEvent.obtain(2031, MainShopDialog.SHOPHOUSE))
                }
                tvMyStorage -> {
                    EventBus.getDefault().post(MsgEvent.obtain(2031, MainShopDialog.SHOPSTORAGE))
                }

            }
        }
        dismissAllowingStateLoss()
    }

    private fun enableView(view: View) {
        view.isEnabled = true
    }
}
