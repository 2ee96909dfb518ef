/*
 * Shows a dialog that lets the user pick one of three list filters, where each filter's position
 * is its state value. newInstance sets the state to preselect. setupContent builds the entries,
 * binds them through a RecyclerAdapter and marks that state as selected. Tapping an unselected
 * entry selects it, reports the adapter's selection with ChooseCode.OK and dismisses. Tapping the
 * entry that is already selected does nothing.
 */
package com.dorsavik.lovers.moudle.timeCapsule.dialog

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.dorsavik.lovers.R
import com.dorsavik.lovers.adpter.BaseViewHolder
import com.dorsavik.lovers.adpter.RecyclerAdapter
import com.dorsavik.lovers.base.CompatDialogK
import com.dorsavik.lovers.bean.HappyCheckLookInfo
import com.dorsavik.lovers.databinding.DialogHappyCheckLookBinding

class HappyCheckLookDialog : CompatDialogK<DialogHappyCheckLookBinding>() {
    companion object {
        @JvmStatic
        fun newInstance(state: Int): HappyCheckLookDialog {
            val bundle = Bundle()
            val fragment = HappyCheckLookDialog()
            fragment.arguments = bundle
            fragment.state = state
            return fragment
        }
    }

    /**
     * The index of the filter to preselect, where 0 is all lists, 1 is completed and 2 is not
     * completed.
     */
    var state = 0
    /**
     * The order matters, because each entry's index becomes its state.
     */
    var contentStr = arrayOf("全部清单", "已完成", "未完成")
    val contentList: MutableList<HappyCheckLookInfo> = ArrayList()
    /**
     * Assigned in setupContent before any row can be clicked, and the click handler reads
     * selectItem from it.
     */
    private lateinit var adapter: RecyclerAdapter<HappyCheckLookInfo>

    private fun setupContent() = viewBinding.run {
        //设置菜单
        contentStr.forEachIndexed { index, s ->
            val happyCheckLookInfo = HappyCheckLookInfo()
            happyCheckLookInfo.state = index
            happyCheckLookInfo.content = s
            contentList.add(happyCheckLookInfo)
        }

        recycle.layoutManager = LinearLayoutManager(requireContext())
        adapter = object :
            RecyclerAdapter<HappyCheckLookInfo>(context, R.layout.item_h_c_l, contentList) {
            override fun convert(
                helper: BaseViewHolder,
                item: HappyCheckLookInfo
            ) {
                helper.setText(R.id.tv_content, item.content)
                helper.setSelected(R.id.iv_check, item.isSelected)
                helper.setOnItemClickListener {
                    // Re-tapping the current choice leaves the dialog open and reports nothing.
                    if (item.isSelected) {
                        return@setOnItemClickListener
                    }
                    setSelectItem(item)
                    notifyDataSetChanged()
                    // Reports adapter.selectItem after setSelectItem has updated it with the
                    // tapped item.
                    onclickListener?.onClick(adapter.selectItem, ChooseCode.OK)
                    dismissAllowingStateLoss()

                }
            }
        }
        recycle.adapter = adapter
        close.setOnClickListener { dismissAllowingStateLoss() }
        // Applied after the adapter is attached, and it marks the initial choice by its index.
        adapter.setSelectItem(state)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Builds the list only after the base class has handled the new view.
        super.onViewCreated(view, savedInstanceState)
        setupContent()

    }
}
