/*
 * Hands one page of chat messages to the listener; a null listener gets nothing.
 */
package com.dorsavik.lovers.dao

import com.dorsavik.lovers.bean.msg.ChatMessage

internal fun notifyChatMessageLimitSize(listener: MyViewModel.OnIOScopeListener?, data: List<ChatMessage>) {
    listener?.onComplete(data)
}
