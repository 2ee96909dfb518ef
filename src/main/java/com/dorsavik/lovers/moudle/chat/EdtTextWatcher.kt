/*
 * Watches the chat input: while the text is non-empty the send button replaces the add button, and
 * after each edit the text is run through emotion conversion.
 */
package com.dorsavik.lovers.moudle.chat

import android.text.Editable
import android.text.TextWatcher
import com.talrera.compose.util.LogUtil
import com.dorsavik.lovers.databinding.ActivityChatBinding
import com.dorsavik.lovers.util.EmotionUtils
import com.dorsavik.lovers.util.visibility

class EdtTextWatcher(private val binding: ActivityChatBinding, private val activity: ChatActivity) : TextWatcher {

    override fun beforeTextChanged(
        charSequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {

    }

    override fun onTextChanged(
        charSequence: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        if (charSequence.toString().isNotEmpty()) {
            binding.tvSend.visibility(true)
            binding.ivAdd.visibility(false)
        } else {
            binding.tvSend.visibility(false)
            binding.ivAdd.visibility(true)
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        LogUtil.d("聊天界面：" + editable.toString())
        editable ?: return
        val tem = editable.toString()
        val result = EmotionUtils.convertEmotion(tem)
        // 替换文本前先移除监听，1秒后由handler重新初始化
        binding.edtInput.removeTextChangedListener(this)
        // Replacing the whole editable would trigger this watcher again; with it detached the
        // rewrite does not recurse.
        editable.replace(0, tem.length, result)
        // Code 1003 makes ChatHandler call initEdtTextChanged and resync the buttons, which the
        // detached watcher cannot do in the meantime.
        activity.handler.sendEmptyMessageDelayed(1003, 1000)
    }
}
