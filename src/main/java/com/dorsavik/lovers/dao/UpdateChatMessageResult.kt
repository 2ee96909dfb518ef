/*
 * Logs the row count and reports success only when it exceeds zero.
 */
package com.dorsavik.lovers.dao

import com.talrera.compose.util.LogUtil

suspend fun updateChatMessageResult(count: Int?, listener: MyViewModel.OnIOScopeListener?) {
    LogUtil.i("数据库更新：count=$count")
    // A null count is treated as zero, so it reports false.
    listener?.onComplete(count?:0 > 0)
}
