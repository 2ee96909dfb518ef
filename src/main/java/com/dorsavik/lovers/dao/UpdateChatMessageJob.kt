/*
 * Runs the message update on the IO dispatcher; if it throws, switches to the main dispatcher and
 * reports the failure to the listener.
 */
package com.dorsavik.lovers.dao

import com.dorsavik.lovers.bean.msg.ChatMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateChatMessageJob(msg: ChatMessage, listener: MyViewModel.OnIOScopeListener?) {
    try {
        withContext(Dispatchers.IO) {
            updateChatMessageWrite(msg, listener)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            updateChatMessageFail(listener, e)
        }
    }
}
