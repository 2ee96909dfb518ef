/*
 * Callback for a database insert of a chat message: on success it optionally hands the same
 * message to the chat activity for sending, and on failure it only logs.
 */
package com.dorsavik.lovers.moudle.chat

import com.talrera.compose.util.LogUtil
import com.dorsavik.lovers.bean.msg.ChatMessage
import com.dorsavik.lovers.dao.MyViewModel

class AddMessageListener(
    private val sendAfterInsert: Boolean,
    private val activity: ChatActivity,
    private val message: ChatMessage,
    private val fromUser: Boolean
) : MyViewModel.OnIOScopeListener {
    override fun onComplete(data: Any) {
        LogUtil.d("聊天界面：插入数据库成功")
        // 插入成功后按需发送消息
        if (sendAfterInsert) activity.sendIMMessage(message, fromUser)
    }

    override fun onFaile(msg: String) {
        LogUtil.dx("聊天界面：插入数据库失败：$msg")
    }
}
