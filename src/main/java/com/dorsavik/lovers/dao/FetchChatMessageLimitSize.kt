/*
 * Reads one page of chat messages on the IO dispatcher, then delivers that page or a failure text
 * to the listener on Main.
 */
package com.dorsavik.lovers.dao

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchChatMessageLimitSize(page: Int, size: Int, listener: MyViewModel.OnIOScopeListener?) {
    try {
        // With page 3 and size 20, the query skips the first 40 rows and returns at most 20.
        val data = withContext(Dispatchers.IO) { loadChatMessageLimitSize(page, size) }
        withContext(Dispatchers.Main) { notifyChatMessageLimitSize(listener, data) }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { reportChatMessageLimitSizeFailure(listener, e) }
    }
}
