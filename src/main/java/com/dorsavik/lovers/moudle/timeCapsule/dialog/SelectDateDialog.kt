/*
 * Lets the user pick a single date and reports it as a Long through the base dialog's click
 * listener with ChooseCode.OK. The type set by newInstance only chooses the title text. Cancelling
 * closes the dialog without calling the listener. The picker's range and starting date are set
 * last, after the buttons are wired.
 */
package com.dorsavik.lovers.moudle.timeCapsule.dialog

import android.os.Bundle
import android.view.View
import com.talrera.compose.util.LogUtil
import com.dorsavik.lovers.base.CompatDialogK
import com.dorsavik.lovers.databinding.DialogSelectDateBinding
import com.dorsavik.lovers.util.FormatUtils

class SelectDateDialog : CompatDialogK<DialogSelectDateBinding>() {
    /**
     * Read only in onViewCreated to pick the title, and defaults to SELECT_DATE.
     */
    var type = Type.SELECT_DATE

    companion object {
        @JvmStatic
        fun newInstance(type: Type): SelectDateDialog {
            val args = Bundle()
            val fragment = SelectDateDialog()
            fragment.type = type
            fragment.arguments = args
            return fragment
        }
    }

    enum class Type {
        LOVE_START_DATE, SELECT_DATE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.let {
            if (Type.LOVE_START_DATE == type) {
                it.tvTitleText.text = "我们是在这一天开始恋爱的"
            } else {
                it.tvTitleText.text = "选择日期"
            }
            it.positive.setOnClickListener { _ ->
                LogUtil.i("选择的日期：${it.datePickerView.dateString} long=${it.datePickerView.dateLong}")
                // A null dateLong from the picker is sent as 0L, so the listener always receives a
                // Long.
                getOnclickListener()?.onClick(it.datePickerView.dateLong ?: 0L, ChooseCode.OK)
                dismissAllowingStateLoss()
            }
            it.negative.setOnClickListener {
                dismissAllowingStateLoss()
            }
            // Limits choices to a fixed range and opens on today's date, formatted by FormatUtils.
            it.datePickerView.setDate("1980-01-01", "2123-12-31", FormatUtils.transformToDateY_M_D(System.currentTimeMillis()))
        }
    }
}
