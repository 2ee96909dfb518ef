/*
 * Renders a list of emoji groups, each row holding an optional title and a nested RecyclerView
 * whose layout manager, spacing decoration and inner adapter depend on the row's view type. On
 * every bind, convert builds a fresh inner adapter into the shared adapter field, attaches it to
 * the nested list and wires item taps to onClickListener with the tapped EmoteEntity and the row
 * type. Recent and all-emoji rows draw small emoji decoded from bundled assets. Big-emoji rows
 * load images from emojiPath through ImageUtil and also show each emoji's name.
 */
package com.dorsavik.lovers.moudle.chat

import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talrera.compose.util.LogUtil
import com.dorsavik.lovers.R
import com.dorsavik.lovers.base.App
import com.dorsavik.lovers.bean.EmoteEntity
import com.dorsavik.lovers.bean.EmoteGroupEntity
import com.dorsavik.lovers.util.ImageUtil
import com.dorsavik.lovers.view.CommonItemDecoration
import java.io.InputStream

class EmoteAdapter(emojiGroup: ArrayList<EmoteGroupEntity>) : BaseMultiItemQuickAdapter<EmoteGroupEntity, BaseViewHolder>(emojiGroup) {
    companion object {
        /**
         * All three view types use the same row layout in init; they differ only in how convert
         * configures the nested list.
         */
        const val LATEST_USE    = 1        // 最近使用
        const val ALL_EMOJI_DATA = 2        // 全部Emoji
        const val BIG_EMOJI        = 3        // 大Emoji
    }

    /**
     * Reassigned on every bind, so it always holds the inner adapter of the most recently bound
     * row rather than that of any particular row.
     */
    lateinit var adapter: BaseQuickAdapter<EmoteEntity, BaseViewHolder>
    var onClickListener: OnClickListener? = null

    /**
     * Single shared instance per adapter, so convert can remove it before adding it again and a
     * recycled nested list never collects duplicate spacing.
     */
    var smallEmoji = CommonItemDecoration(App.dip2px(4f), 0, App.dip2px(9f), 0, 0, 0)
    /**
     * Used by the eight-column all-emoji grid; big-emoji rows get no decoration at all.
     */
    var bigEmoji = CommonItemDecoration(
        App.dip2px(4f), App.dip2px(4f), App.dip2px(9f))

    init {
        this.addItemType(LATEST_USE, R.layout.item_emote_common_layout)
        this.addItemType(ALL_EMOJI_DATA, R.layout.item_emote_common_layout)
        this.addItemType(BIG_EMOJI, R.layout.item_emote_common_layout)
    }

    /**
     * Each big cell loads its image from emojiPath and shows emojiName as a caption beneath it.
     */
    private fun initBigEmoteAdapter(holder: BaseViewHolder, item: EmoteGroupEntity) {
        adapter = object : BaseQuickAdapter<EmoteEntity, BaseViewHolder>(R.layout.item_emote_big, item.list) {
            override fun convert(holder: BaseViewHolder, item: EmoteEntity) {
                val iv_emoji = holder.getView<ImageView>(R.id.iv_emoji)
                ImageUtil.loadImg(context, iv_emoji, item.emojiPath)
                holder.setText(R.id.tv_emoji_name, item.emojiName)
            }
        }
    }

    /**
     * The captured outer row holder's view type picks the image source for every cell in this row;
     * asset images are decoded synchronously during bind.
     */
    private fun initSmallEmoteAdapter(holder: BaseViewHolder, item: EmoteGroupEntity) {
        adapter = object : BaseQuickAdapter<EmoteEntity, BaseViewHolder>(R.layout.rv_item_emote, item.list) {
            override fun convert(helper: BaseViewHolder, item: EmoteEntity) {
                val iv_emoji = helper.getView<ImageView>(R.id.iv_emoji)
                // Small emoji groups load their images from the bundled assets, others from the emoji path
                if (holder.itemViewType == LATEST_USE || holder.itemViewType == ALL_EMOJI_DATA) {
                    var input: InputStream? = null
                    try {
                        val manager = App.mContext.assets
                        // The asset name is emojiName used verbatim, so it must be the full file
                        // name; if opening fails the error is logged and the ImageView keeps
                        // whatever bitmap it already had.
                        input = manager.open("emoji/" + item.emojiName)
                        val bitmap = BitmapFactory.decodeStream(input)
                        iv_emoji.setImageBitmap(bitmap)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        LogUtil.dx("Emoji适配器：加载表情异常。msg：${e.message}")
                    } finally {
                        // Runs whether decoding succeeded or threw, so the asset stream is
                        // released in both cases.
                        input?.close()
                    }

                } else {
                    ImageUtil.loadImg(context, iv_emoji, item.emojiPath)
                }
            }

        }
    }

    override fun convert(holder: BaseViewHolder, item: EmoteGroupEntity) {
        val rv_emote_data = holder.getView<RecyclerView>(R.id.rv_emote_data)
        // A null or empty title hides the title view so the row collapses to just the emoji list.
        if (!TextUtils.isEmpty(item.title)) {
            holder.setGone(R.id.tv_title, false)
            holder.setText(R.id.tv_title, item.title)
        } else {
            holder.setGone(R.id.tv_title, true)
        }

        when (holder.itemViewType) {
            LATEST_USE, ALL_EMOJI_DATA -> {
                if (holder.itemViewType == LATEST_USE) {
                    // Recent emoji scroll horizontally in a single line, while the full set wraps
                    // into an eight-column grid.
                    rv_emote_data.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    rv_emote_data.removeItemDecoration(smallEmoji)
                    rv_emote_data.addItemDecoration(smallEmoji)
                } else {
                    rv_emote_data.layoutManager = GridLayoutManager(context, 8)
                    rv_emote_data.removeItemDecoration(bigEmoji)
                    rv_emote_data.addItemDecoration(bigEmoji)
                }

                initSmallEmoteAdapter(holder, item)
            }
            BIG_EMOJI -> {
                // Big emoji use a four-column grid so each cell has room for its name.
                rv_emote_data.layoutManager = GridLayoutManager(context, 4)
                initBigEmoteAdapter(holder, item)
            }
        }
        rv_emote_data.adapter = adapter
        // The lambda's adapter parameter shadows the field, so position indexes this row's inner
        // data; passing the row type lets the listener tell small emoji from big ones.
        adapter.setOnItemClickListener { adapter, view, position ->
            if (onClickListener != null) {
                onClickListener!!.onClick(adapter.data[position] as EmoteEntity, holder.itemViewType, view)
            }
        }
    }


    /**
     * data is the tapped EmoteEntity and type is one of LATEST_USE, ALL_EMOJI_DATA or BIG_EMOJI.
     */
    interface OnClickListener {
        fun onClick(data: Any, type: Int, v: View)
    }

}
