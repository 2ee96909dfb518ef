/*
 * Returns every chat message from chatMessageDao, or an empty list when roomData or its DAO is
 * null.
 */
package com.dorsavik.lovers.dao

import com.dorsavik.lovers.bean.msg.ChatMessage
import com.dorsavik.lovers.util.roomData

internal fun loadChatMessageAll(): List<ChatMessage> {
    return roomData?.chatMessageDao?.queryAll() ?: ArrayList()
}
