/*
 * Reads all chat messages on the IO dispatcher, then delivers the list or a failure text to the
 * listener on the Main dispatcher.
 */
package com.dorsavik.lovers.dao

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchChatMessageAll(listener: MyViewModel.OnIOScopeListener?) {
    try {
        val data = withContext(Dispatchers.IO) { loadChatMessageAll() }
        withContext(Dispatchers.Main) { notifyChatMessageAll(listener, data) }
    } catch (e: Exception) {
        // An exception thrown by the load, or by onComplete itself, is reported here as a failure.
        withContext(Dispatchers.Main) { reportChatMessageAllFailure(listener, e) }
    }
}
