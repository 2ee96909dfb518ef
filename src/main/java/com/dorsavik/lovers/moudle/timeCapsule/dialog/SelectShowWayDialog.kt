/*
 * A dialog that lists ways in a RecyclerView and lets the user pick at most one by tapping.
 * newInstance stores the preselected id and the list in plain fields. onViewCreated marks the
 * matching entry, binds rows whose text colour and selected state follow each entity's select
 * flag, and wires the buttons. Confirming passes the selected entity to onclickListener with
 * ChooseCode.OK and dismisses; with nothing selected it only shows a toast.
 */
package com.dorsavik.lovers.moudle.timeCapsule.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talrera.compose.util.ToastUtil
import com.dorsavik.lovers.R
import com.dorsavik.lovers.base.App
import com.dorsavik.lovers.base.CompatDialogK
import com.dorsavik.lovers.databinding.DialogSelectWayBinding
import com.dorsavik.lovers.view.CommonItemDecoration

class SelectShowWayDialog: CompatDialogK<DialogSelectWayBinding>() {

    /**
     * Compared against WayEntity.id, not a list position; left at 0, the entry with id 0 is
     * preselected.
     */
    private var selectedId = 0
    /**
     * Holds the same list object passed to newInstance, so select flags changed here are visible
     * to the caller's entities.
     */
    var watList = arrayListOf<WayEntity>()
    lateinit var adapter: BaseQuickAdapter<WayEntity, BaseViewHolder>

    companion object {
        @JvmStatic
        fun newInstance(index: Int, list: ArrayList<WayEntity>): SelectShowWayDialog {
            val sugarPhotoDialog = SelectShowWayDialog().apply {
                // Written straight into fields before the view exists; onViewCreated reads them
                // when it builds the list.
                selectedId = index
                watList = list
            }

            return sugarPhotoDialog
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.apply {
            rvWay.layoutManager = LinearLayoutManager(context)
            // Preselect only the first entry matching the given id
            for (entity in watList) {
                if(entity.id == selectedId) {
                    entity.select = true
                    break
                }
            }
            adapter = object : BaseQuickAdapter<WayEntity, BaseViewHolder>(R.layout.item_select_way, watList) {
                override fun convert(helper: BaseViewHolder, item: WayEntity) {
                    // The listener is reset on every bind and reads adapterPosition at tap time,
                    // so it follows the row's current position.
                    helper.itemView.setOnClickListener {
                        // Toggle the tapped entry and clear all others
                        data.forEachIndexed { index, wayEntity ->
                            wayEntity.select = index == helper.adapterPosition && wayEntity.select.not()
                        }
                        // A full refresh is needed because the previously selected row must also
                        // be redrawn in the unselected colour.
                        notifyDataSetChanged()
                    }
                    helper.getView<TextView>(R.id.tv_way).apply {
                        text = item.text
                        if (item.select) {
                            // isSelected drives any state-based drawable in the row layout,
                            // alongside the explicit text colour.
                            isSelected = true
                            setTextColor(ContextCompat.getColor(App.mContext, R.color.c_353535))
                        } else {
                            isSelected = false
                            setTextColor(ContextCompat.getColor(App.mContext, R.color.c_8A8C90))
                        }
                    }
                }
            }
            rvWay.adapter = adapter
            rvWay.addItemDecoration(CommonItemDecoration(0, App.dip2px(15f), App.dip2px(25f)))

            positive.setOnClickListener(View.OnClickListener {
                // After any tap at most one entry is true, so firstOrNull yields the chosen way or
                // null, which leads to the toast.
                adapter.data.firstOrNull { it.select }?.apply {
                    onclickListener?.onClick(this, ChooseCode.OK)
                    dismissAllowingStateLoss()
                } ?: ToastUtil.show("需要选择一个方式")
            })
            negative.setOnClickListener(View.OnClickListener {
                dismissAllowingStateLoss()
            })
        }
    }

    /**
     * select is mutable UI state that the adapter renders and the click handler rewrites.
     */
    data class WayEntity(val id: Int, val text: String, var select: Boolean) {
    }
}
