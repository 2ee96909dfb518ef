/*
 * Reads all system messages on the IO dispatcher and delivers them, or an empty list when no DAO
 * exists, to the listener on the main thread.
 */
package com.dorsavik.lovers.dao

import com.dorsavik.lovers.util.roomData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun <T : Any> getSystemMessageAll(listener: MyViewModel.OnIOScopeListener?) {
    try {
        val queryAll = withContext(Dispatchers.IO) {
            roomData?.systemMessageDao?.queryAll() ?: ArrayList()
        }
        withContext(Dispatchers.Main) {
            // The cast is unchecked, so the list reaches the listener whatever T the caller named.
            @Suppress("UNCHECKED_CAST")
            listener?.onComplete(queryAll as T)
        }

    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            listener?.onFaile("查询失败——" + e.message)
        }
    }
}
