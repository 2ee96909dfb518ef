/*
 * Handles taps in the emote picker: types 1 and 2 append text built from the tapped icon's
 * drawable to the input, type 2 also records the emoji in a recent list persisted to MMKV, and
 * type 3 sends the emoji's path as an emoji message at once. Data that is not an EmoteEntity, and
 * any other type, is ignored.
 */
package com.dorsavik.lovers.moudle.chat

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.alibaba.fastjson.JSON
import com.dorsavik.lovers.R
import com.dorsavik.lovers.bean.EmoteEntity
import com.dorsavik.lovers.bean.im.IMCommand
import com.dorsavik.lovers.databinding.ActivityChatBinding
import com.dorsavik.lovers.util.EmotionUtils
import com.dorsavik.lovers.util.addHeadData
import com.tencent.mmkv.MMKV

class EmoteClickListener(private val binding: ActivityChatBinding, private val chatActivity: ChatActivity) :
    EmoteAdapter.OnClickListener {

    override fun onClick(
        data: Any,
        type: Int,
        v: View
    ) {
        if (data is EmoteEntity) {
            if (type == 1 || type == 2) {
                // If the tapped view has no iv_emoji image the click does nothing.
                var ivEmoji = v.findViewById<ImageView>(R.id.iv_emoji) ?: return
                val drawable = ivEmoji.drawable
                val result = EmotionUtils.addEmotion(drawable, data)
                binding.edtInput.append(result)
                if (type == 2) {
                    // 是否记录到上次使用
                    var isRecord = false
                    // Matching is by emojiName; return@forEach only skips to the next item, so the
                    // loop runs to the end and the flag alone decides.
                    chatActivity.lLastEmoji.forEach {
                        if (TextUtils.equals(it.emojiName, data.emojiName)) {
                            isRecord = true
                            return@forEach
                        }
                    }
                    if (!isRecord) {
                        // 记录上次使用
                        chatActivity.lLastEmoji.addHeadData(data)
                        // The whole list, with the new entry at its head, is saved as JSON under
                        // save_last_use_emoji.
                        MMKV.defaultMMKV()
                            .putString("save_last_use_emoji", JSON.toJSONString(chatActivity.lLastEmoji))
                    }
                }
            } else if (type == 3) {
                val emojiPath = data.emojiPath
                val message =
                    chatActivity.buildChatMessage("", emojiPath, IMCommand.MsgType.EMOJI_MSG)
                chatActivity.addMessage(
                    message, sendCallback = true,
                    needSend = true
                )
            }
        }
    }
}
