/*
 * Renders each MoreData as one TextView, with the title as its label and the icon drawn above the
 * text.
 */
package com.dorsavik.lovers.moudle.chat

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorsavik.lovers.R

class MoreFunctionAdapter(list: ArrayList<MoreData>) :
    BaseQuickAdapter<MoreData, BaseViewHolder>(R.layout.chat_more_function, list) {


    override fun convert(helper: BaseViewHolder, item: MoreData) {
        val tvFunctionName = helper.getView<TextView>(R.id.tv_function_name)
        tvFunctionName.text = item.title
        // The order is left, top, right, bottom, so item.icon is a drawable resource id on top and
        // 0 means no drawable.
        tvFunctionName.setCompoundDrawablesWithIntrinsicBounds(
            0,
            item.icon,
            0,
            0
        )
    }
}
