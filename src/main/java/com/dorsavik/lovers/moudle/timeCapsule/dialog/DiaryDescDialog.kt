/*
 * Shows the message passed to newInstance in a scrollable text view, with one button that closes
 * the dialog.
 */
package com.dorsavik.lovers.moudle.timeCapsule.dialog

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View

import com.dorsavik.lovers.base.CompatDialogK
import com.dorsavik.lovers.databinding.DialogDiaryDescBinding

class DiaryDescDialog : CompatDialogK<DialogDiaryDescBinding>() {
    companion object {
        @JvmStatic
        fun newInstance(msg: String): DiaryDescDialog {
            val fragment = DiaryDescDialog()
            fragment.msg = msg
            return fragment
        }
    }

    /**
     * Must be set before the view is created, because onViewCreated reads it only once.
     */
    var msg: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)  = viewBinding.run{

        positive.setOnClickListener {
            dismissAllowingStateLoss()
        }
        tvMsg.text = msg
        // Lets text longer than the view scroll inside the TextView.
        tvMsg.movementMethod = ScrollingMovementMethod()

    }
}
