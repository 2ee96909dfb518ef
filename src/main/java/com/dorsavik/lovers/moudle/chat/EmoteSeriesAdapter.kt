/*
 * Binds emoji series tabs: each cell shows its icon from iconPath when that is non-empty,
 * otherwise from icon, and a tap on the root reports the series and its adapter position to
 * onClickListener.
 */
package com.dorsavik.lovers.moudle.chat

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorsavik.lovers.R
import com.dorsavik.lovers.bean.EmoteSeriesEntity
import com.dorsavik.lovers.util.ImageUtil

class EmoteSeriesAdapter(emojiSeries: ArrayList<EmoteSeriesEntity>) : BaseQuickAdapter<EmoteSeriesEntity, BaseViewHolder>(R.layout.rv_item_emote_series, emojiSeries) {
    var onClickListener: OnClickListener? = null

    override fun convert(holder: BaseViewHolder, item: EmoteSeriesEntity) {
        // Highlight follows item.select alone, so callers must update the flags and refresh the
        // affected rows to move the selection.
        holder.itemView.isSelected = item.select
        if (!TextUtils.isEmpty(item.iconPath)) {
            ImageUtil.loadImg(context, holder.getView<ImageView>(R.id.iv_icon), item.iconPath)
        } else {
            ImageUtil.loadImg(context, holder.getView<ImageView>(R.id.iv_icon), item.icon)
        }
        holder.getView<View>(R.id.cons_root).setOnClickListener {
            onClickListener?.onClick(item,holder.adapterPosition)
        }
    }


    interface OnClickListener {
        fun onClick(data : Any ,position: Int)
    }

}
