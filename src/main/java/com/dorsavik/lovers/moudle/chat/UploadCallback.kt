/*
 * Upload callback for a chat attachment: on success the returned info string becomes the path
 * argument of buildChatMessage, along with the stored text and type, and the message is then added
 * and sent through the activity. Both success and failure clear isSendRecord, and success also
 * clears recordFile.
 */
package com.dorsavik.lovers.moudle.chat

import com.alibaba.fastjson.JSON
import com.talrera.compose.net.HttpAdapter
import com.talrera.compose.util.LogUtil
import com.dorsavik.lovers.bean.im.IMCommand
import okhttp3.Call

class UploadCallback(
    private val msgType: IMCommand.MsgType,
    private val activity: ChatActivity,
    private val text: String,
    private val filePath: String
) : HttpAdapter() {
    override fun onFail(e: Exception?) {
        LogUtil.dx("聊天界面：上传文件异常：file:$filePath, msg:${e?.message}")
        activity.isSendRecord = false
    }

    override fun onStart(call: Call?) {
        LogUtil.dx("聊天界面：开始上传 type=${msgType.name}, ")
        call?.run {
            LogUtil.dx("聊天界面：url=${request().url()} , body=${request().body()}")
        }
    }

    override fun onSucceed(info: String?) {
        // A null info builds no message but still resets the sending state below.
        info?.let {
            // 用上传结果构建消息并发送
            val message = activity.buildChatMessage(
                text, it,
                msgType
            )
            LogUtil.dx("聊天界面：发送${msgType.name}：${JSON.toJSON(message)}")
            activity.addMessage(
                message, sendCallback = true,
                needSend = true
            )
        }
        activity.isSendRecord = false
        activity.recordFile = ""
    }
}
