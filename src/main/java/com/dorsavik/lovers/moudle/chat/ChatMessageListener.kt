/*
 * Mirrors IM chat traffic into the local store through one shared MyViewModel by listening on the
 * default EventBus for three event types. An IMCommand.ChatMessage whose receiver is the current
 * user is inserted; this bumps the unread counter in MMKV and posts MsgEvent 2020 with the new
 * count. Any other IMCommand.ChatMessage is handled as a receipt and updated to SEND_DONE. A
 * MsgEvent with what 2018 carries an outgoing message, which is inserted first and handed to
 * IMClient only after that insert succeeds. A successful RetractMessage marks the stored message
 * RETRACT, and none of these handlers run until register has been called.
 */
package com.dorsavik.lovers.moudle.chat

import android.text.TextUtils
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.im.IMClient
import com.talrera.compose.util.LogUtil
import com.dorsavik.lovers.bean.Account
import com.dorsavik.lovers.bean.im.IMCommand
import com.dorsavik.lovers.bean.msg.ChatMessage
import com.dorsavik.lovers.bean.msg.RetractMessage
import com.dorsavik.lovers.dao.MyViewModel
import com.dorsavik.lovers.util.AppUtils
import com.dorsavik.lovers.util.chatMessage2IMChat
import com.dorsavik.lovers.util.iMChat2ChatMessage
import de.greenrobot.event.EventBus
import com.tencent.mmkv.MMKV

/**
 * 文件描述：聊天消息的监听：定义一个全局的消息监听，保存到本地数据库。
 */
object ChatMessageListener {
    /**
     * Created once with the object and shared by every handler; getMyViewModel returns this same
     * instance.
     */
    private val viewModel = MyViewModel()

    /**
     * When false, chat messages and 2018 events are dropped without being stored, but retract
     * results are still applied.
     */
    var isSave = true

    fun onEventMainThread(msg: IMCommand.ChatMessage?) {
        if (isSave && msg != null) {
            val uid = msg.receiver.toString()
            // A receiver other than the current user means this message was sent by us, so this
            // branch only updates the existing row's state.
            if (!TextUtils.equals(uid, Account.curUid())) {//我发出去的消息的回执写入本地数据库
                if (!TextUtils.isEmpty(msg.msgId.toString())) {
                    LogUtil.d("聊天消息监听类：收到回执消息，msgid:${msg.msgId}}")
                    val ChatMessage = msg.iMChat2ChatMessage()
                    ChatMessage.state = IMCommand.MsgState.SEND_DONE
                    getMyViewModel().updateChatMessage(
                        ChatMessage,
                        object : MyViewModel.OnIOScopeListener {
                            override fun onComplete(data: Any) {
                                LogUtil.dx("聊天消息监听类：回执消息保存保存成功。msgId=${msg.msgId}")
                            }

                            override fun onFaile(error: String) {
                                LogUtil.dx("聊天消息监听类：回执消息保存失败！msgId=${msg.msgId} msg:${error}")
                            }
                        })
                }
            } else {//对方发给我的消息写入本地数据库
                val ChatMessage = msg.iMChat2ChatMessage()
                getMyViewModel().insertChatMessage(
                    ChatMessage,
                    object : MyViewModel.OnIOScopeListener {
                        override fun onComplete(data: Any) {
                            LogUtil.dx("聊天消息监听：非聊天页面写入消息成功。")
                            // decodeInt yields 0 for a missing key, so the first stored message
                            // gives 0 + 1 = 1. The count is read and rewritten only after a
                            // successful insert.
                            val localNumber = MMKV.defaultMMKV().decodeInt("chatmsg_unread_num") + 1
                            MMKV.defaultMMKV().encode(
                                "chatmsg_unread_num",localNumber
                            )
                            EventBus.getDefault()
                                .post(MsgEvent.obtain(2020, localNumber))
                        }

                        override fun onFaile(msg: String) {
                            LogUtil.dx("聊天消息监听：写入数据库异常。msg：$msg")
                        }
                    })
            }
        }
    }

    fun register() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
            LogUtil.dx("聊天消息监听类：开启监听")
        }
    }

    fun unregister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
            LogUtil.dx("聊天消息监听类：注销监听")
        }
    }

    /**
     * Unlike the other handlers, this one ignores isSave.
     */
    fun onEventMainThread(msg: RetractMessage?) {
        if (msg != null) {
            // Any non-zero code is treated as a failed retract and only logged.
            if (msg.code != 0) {
                LogUtil.dx("聊天消息监听类：撤回消息失败。msg:${msg.msg}")
            } else {
                // A fresh ChatMessage carrying just the retracted msgId and the RETRACT state is
                // passed to updateChatMessage.
                val ChatMessage = ChatMessage()
                ChatMessage.msgId = msg.msgId
                ChatMessage.state = IMCommand.MsgState.RETRACT
                getMyViewModel().updateChatMessage(
                    ChatMessage,
                    object : MyViewModel.OnIOScopeListener {
                        override fun onComplete(data: Any) {
                            LogUtil.dx("聊天消息监听类：更新撤回消息成功！msg:${msg.msgId}")
                        }

                        override fun onFaile(msg: String) {
                            LogUtil.dx("聊天消息监听类：更新撤回消息失败！msg:${msg}")
                        }
                    })
            }
        }
    }

    /**
     * 发送聊天消息
     */
    internal fun sendChatMessage(chatMessage: ChatMessage) {
        try {
            val msg2 = IMCommand.MsgPack.newBuilder()
            // Each send gets its own packet id from getRandomCharAndNumr(15), independent of the
            // chat message's own id.
            msg2.id = AppUtils.getRandomCharAndNumr(15)
            msg2.reqRsp = IMCommand.ReqRspFlag.REQUEST
            // A message already in RETRACT state goes out as RETRACT_MESSAGE; any other state goes
            // out as SEND_MESSAGE.
            msg2.cmd =
                if (chatMessage.state == IMCommand.MsgState.RETRACT) IMCommand.CommandId.RETRACT_MESSAGE else IMCommand.CommandId.SEND_MESSAGE
            msg2.chatMsg = chatMessage.chatMessage2IMChat()
            IMClient.getIns().sendMessage(msg2)
        } catch (e: Exception) {
            LogUtil.dx("聊天消息监听类: 发送消息出现异常：${e.message} ")
            e.printStackTrace()
        }
    }

    fun onEventMainThread(msg: MsgEvent?) {
        if (isSave && msg != null) {
            if (msg.what == 2018) {
                // Events with what 2018 must carry an IMCommand.ChatMessage in obj; any other type
                // throws here on the main thread.
                val chatMsg = (msg.obj as IMCommand.ChatMessage).iMChat2ChatMessage()
                getMyViewModel().insertChatMessage(chatMsg, object : MyViewModel.OnIOScopeListener {
                    override fun onComplete(data: Any) {
                        LogUtil.d("聊天消息监听类：插入数据库成功")
                        // Sending only after the insert succeeds means a local row already exists
                        // when the SEND_DONE receipt comes back to update it.
                        sendChatMessage(chatMsg)
                    }

                    override fun onFaile(msg: String) {
                        LogUtil.dx("聊天消息监听类：插入数据库失败：" + msg)
                    }
                })
            }
        }
    }


    /**
     * 获取 ViewModel 对象
     */
    fun getMyViewModel(): MyViewModel {
        return viewModel
    }
}
