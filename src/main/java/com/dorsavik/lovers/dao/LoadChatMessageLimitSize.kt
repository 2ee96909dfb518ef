package com.dorsavik.lovers.dao

import com.dorsavik.lovers.bean.msg.ChatMessage
import com.dorsavik.lovers.util.roomData

// page is 1-based; the offset is the number of rows on the preceding pages
internal fun loadChatMessageLimitSize(page: Int, size: Int): List<ChatMessage> {
    // Page 3, size 20 gives offset 40; missing DAO yields empty.
    return roomData?.chatMessageDao?.queryLimitsize((page - 1) * size, size) ?: ArrayList()
}
