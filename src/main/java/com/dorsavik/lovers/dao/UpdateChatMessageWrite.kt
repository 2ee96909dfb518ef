/*
 * Loads the stored message by msgId, copies the read flag, the state and any non-empty content,
 * media URL or positive timeline onto it, saves it, and posts the row count on the main
 * dispatcher.
 */
package com.dorsavik.lovers.dao

import android.text.TextUtils
import com.dorsavik.lovers.bean.msg.ChatMessage
import com.dorsavik.lovers.util.roomData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateChatMessageWrite(msg: ChatMessage, listener: MyViewModel.OnIOScopeListener?) {
    val chatMessageDao = roomData?.getChatMessageDao()
    var count :Int? = null
    val myChatMessage = chatMessageDao?.findCharMessageByMsgId(msg.msgId)
    myChatMessage?.state = msg.state
    // Empty incoming content or media URL leaves the stored value unchanged.
    if (!TextUtils.isEmpty(msg.content) && myChatMessage != null) {
        myChatMessage.content = msg.content
    }
    if (!TextUtils.isEmpty(msg.mediaUrl) && myChatMessage != null) {
        myChatMessage.mediaUrl = msg.mediaUrl
    }
    if (msg.timeline > 0 && myChatMessage != null) {
        // A 10-digit timeline is in seconds; store it in milliseconds
        myChatMessage.timeline =
            if (msg.timeline.toString().length == 10) msg.timeline * 1000 else msg.timeline
    }
    myChatMessage?.isRead = msg.isRead
    // If the database is null, count stays null and the listener receives false.
    count = chatMessageDao?.updateCharMessage(myChatMessage)
    withContext(Dispatchers.Main){
        updateChatMessageResult(count, listener)
    }
}
