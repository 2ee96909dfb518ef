/*
 * Abstract Netty inbound handler for a channel that carries protobuf messages. Subclasses supply
 * the stream handshake, message handling and ping. The lifecycle callbacks share channelCtx, which
 * is stored on activation and cleared on deactivation, and mOpenStream, which this class only ever
 * resets to false. sendMessage writes only when the network is up, a context is stored and
 * mOpenStream is true. Otherwise it reports the failure and, if no context exists, asks IMClient
 * to start again with mSid.
 */
package com.talrera.compose.im;

import com.google.protobuf.MessageLite;
import com.talrera.compose.bean.LogInfo;
import com.talrera.compose.util.LUtils;
import com.talrera.compose.util.LogUtil;
import com.talrera.compose.util.ToastUtil;

import de.greenrobot.event.EventBus;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

public abstract class IMProtobufReceiverHandler extends ChannelInboundHandlerAdapter {

    private static final String NoChannelId = "No ChannelId";
    protected String mChannelId = NoChannelId;
    protected String mSid = "";
    protected ChannelHandlerContext channelCtx;
    /**
     * Only subclass code can set this to true; while it is false, sendMessage refuses to write
     * even though a context exists.
     */
    protected boolean mOpenStream;

    public abstract void sendPing(ChannelHandlerContext ctx);

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);
        try {
            // openStream is passed ctx directly because channelCtx is not yet assigned at this
            // point; any exception it throws is dropped, so the context is still stored.
            openStream(ctx);
        } catch (Exception e) {
        }
        this.channelCtx = ctx;
        LogUtil.dx("IM-> 激活");
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        mOpenStream = false;
        // Clearing the context makes the next sendMessage call fail and call IMClient.start with
        // mSid.
        channelCtx = null;
        mChannelId = NoChannelId;
        IMClient.getIns().inactiveInfo.isNoNetwork = true;
        LogUtil.dx("IM-> 失活");
        super.channelInactive(ctx);
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        LogUtil.dx("IM-> channelRead" + "--recv " + msg + "   channelId>>>" + mChannelId);
        // A message that is not a MessageLite throws ClassCastException here, and Netty passes it
        // to exceptionCaught.
        handleMsgReceived((MessageLite) msg);
    }

    @Override
    public void channelReadComplete(ChannelHandlerContext ctx) {
        // super is not called, so the read-complete event stops at this handler after the flush.
        ctx.flush();
    }

    @Override
    public void channelRegistered(ChannelHandlerContext ctx) throws Exception {
        super.channelRegistered(ctx);
        LogUtil.dx("IM-> 注册");
    }

    @Override
    public void channelUnregistered(ChannelHandlerContext ctx) throws Exception {
        super.channelUnregistered(ctx);
        LogUtil.dx("IM-> 注销\n");
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        cause.printStackTrace();
        LogUtil.dx("IM-> 异常" + " exceptionCaught " + cause.getMessage());
        // The channel is not closed and the exception is not forwarded; only the shared no-network
        // flag is raised.
        IMClient.getIns().inactiveInfo.isNoNetwork = true;
    }

    public abstract void handleMsgReceived(MessageLite message);

    public abstract void openStream(ChannelHandlerContext ctx);

    protected void closeStream(ChannelHandlerContext ctx) {
    }


    public boolean isOpenStream() {
        return mOpenStream;
    }

    /**
     * 发送消息
     *
     * @param msg 消息
     */
    protected boolean sendMessage(Object msg) {
        // The checks run in order: network first, then context and stream. Each failure returns
        // false after a toast and a LogInfo event. Example: a context is present but mOpenStream
        // is still false, so the second toast shows and no reconnect happens.
        LogInfo logInfo = new LogInfo();
        if (!LUtils.isNetworkAvailable(IMClient.getIns().ctx)) {
            ToastUtil.show("网络不给力");
            logInfo.message = "没有网络: " + msg;
            EventBus.getDefault().post(logInfo);
            return false;
        }

        if (channelCtx == null || !mOpenStream) {
            ToastUtil.show("服务器连接异常，尝试重连中...");
            if (channelCtx == null) {
                IMClient.getIns().start(mSid);
            }
            logInfo.message = "im未连接: " + msg;
            EventBus.getDefault().post(logInfo);
            return false;
        }
        // writeAndFlush is asynchronous, so true means the message was handed to Netty, not that
        // it was delivered.
        channelCtx.writeAndFlush(msg);
        logInfo.message = msg.toString();
        LogUtil.i("IM-> retro " + "LOG_SEND:" + msg);
        EventBus.getDefault().post(logInfo);
        return true;

    }

    /**
     * super is not called, so idle events from Netty's IdleStateHandler end here. Only ALL_IDLE
     * sends a ping; reader and writer idle are only logged.
     */
    @Override
    public void userEventTriggered(final ChannelHandlerContext ctx, Object evt)
    {
        // 判断evt是否IdleStateEvent（用于触发用户事件，包含 读空闲/写空闲/读写空闲 ）
        if (evt instanceof IdleStateEvent) {
            IdleStateEvent event = (IdleStateEvent) evt;
            // 判断Channel是否读空闲
            if (event.state().equals(IdleState.READER_IDLE)) {
                LogUtil.d("IM-> read 空闲");
            } else if (event.state().equals(IdleState.WRITER_IDLE)) {
                LogUtil.d("IM-> write 空闲");
            } else if (event.state().equals(IdleState.ALL_IDLE)) {
                LogUtil.d("IM->  空闲");
                sendPing(ctx);
            }
        }

    }

}
