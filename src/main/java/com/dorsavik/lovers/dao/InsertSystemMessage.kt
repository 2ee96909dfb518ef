/*
 * Inserts a system message via the DAO on the IO dispatcher, then tells the optional listener on
 * Main whether it succeeded.
 */
package com.dorsavik.lovers.dao

import com.dorsavik.lovers.bean.msg.SystemMessage
import com.dorsavik.lovers.util.roomData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun insertSystemMessage(
    msg: SystemMessage,
    listener: MyViewModel.OnIOScopeListener?
) {
    try {

        val line: Long? =withContext(Dispatchers.IO){
            return@withContext roomData?.systemMessageDao?.insertSysMessage(msg)
        }

        withContext(Dispatchers.Main) {
            // A null result (no database or DAO) counts as 0, so only a positive returned value
            // reports success.
            if ((line?:0L) >0L){
                listener?.onComplete(true)
            }else{
                listener?.onFaile("插入失败")
            }


        }

    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            listener?.onFaile("插入失败——"+e.message)
        }
    }

}
