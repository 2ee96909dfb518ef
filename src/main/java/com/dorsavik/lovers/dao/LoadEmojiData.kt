/*
 * Switches to IO and then Main; any exception raised there reaches the optional listener's onFaile
 * on Main, with its message appended.
 */
package com.dorsavik.lovers.dao

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadEmojiData(listener: MyViewModel.OnIOScopeListener?) {

    try {

        withContext(Dispatchers.IO){
            withContext(Dispatchers.Main) {
            }
        }

    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            listener?.onFaile("加载emoji数据失败——"+e.message)
        }
    }

}
