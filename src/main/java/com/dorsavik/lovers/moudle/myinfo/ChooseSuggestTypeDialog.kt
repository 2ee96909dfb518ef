/*
 * Shows a dialog listing three feedback categories as a single-choice list and reports the chosen
 * one when the positive button is pressed. When the view is created, handleDialogContent turns
 * each fixed label into a BuidSuggestInfo, binds the list to a RecyclerAdapter and preselects the
 * first entry. Tapping a row that is not selected passes it to the adapter's setSelectItem and
 * redraws every row, so the check marks follow the adapter's selection. onClick reads
 * adapter.selectItem, and either button closes the dialog.
 */
package com.dorsavik.lovers.moudle.myinfo

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorsavik.lovers.R
import com.dorsavik.lovers.adpter.BaseViewHolder
import com.dorsavik.lovers.adpter.RecyclerAdapter
import com.dorsavik.lovers.base.CompatDialogK
import com.dorsavik.lovers.bean.BuidSuggestInfo
import com.dorsavik.lovers.databinding.DialogChooseSuggestTypeBinding

/**
 * 选择反馈建议类型
 */
class ChooseSuggestTypeDialog : CompatDialogK<DialogChooseSuggestTypeBinding>(), View.OnClickListener {

    /**
     * Assigned in handleDialogContent during onViewCreated; onClick relies on it being set by the
     * time a button can be pressed.
     */
    private lateinit var adapter: RecyclerAdapter<BuidSuggestInfo>

    var contentStr = arrayOf("我有建议", "我需要帮助", "我要投诉")

    val contentList: MutableList<BuidSuggestInfo> = ArrayList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleDialogContent()
    }

    private fun handleDialogContent() {
        viewBinding.apply {
            contentStr.forEachIndexed { index, s ->
                contentList.add(BuidSuggestInfo().apply {
                    // Types are 1-based: index 0 gives type 1, so the third label gets type 3.
                    type = index + 1
                    content = s
                })
            }

            negative.setOnClickListener(this@ChooseSuggestTypeDialog)
            positive.setOnClickListener(this@ChooseSuggestTypeDialog)
            recycle.layoutManager = LinearLayoutManager(requireContext())
            adapter = object : RecyclerAdapter<BuidSuggestInfo>(
                context,
                R.layout.item_choose_suggest,
                contentList
            ) {

                override fun convert(helper: BaseViewHolder, item: BuidSuggestInfo) {
                    helper.setText(R.id.tv_content, item.content)
                    helper.setSelected(R.id.iv_check, item.isSelected)
                    helper.setOnItemClickListener {
                        // Tapping the row that is already selected does nothing, which avoids a
                        // needless full redraw.
                        if (!item.isSelected) {
                            setSelectItem(item)
                            notifyDataSetChanged()
                        }
                    }
                }
            }
            recycle.adapter = adapter
            // Starts with the first entry (type 1) selected, so it counts as the choice until the
            // user taps another row.
            adapter.setSelectItem(0)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): ChooseSuggestTypeDialog {

            val args = Bundle()

            val fragment = ChooseSuggestTypeDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.positive) {
            // Only the positive button reports a choice, and the listener is optional; with no
            // listener the choice is dropped, but the dialog still closes.
            onclickListener?.onClick(adapter.selectItem, ChooseCode.OK)
        }
        dismissAllowingStateLoss()
    }
}
