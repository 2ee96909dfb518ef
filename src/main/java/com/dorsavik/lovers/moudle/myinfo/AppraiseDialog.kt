/*
 * Shows a five-star rating dialog and passes the chosen star count to a follow-up dialog. Tapping
 * a star selects that star and every star to its left, clears the rest, and records the count in
 * position. The negative button closes the dialog. The positive button needs at least one star;
 * without one it shows a toast and the dialog stays open. Otherwise it opens AppraiseSuccessDialog
 * through childFragmentManager, so this dialog becomes that dialog's parent fragment, which the
 * follow-up dialog relies on to close both.
 */
package com.dorsavik.lovers.moudle.myinfo

import android.os.Bundle
import android.view.View

import com.talrera.compose.util.ToastUtil
import com.dorsavik.lovers.base.CompatDialogK
import com.dorsavik.lovers.databinding.DialogAppraiseBinding

import kotlin.jvm.JvmStatic

class AppraiseDialog : CompatDialogK<DialogAppraiseBinding>(), View.OnClickListener {

    /**
     * Number of selected stars, from 1 to 5; it stays 0 until a star is tapped.
     */
    var position = 0

    companion object {
        @JvmStatic
        fun newInstance(): AppraiseDialog {
            val args = Bundle()
            val fragment = AppraiseDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
    }

    private fun initListeners() {
        val binding = viewBinding
        binding.ivStar1.setOnClickListener(this)
        binding.ivStar2.setOnClickListener(this)
        binding.ivStar3.setOnClickListener(this)
        binding.ivStar4.setOnClickListener(this)
        binding.ivStar5.setOnClickListener(this)
        binding.negative.setOnClickListener(this)
        binding.positive.setOnClickListener(this)

    }

    override fun onClick(v: View) {
        val binding = viewBinding ?: return
        // Branches are chosen by identity (===) against the bound views. For example, tapping star
        // 3 selects stars 1 to 3, clears 4 and 5 and sets position to 3, so tapping a lower star
        // after a higher one lowers the rating.
        when {
            v === binding.ivStar1 -> {
                binding.ivStar1.isSelected = true
                binding.ivStar2.isSelected = false
                binding.ivStar3.isSelected = false
                binding.ivStar4.isSelected = false
                binding.ivStar5.isSelected = false
                position = 1
            }
            v === binding.ivStar2 -> {
                binding.ivStar1.isSelected = true
                binding.ivStar2.isSelected = true
                binding.ivStar3.isSelected = false
                binding.ivStar4.isSelected = false
                binding.ivStar5.isSelected = false
                position = 2
            }
            v === binding.ivStar3 -> {
                binding.ivStar1.isSelected = true
                binding.ivStar2.isSelected = true
                binding.ivStar3.isSelected = true
                binding.ivStar4.isSelected = false
                binding.ivStar5.isSelected = false
                position = 3
            }
            v === binding.ivStar4 -> {
                binding.ivStar1.isSelected = true
                binding.ivStar2.isSelected = true
                binding.ivStar3.isSelected = true
                binding.ivStar4.isSelected = true
                binding.ivStar5.isSelected = false
                position = 4
            }
            v === binding.ivStar5 -> {
                binding.ivStar1.isSelected = true
                binding.ivStar2.isSelected = true
                binding.ivStar3.isSelected = true
                binding.ivStar4.isSelected = true
                binding.ivStar5.isSelected = true
                position = 5
            }
            v === binding.negative -> {
                dismissAllowingStateLoss()
            }
            v === binding.positive -> {
                // Tapping the positive button before any star only shows the toast and returns, so
                // no follow-up dialog is opened.
                if (position < 1) {
                    ToastUtil.show("请点击星星，进行星级评价")
                    return
                }
                val fragment = AppraiseSuccessDialog.newInstance(position)
                // Showing it as a child lets AppraiseSuccessDialog cast its parentFragment to this
                // class and dismiss it.
                fragment.showAllowingLoss(childFragmentManager, null)
            }
        }
    }

}
