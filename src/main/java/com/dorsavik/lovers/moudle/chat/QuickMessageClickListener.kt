/*
 * Turns a chosen quick-reply entry from the dialog into a text chat message, then adds and sends
 * it; the choose code is not used.
 */
package com.dorsavik.lovers.moudle.chat

import android.text.TextUtils
import com.dorsavik.lovers.base.CompatDialogK
import com.dorsavik.lovers.bean.QuickMsgEntity
import com.dorsavik.lovers.bean.im.IMCommand

class QuickMessageClickListener(private val activity: ChatActivity) : CompatDialogK.OnclickListener {
    override fun onClick(data: Any, flag: CompatDialogK.ChooseCode) {
        // data must be a QuickMsgEntity or the cast throws; empty content sends nothing.
        val msgEntity = data as QuickMsgEntity
        if (!TextUtils.isEmpty(msgEntity.content)) {
            val message =
                activity.buildChatMessage(msgEntity.content, "", IMCommand.MsgType.TEXT_MSG)
            activity.addMessage(message, sendCallback = true, needSend = true)
        }
    }
}
