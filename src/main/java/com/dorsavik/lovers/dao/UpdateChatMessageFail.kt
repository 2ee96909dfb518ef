/*
 * Reports a failed update to the listener, with the exception's message appended.
 */
package com.dorsavik.lovers.dao

suspend fun updateChatMessageFail(listener: MyViewModel.OnIOScopeListener?, e: Exception) {
    listener?.onFaile("更新失败——${e.message}")
}
