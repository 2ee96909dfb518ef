/*
 * A menu dialog offering four entries, each opening a different activity, plus a close icon. The
 * four text views share the dialog's onClick, which briefly disables the tapped view, starts the
 * activity matching it and then dismisses the dialog. The close icon has its own listener and only
 * dismisses.
 */
package com.dorsavik.lovers.moudle.timeCapsule.dialog

import android.os.Bundle
import android.view.View
import com.dorsavik.lovers.base.CompatDialogK
import com.dorsavik.lovers.databinding.DialogTimeCapsuleBinding
import com.dorsavik.lovers.moudle.timeCapsule.HappniessWayActivity
import com.dorsavik.lovers.moudle.timeCapsule.LoveCalenderActivity
import com.dorsavik.lovers.moudle.timeCapsule.RememberDayActivity
import com.dorsavik.lovers.moudle.timeCapsule.SugaryPhotoActivity

class TimeCapsuleDialog: CompatDialogK<DialogTimeCapsuleBinding>(), View.OnClickListener {

    var msg: String = ""

    companion object {
        @JvmStatic
        fun newInstance(): TimeCapsuleDialog {
            val bundle = Bundle()
            val fragment = TimeCapsuleDialog()
            // The bundle is empty; nothing in this class reads arguments.
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.apply {
            ivClose.setOnClickListener(View.OnClickListener {
                dismissAllowingStateLoss()
            })
            // Registering the dialog itself routes all four entries through the single onClick
            // below.
            tvRememberDay.setOnClickListener(this@TimeCapsuleDialog)
            tvLoveDiary.setOnClickListener(this@TimeCapsuleDialog)
            tvPhotoAlbum.setOnClickListener(this@TimeCapsuleDialog)
            tvHappyWay.setOnClickListener(this@TimeCapsuleDialog)
        }
    }

    override fun onClick(v: View?) {
        // Guard against repeated taps for two seconds
        v?.isEnabled = false
        // The view is re-enabled after 2000 ms through its own message queue.
        v?.postDelayed({ v.isEnabled = true }, 2000)
        viewBinding.apply {
            // Views are matched against the binding's fields; a view matching none starts nothing
            // but is still dismissed below.
            when(v) {
                tvHappyWay -> {
                    // context is null once the fragment is detached, and then no activity starts.
                    context?.let {
                        HappniessWayActivity.start(it)
                    }
                }
                tvRememberDay -> {
                    context?.let {
                        RememberDayActivity.start(it)
                    }
                }
                tvLoveDiary -> {
                    context?.let {
                        LoveCalenderActivity.start(it)
                    }
                }
                tvPhotoAlbum -> {
                    context?.let {
                        SugaryPhotoActivity.start(it)
                    }
                }
            }
        }
        // Runs for every click routed here, after any activity start.
        dismissAllowingStateLoss()
    }
}
