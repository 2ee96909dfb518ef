/*
 * Sends onFaile a fixed prefix plus the exception's message; a null message appears as the text
 * null.
 */
package com.dorsavik.lovers.dao

internal fun reportChatMessageLimitSizeFailure(listener: MyViewModel.OnIOScopeListener?, e: Exception) {
    listener?.onFaile("查询失败——${e.message}")
}
