/*
 * Handles the protobuf side of the IM connection by treating every inbound message as an
 * IMCommand.MsgPack, answering it when needed and posting its payload to EventBus. openStream
 * sends the OPEN_STREAM request with the current session id, and an OPEN_STREAM pack sets the
 * inherited mChannelId and mOpenStream. Server pings are answered through the inherited
 * channelCtx, and other request packs are acknowledged through sendMessage before dispatch. Any
 * exception while handling a pack is logged and never leaves handleMsgReceived.
 */
package com.dorsavik.lovers.moudle.main;

import androidx.annotation.NonNull;

import com.google.protobuf.MessageLite;
import com.talrera.compose.bean.IMSignalInfo;
import com.talrera.compose.im.IMProtobufReceiverHandler;
import com.talrera.compose.util.AppExecutors;
import com.talrera.compose.util.LogUtil;
import com.dorsavik.lovers.bean.Account;
import com.dorsavik.lovers.bean.im.IMCommand;
import com.dorsavik.lovers.bean.msg.NotifyMessage;
import com.dorsavik.lovers.bean.msg.RetractMessage;
import com.dorsavik.lovers.bean.msg.SystemMessage;
import com.dorsavik.lovers.dao.MyViewModel;
import com.dorsavik.lovers.util.AppUtils;
import com.dorsavik.lovers.util.QuietLoginRunner;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import io.netty.channel.ChannelHandlerContext;

import java.io.UnsupportedEncodingException;

public class MyProtoBufHandler extends IMProtobufReceiverHandler {

