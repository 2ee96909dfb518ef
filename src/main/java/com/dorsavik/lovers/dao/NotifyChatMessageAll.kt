/*
 * Hands the full chat message list to the listener; a null listener gets nothing.
 */
package com.dorsavik.lovers.dao

import com.dorsavik.lovers.bean.msg.ChatMessage

internal fun notifyChatMessageAll(listener: MyViewModel.OnIOScopeListener?, data: List<ChatMessage>) {
    listener?.onComplete(data)
}
