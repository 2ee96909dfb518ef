/*
 * Shows the follow-up dialog after a rating, where the star count decides both the text and what
 * the positive button does. A count of 5 replaces the title, message and button text and sends the
 * positive click to the app market. Any other count sends it to BuildVersionActivity. A click on
 * either button dismisses this dialog and then its parent, so it must be shown from an
 * AppraiseDialog's child fragment manager.
 */
package com.dorsavik.lovers.moudle.myinfo

import android.os.Bundle
import android.view.View

import com.dorsavik.lovers.R
import com.dorsavik.lovers.base.CompatDialogK
import com.dorsavik.lovers.databinding.DialogAppraiseSuccessBinding
import com.dorsavik.lovers.util.AppMarketUtils

import kotlin.jvm.JvmStatic

class AppraiseSuccessDialog: CompatDialogK<DialogAppraiseSuccessBinding>(),View.OnClickListener {

    var position = 0;

    companion object {
        @JvmStatic
        fun newInstance(position: Int): AppraiseSuccessDialog {
            val args = Bundle()
            val fragment = AppraiseSuccessDialog()
            args.putInt("position", position)
            fragment.arguments = args
            // position is set on the instance and also kept in the arguments bundle.
            fragment.position = position
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The count is read back from arguments because a fragment recreated by the system gets
        // its arguments bundle back but not fields set in newInstance; if there are no arguments,
        // the current field value is kept.
        position = arguments?.getInt("position", position) ?: position
        initViews()
    }

    private fun initViews() {
        val binding = viewBinding
        // Counts 1 to 4 keep the layout's default texts.
        if (position == 5) {
            binding.tvTitle.text = "开心到飞起来～"
            binding.tvMessage.text = "嘿嘿～可以在应用市场上也给个\n好评鼓励鼓励吗？"
            binding.positive.text = "去应用市场"
        }
        binding.negative.setOnClickListener(this)
        binding.positive.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Only the positive button gets extra handling; the negative button falls straight through
        // to the dismissals below.
        when (v.id) {
            R.id.positive -> {
                if (position == 5) {
                    //应用市场评分
                    AppMarketUtils.gotoMarket(requireContext())
                } else {
                    BuildVersionActivity.start(requireContext())
                }
            }
        }
        dismissAllowingStateLoss()
        (parentFragment as AppraiseDialog).dismissAllowingStateLoss()
    }


}