    /**
     * UTF-8 is a charset every Java platform must support, so the empty-string fallback is not
     * expected to run.
     */
    public String byte2String(byte[] bs) {
        try {
            return new String(bs, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    @Override
    public void handleMsgReceived(MessageLite msg) {
        try {
            // Any message that is not a MsgPack throws ClassCastException here, which is only
            // logged by the catch block.
            IMCommand.MsgPack msgPack = (IMCommand.MsgPack) msg;
            // A pack with code 4, whatever its command, is neither acknowledged nor dispatched; it
            // only queues a QuietLoginRunner for the current session on the disk IO executor.
            if (msgPack.getCode() == 4) {
                AppExecutors.diskIO().execute(new QuietLoginRunner(Account.curSid()));//请求一次登陆接口
                return;
            }

            if (msgPack.getCmd() == IMCommand.CommandId.OPEN_STREAM) {
                LogUtil.dx("IM-> Received : 开流成功");
                mChannelId = msgPack.getChannelId();
                mOpenStream = true;
            } else if (msgPack.getCmd() == IMCommand.CommandId.PING && msgPack.getReqRsp() == IMCommand.ReqRspFlag.REQUEST) {
                LogUtil.dx("IM-> Received : 接收到服务器ping:" + msgPack);
                // The reply copies id and cmd so it pairs with the ping. It is written straight to
                // channelCtx, bypassing sendMessage, and is skipped when no context is set.
                IMCommand.MsgPack.Builder builder = IMCommand.MsgPack.newBuilder();
                builder.setId(msgPack.getId());
                builder.setReqRsp(IMCommand.ReqRspFlag.RESPONSE);
                builder.setCmd(msgPack.getCmd());
                if (this.channelCtx != null) {
                    this.channelCtx.writeAndFlush(builder);
                    LogUtil.dx("IM-> Received : 回服务器ping:" + builder.toString());
                }
            } else {
                //响应
                if (msgPack.getReqRsp() == IMCommand.ReqRspFlag.REQUEST) {
                    // Every other REQUEST gets a RESPONSE echoing id and cmd, plus only the msgId
                    // of the chat or system message if present; notify and other payloads get the
                    // bare id and cmd.
                    IMCommand.MsgPack.Builder resbuilder = IMCommand.MsgPack.newBuilder();
                    resbuilder.setId(msgPack.getId());
                    resbuilder.setReqRsp(IMCommand.ReqRspFlag.RESPONSE);
                    resbuilder.setCmd(msgPack.getCmd());
                    if (msgPack.hasChatMsg()) {
                        IMCommand.ChatMessage.Builder reschatBuilder = IMCommand.ChatMessage.newBuilder();
                        reschatBuilder.setMsgId(msgPack.getChatMsg().getMsgId());
                        resbuilder.setChatMsg(reschatBuilder);
                    } else if (msgPack.hasSysMsg()) {
                        IMCommand.SystemMessage.Builder sysbuilder = IMCommand.SystemMessage.newBuilder();
                        sysbuilder.setMsgId(msgPack.getSysMsg().getMsgId());
                        resbuilder.setSysMsg(sysbuilder);
                    }
                    // The ack goes out before dispatch, so it is sent even if dispatch then
                    // throws.
                    if (this.channelCtx != null) {
                        sendMessage(resbuilder);
                    }
                }

                if (msgPack.getCmd() == IMCommand.CommandId.SEND_MESSAGE) {// 聊天消息
                    EventBus.getDefault().post(msgPack.getChatMsg());
                } else if (msgPack.getCmd() == IMCommand.CommandId.RETRACT_MESSAGE) {//撤回消息
                    EventBus.getDefault().post(new RetractMessage(msgPack.getCode(), msgPack.getErrMsg(), msgPack.getChatMsg().getMsgId()));
                } else if (msgPack.getCmd() == IMCommand.CommandId.SYSTEM_MESSAGE) {//系统消息
                    SystemMessage systemMessage = SystemMessage.IMSyTOSystemMessage(msgPack.getSysMsg());

                    // The system message is stored first, and only the completion callback bumps
                    // the unread counter and posts it. A failed insert changes nothing and posts
                    // no event.
                    new MyViewModel().insertSystemMessage(systemMessage, new MyViewModel.OnIOScopeListener() {
                        @Override
                        public void onComplete(@NonNull Object data) {
                            // Read-then-write on system_unread_num, so 3 becomes 4.
                            int nums = MMKV.defaultMMKV().decodeInt("system_unread_num");
                            MMKV.defaultMMKV().encode("system_unread_num", nums + 1);
                            EventBus.getDefault().post(systemMessage);
                        }

                        @Override
                        public void onFaile(@NonNull String error) {

                        }
                    });

                } else if (msgPack.getCmd() == IMCommand.CommandId.NOTIFY) {//通知消息

                    NotifyMessage notifyMessage = NotifyMessage.IMSyTONotifyMessage(msgPack.getNotify());
                    EventBus.getDefault().post(notifyMessage);
                } else if (msgPack.getCmd() == IMCommand.CommandId.KICK_OFFLINE) {
                    //挤下线
                    EventBus.getDefault().post(new IMSignalInfo(0));
                }
            }
        } catch (Exception e) {
            LogUtil.dx("IM-> 接收IM出现异常：" + e.getMessage());
        }
    }

    /**
     * Uses a 15-character random id and the current session id; openStream only sends the request,
     * and the stream counts as open once an OPEN_STREAM pack arrives.
     */
    @Override
    public void openStream(ChannelHandlerContext ctx) {
        IMCommand.MsgPack.Builder builder = IMCommand.MsgPack.newBuilder();
        builder.setId(AppUtils.getRandomCharAndNumr(15));
        builder.setReqRsp(IMCommand.ReqRspFlag.REQUEST);
        builder.setSession(Account.curSid());
        builder.setCmd(IMCommand.CommandId.OPEN_STREAM);
        ctx.writeAndFlush(builder);
        LogUtil.dx("IM-> 开始开流 msg:" + builder.toString());
    }

    @Override
    protected void closeStream(ChannelHandlerContext ctx) {
    }

    /**
     * Wraps the inherited send so a thrown exception is logged and reported as false instead of
     * reaching the caller.
     */
    @Override
    public boolean sendMessage(Object msg) {
        try {
            return super.sendMessage(msg);
        } catch (Exception e) {
            LogUtil.dx("IM-> 发送IM出现异常：" + e.getMessage());
        }
        return false;
    }

    /**
     * Client pings carry an 8-character random id and, unlike openStream, no session.
     */
    @Override
    public void sendPing(ChannelHandlerContext ctx) {
        IMCommand.MsgPack.Builder builder = IMCommand.MsgPack.newBuilder();
        builder.setId(AppUtils.getRandomCharAndNumr(8));
        builder.setReqRsp(IMCommand.ReqRspFlag.REQUEST);
        builder.setCmd(IMCommand.CommandId.PING);
        ctx.writeAndFlush(builder);
        LogUtil.dx("IM-> Ping : " + byte2String(builder.toString().getBytes()));
    }
}
