/*
 * Stores a chat message unless its msgId is already present, working on the IO dispatcher and
 * reporting on the main thread: success needs a positive returned row id, otherwise onFaile gets
 * the duplicate note or exception text.
 */
package com.dorsavik.lovers.dao

import com.dorsavik.lovers.bean.msg.ChatMessage
import com.dorsavik.lovers.util.roomData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun <T : Any> insertChatMessage(msg: ChatMessage, listener: MyViewModel.OnIOScopeListener?) {
    try {
        var line: Long? = null
        var textMsg = ""
        withContext(Dispatchers.IO) {
            val dao = roomData?.chatMessageDao
            if (dao?.findCharMessageByMsgId(msg.msgId) == null) {
                //10位时间戳按秒处理，转为毫秒
                if (msg.timeline.toString().length == 10) {
                    // A 10-digit value such as 1234567890 becomes 1234567890000; a 13-digit value
                    // passes unchanged.
                    msg.timeline = msg.timeline.times(1000)
                }
                line = dao?.insertCharMessage(msg)
            } else {
                line = 0
                textMsg = "存在消息msg:${msg.msgId}"
            }
        }
        withContext(Dispatchers.Main) {
            // A null line, as when no DAO exists, counts as 0 and fails like the duplicate case.
            if ((line ?: 0L) > 0L) {
                @Suppress("UNCHECKED_CAST")
                listener?.onComplete(true as T)
            } else {
                listener?.onFaile("插入失败，$textMsg")
            }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            listener?.onFaile("插入失败——" + e.message)
        }
    }
}
