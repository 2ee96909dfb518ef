/*
 * Reads and writes chat and system messages in the Room database from the shared roomData, off the
 * main thread, and reports results back on the main thread. Each method launches a coroutine in
 * viewModelScope, runs the DAO call under Dispatchers.IO, then switches to Dispatchers.Main to
 * call an OnIOScopeListener with the result through onComplete or an error text through onFaile.
 * When roomData or a DAO is null, reads give empty lists and writes are skipped, yet success is
 * still reported. These coroutines are cancelled when the ViewModel is cleared, so a callback may
 * then never arrive.
 */
package com.dorsavik.lovers.dao

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorsavik.lovers.bean.msg.ChatMessage
import com.dorsavik.lovers.bean.msg.SystemMessage
import com.dorsavik.lovers.util.roomData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 在协程中读写Room数据库，结果在主线程回调
 */
class MyViewModel : ViewModel() {

    /**
     * 删除表
     */
    fun deleteAllTable() {
        // No listener is taken and any exception is swallowed; if the chat delete throws, the
        // system delete is skipped.
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    roomData?.chatMessageDao?.deleteChatTable()
                    roomData?.systemMessageDao?.deleteSystemTable()
                }
            } catch (e: Exception) {
            }
        }

    }

    /**
     * 开始查询数据
     */
    fun findCharMessageByMsgId(msgId: Long, listener: OnIOScopeListener?) {
        viewModelScope.launch {
            try {
                val it: ChatMessage? = withContext(Dispatchers.IO) {
                    roomData?.chatMessageDao?.findCharMessageByMsgId(msgId)
                }
                withContext(Dispatchers.Main) {
                    // If no row matches msgId, or the database is null, neither callback runs, so
                    // the caller hears nothing.
                    if (it != null) {
                        listener?.onComplete(it)
                    }
                }
            } catch (e: Exception) {
                // 记得在协程中try异常
                withContext(Dispatchers.Main) {
                    listener?.onFaile("查询失败——${e.message}")
                }
            }
        }
    }

    /**
     * onComplete takes Any, so the caller must cast: a ChatMessage for a single lookup, a List for
     * queries, the passed message for writes, and Unit for loadEmojiData.
     */
    interface OnIOScopeListener {
        fun onComplete(data: Any)
        fun onFaile(msg: String)
    }

    fun getChatMessageAll(listener: OnIOScopeListener?) {
        viewModelScope.launch {
            try {
                val data: List<Any?> = withContext(Dispatchers.IO) {
                    // The fallback list means onComplete gets an empty list, never null, when the
                    // database is missing.
                    roomData?.chatMessageDao?.queryAll() ?: arrayListOf<ChatMessage>()
                }
                withContext(Dispatchers.Main) {
                    listener?.onComplete(data)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    listener?.onFaile("查询失败——${e.message}")
                }
            }
        }
    }

    fun getChatMessageLimitSize(page: Int, size: Int, listener: OnIOScopeListener?) {
        viewModelScope.launch {
            try {
                // For example, page 3 with size 20 skips 40 rows and asks for 20, giving rows 41
                // to 60.
                val data: List<Any?> = withContext(Dispatchers.IO) {
                    // page is 1-based; the DAO takes the rows to skip, then the page size.
                    roomData?.chatMessageDao?.queryLimitsize((page - 1) * size, size) ?: arrayListOf<ChatMessage>()
                }
                withContext(Dispatchers.Main) {
                    listener?.onComplete(data)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    listener?.onFaile("查询失败——${e.message}")
                }
            }
        }
    }

    fun getSystemMessageAll(listener: OnIOScopeListener?) {
        viewModelScope.launch {
            try {
                val data: List<Any?> = withContext(Dispatchers.IO) {
                    // As with chat messages, a missing database gives an empty list rather than
                    // null.
                    roomData?.systemMessageDao?.getSystemMessageAll() ?: arrayListOf<SystemMessage>()
                }
                withContext(Dispatchers.Main) {
                    listener?.onComplete(data)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    listener?.onFaile("查询失败——${e.message}")
                }
            }
        }
    }

    fun insertChatMessage(msg: ChatMessage, listener: OnIOScopeListener?) {
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    // When roomData or the DAO is null, nothing is written, but onComplete still
                    // runs with msg. The generated row id is kept, so later updates find the row.
                    roomData?.chatMessageDao?.insertCharMessage(msg)?.let { msg.id = it }
                }
                withContext(Dispatchers.Main) {
                    listener?.onComplete(msg)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    listener?.onFaile("插入失败——${e.message}")
                }
            }
        }
    }

    fun insertSystemMessage(msg: SystemMessage, listener: OnIOScopeListener?) {
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    // Any value the DAO returns is not stored on msg, so msg keeps the id it was
                    // passed with.
                    roomData?.systemMessageDao?.insertSystemMessage(msg)
                }
                withContext(Dispatchers.Main) {
                    listener?.onComplete(msg)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    listener?.onFaile("插入失败——${e.message}")
                }
            }
        }
    }

    fun updateChatMessage(msg: ChatMessage, listener: OnIOScopeListener?) {
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    val dao = roomData?.chatMessageDao
                    // A message made from an IM packet (a receipt, a recall) has no row id: its
                    // stored row is found by msgId and takes only the new state.
                    val row = if (msg.id != 0L) msg else dao?.findCharMessageByMsgId(msg.msgId)?.also { it.state = msg.state }
                    // When no stored row matches msgId, nothing is written, but onComplete still
                    // runs below.
                    if (row != null) dao?.updateCharMessage(row)
                }
                withContext(Dispatchers.Main) {
                    // The listener gets the msg that was passed in, not the row that was looked up
                    // and updated.
                    listener?.onComplete(msg)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    listener?.onFaile("更新失败——${e.message}")
                }
            }
        }
    }

    /**
     * No database work is done here and msg is not read; onComplete is simply called with Unit on
     * the main thread.
     */
    fun loadEmojiData(msg: ChatMessage, listener: OnIOScopeListener?) {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                listener?.onComplete(Unit)
            }
        }
    }


}
