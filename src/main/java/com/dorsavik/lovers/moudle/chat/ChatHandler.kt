/*
 * Dispatches integer codes to chat activity actions: 1001 starts audio recording or requests the
 * microphone permission, 1002 marks a message as failed to send, 1003 reattaches the input watcher
 * and resyncs the send and add buttons, and 1004 asks for the partner's state. The companion lets
 * a permission callback store the grant result on the activity, which 1001 reads the next time it
 * is dispatched.
 */
package com.dorsavik.lovers.moudle.chat

import android.Manifest
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.hjq.permissions.XXPermissions
import com.talrera.compose.util.LogUtil
import com.dorsavik.lovers.bean.im.IMCommand
import com.dorsavik.lovers.util.visibility

class ChatHandler(private val activity: ChatActivity, looper: Looper) : Handler(looper) {

    companion object {

        /**
         * Only the grant flag is stored; the permission list is not used.
         */
        private fun applyRecorderPermission(activity: ChatActivity, permissions: List<String>, isAllGranted: Boolean) {
            activity.apply {
                isRecorderPermissions = isAllGranted
            }
        }

        fun dispatchRecorderPermission(activity: ChatActivity, permissions: List<String>, isAllGranted: Boolean) {
            applyRecorderPermission(activity, permissions, isAllGranted)
        }
    }


    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // 检查权限、并展开录音弹窗
            1001 -> {
                // Without a stored grant nothing is recorded on this dispatch; the request result
                // goes to ChatPermissionGrantHandler instead.
                if (activity.isRecorderPermissions) {

                    // Each recording is named by the current millisecond time, for example a time
                    // of 12345 gives recordPath/12345.aac.
                    activity.recordFile = String.format("%s/%d.aac", activity.recordPath, System.currentTimeMillis())
                    LogUtil.dx("聊天-长按录音弹窗：开始录音，文件地址：" + activity.recordFile)
                    activity.viewBinding.consAudio.visibility(true)

                    activity.startRecording()
                } else {
                    // 权限请求
                    XXPermissions.with(activity).permission(Manifest.permission.RECORD_AUDIO).request(
                        ChatPermissionGrantHandler(activity)
                    )
                }
            }
            // 将未发送的消息更新为发送失败
            1002 -> {
                // msg.obj must be a Long send id; any other type throws ClassCastException.
                val sendId = msg.obj as Long
                LogUtil.dx("聊天界面：开始更新未发送消息。")
                activity.updateDataAndShowData(sendId, IMCommand.MsgState.SEND_FAIL)
            }
            // 初始化TextWatcher
            1003 -> {
                // Pairs with EdtTextWatcher, which detaches itself before rewriting the text and
                // posts 1003 one second later.
                activity.initEdtTextChanged()
                activity.viewBinding.apply {
                    if (edtInput.text.toString().isNotEmpty()) {
                        tvSend.visibility(true)
                        ivAdd.visibility(false)
                    } else {
                        tvSend.visibility(false)
                        ivAdd.visibility(true)
                    }
                }
            }
            // 请求对方状态
            1004 -> activity.requestPartnerState()
            else -> {
            }
        }
    }
}
