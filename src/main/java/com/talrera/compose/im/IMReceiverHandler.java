/*
 * Netty handler for a newline-terminated, XMPP-style text protocol that runs the session
 * handshake, answers server pings and routes each incoming frame. The handshake runs in order.
 * channelActive stores the context. The server then sends an iq naming jabber:connect:channel,
 * whose channelId is captured before openStream sends a stream element carrying mSid. A reply
 * containing <stream:stream sets mOpenStream, and only after that does sendMessage(String) write.
 * channelRead0 sends <message frames and unrecognised frames to abstract methods, iq payloads to
 * the configured xmlns mappings and session signals to EventBus as IMSignalInfo.
 */
package com.talrera.compose.im;

import android.text.TextUtils;

import com.talrera.compose.bean.IMSignalInfo;
import com.talrera.compose.bean.LogInfo;
import com.talrera.compose.bean.PingBean;
import com.talrera.compose.bean.XMPPMapping;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.util.LUtils;
import com.talrera.compose.util.LogUtil;
import com.talrera.compose.util.ToastUtil;

import de.greenrobot.event.EventBus;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 接收数据处理
 */

public abstract class IMReceiverHandler extends SimpleChannelInboundHandler<String> {

    /**
     * Holds the channel id taken from the connect iq and is reset to the sentinel on deactivation.
     * While it equals the sentinel, no self-initiated ping is sent.
     */
    private String mChannelId = "No ChannelId";
    private ChannelHandlerContext channelCtx;
    private static final String NoChannelId = "No ChannelId";
    protected String mSid = "";
    private boolean mOpenStream;

    private static String PING = "urn:xmpp:ping";

    /**
     * An empty sid, as with the no-argument constructor, makes openStream log the failure and send
     * nothing.
     */
    public IMReceiverHandler(String sid) {
        mSid = sid;
    }

    public IMReceiverHandler() {

    }


    private void openStream(ChannelHandlerContext ctx) {
        if (!TextUtils.isEmpty(mSid)) {
            sendMessage(ctx, "<stream:stream sessionId=\"" + mSid + "\" xmlns:ns2=\"jabber:client\" xmlns:stream=\"http://etherx.jabber.org/streams\"/>");
            LogUtil.dx("连接IM服务器成功，发送开流协议,sid为：" + mSid);
        } else {
            LogUtil.dx("连接IM服务器失败，sid为空");
        }

    }

    /**
     * Each outgoing frame ends with a newline, both here and in sendMessage(String).
     */
    private void sendMessage(ChannelHandlerContext ctx, String msg) {
        ctx.writeAndFlush(msg + "\n");
    }

    /**
     * A non-null pingBean is sent as given; this is how a server ping is answered. With null, a
     * new set ping is built from the channel id: for example, id abc gives from abc@mk, to ping.mk
     * and id abc. If no channel id has been received, nothing is sent.
     */
    private void sendPing(ChannelHandlerContext ctx, PingBean pingBean) {
        if (pingBean != null) {
            sendMessage(ctx, pingBean.toString());
        } else if (!NoChannelId.equals(mChannelId)) {
            PingBean pingBean1 = new PingBean();
            pingBean1.from = mChannelId + "@mk";
            pingBean1.to = "ping.mk";
            pingBean1.id = mChannelId;
            pingBean1.type = "set";
            sendMessage(ctx, pingBean1.toString());
        }
    }


    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);
        this.channelCtx = ctx;
        LogUtil.dx("channel 激活");
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        // Clearing the context and the stream flag makes sendMessage fail and call IMClient.start
        // until a new channel completes the handshake.
        mOpenStream = false;
        channelCtx = null;
        mChannelId = NoChannelId;
        IMClient.getIns().inactiveInfo.isNoNetwork = true;
        LogUtil.dx("channel 失活");
        super.channelInactive(ctx);
    }

    @Override
    public void channelRegistered(ChannelHandlerContext ctx) throws Exception {
        super.channelRegistered(ctx);
        LogUtil.dx("channel 注册");
    }

    @Override
    public void channelUnregistered(ChannelHandlerContext ctx) throws Exception {
        super.channelUnregistered(ctx);
        LogUtil.dx("channel 注销");
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        cause.printStackTrace();
        LogUtil.dx("im exceptionCaught");
        // Unlike reader idle, an exception does not close the channel; it only raises the shared
        // no-network flag.
        IMClient.getIns().inactiveInfo.isNoNetwork = true;
    }

    public boolean isOpenStream() {
        return mOpenStream;
    }

    public abstract void handleCustomMsgReceived(String msg);


    /**
     * xmpp映射，成功则不需要继续向下注册了
     *
     * @param xmlns      消息的xmlns
     * @param readContent iq标签内的内容
     * @param oriContent  原始消息
     */
    protected boolean mappingXml(String xmlns, String readContent, String oriContent) {
        // Uses the first entry of ComposeManager.xmppList whose xmln equals xmlns. It loads the
        // named class, reads into it either the whole frame (when full is "true") or the iq
        // content, and posts the result on EventBus. It returns true once a match is found, even
        // if loading or parsing fails. It returns false when the list is null or empty or has no
        // match.
        try {
            List<XMPPMapping.Mapping> mappingList;
            if ((mappingList = ComposeManager.xmppList) != null) {
                if (!mappingList.isEmpty()) {
                    for (XMPPMapping.Mapping mapping : ComposeManager.xmppList) {
                        //添加客户自定义中的xmlns进行映射,如果成功则不需要继续向下注册了
                        if (mapping.xmln.equals(xmlns)) {
                            try {
                                Class<?> clazz = Class.forName(mapping.clazz);
                                // The false argument turns off strict parsing, so elements and
                                // attributes that the class does not map are ignored.
                                Object result = IMUtils.SERIALIZER_ANNOTATION_STRATEGY.read(clazz, "true".equals(mapping.full) ? oriContent : readContent, false);
                                EventBus.getDefault().post(result);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable ignored) {
            // 其余错误也不向外抛出
        }
        return false;
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt)
            throws Exception {
        // super passes the event on to the next handler before the idle checks run.
        super.userEventTriggered(ctx, evt);
        // 判断evt是否IdleStateEvent（用于触发用户事件，包含 读空闲/写空闲/读写空闲 ）
        if (evt instanceof IdleStateEvent) {
            IdleStateEvent event = (IdleStateEvent) evt;
            // 判断Channel是否读空闲, 读空闲时移除Channel
            if (event.state().equals(IdleState.READER_IDLE)) {
                LogUtil.d("im read 空闲");
                // Closing fires channelInactive, which resets the context, the stream flag and the
                // channel id.
                ctx.close();
            } else if (event.state().equals(IdleState.WRITER_IDLE)) {
                LogUtil.d("im write 空闲");
            } else if (event.state().equals(IdleState.ALL_IDLE)) {
                LogUtil.d("im  空闲");
                // With null, sendPing builds its own ping and sends it only if a channel id is
                // known.
                sendPing(ctx, null);
            }
        }

    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, String msg) {
        LogUtil.dx("recv " + msg + "   channelId>>>" + mChannelId);
        // This check comes first, so any frame containing the ping namespace, iq or not, takes
        // this branch. Only type set is answered, by swapping from and to and setting type to
        // result.
        if (msg.contains(PING)) {
            PingBean pingBean = IMUtils.parseXml(msg, PingBean.class);
            if (pingBean != null && TextUtils.equals(pingBean.type, "set")) {
                String from = pingBean.from;
                pingBean.from = pingBean.to;
                pingBean.to = from;
                pingBean.type = "result";
                sendPing(ctx, pingBean);
            }
        } else if (msg.startsWith("<iq")) {
            if (msg.contains("jabber:connect:channel")) {
                String regEx = "<channelId>(.+?)</channelId>";
                Pattern pattern = Pattern.compile(regEx);
                Matcher match = pattern.matcher(msg);
                // The non-greedy group takes the first channelId element. If none is found, the
                // old id is kept, but the stream is opened anyway.
                if (match.find()) {
                    mChannelId = match.group(1);
                }
                openStream(ctx);
            } else if (msg.contains("accountConflict")) {
                //被挤下线
                LogUtil.dx("被挤下线了!");
                // Account conflict posts signal 0, an invalid session posts 1 and an opened stream
                // posts 2.
                EventBus.getDefault().post(new IMSignalInfo(0));
            } else {
                // Takes the namespace from the first xmlns attribute. The +7 skips xmlns= and its
                // opening quote, the -1 drops the quote before the next >, and splitting on quotes
                // cuts off any later attributes. Example: <iq type="get"><q xmlns="a:b">x</q></iq>
                // gives xmlns a:b and content <q xmlns="a:b">x</q>, taken from after the first >
                // up to </iq>. Without xmlns the namespace is empty; without </iq> the content is
                // empty.
                int xmlnsStart = msg.indexOf("xmlns=");
                String xmlns = xmlnsStart < 0 ? "" : msg.substring(xmlnsStart + 7, msg.length());
                xmlns = xmlns.substring(0, Math.max(0, xmlns.indexOf(">") - 1));
                String[] xmlnss = xmlns.split("\"");
                xmlns = xmlnss.length > 0 ? xmlnss[0] : xmlns;
                xmlns = xmlns.replace("\"", "");
                int iqEnd = msg.indexOf("</iq>");
                String temp = iqEnd < 0 ? "" : msg.substring(msg.indexOf(">") + 1, iqEnd);

                mappingXml(xmlns, temp, msg);
            }
        } else if (msg.startsWith("<message")) {
            handleMsgReceived(msg);
        } else if (msg.contains("sessionId is invalid") || msg.contains("not login")) {
            // These texts match anywhere in a frame that no earlier branch has taken.
            IMClient.getIns().invalidateSession();
            EventBus.getDefault().post(new IMSignalInfo(1));
        } else if (msg.contains("<stream:stream")) {
            // This is the only place mOpenStream becomes true, which lets sendMessage(String)
            // write.
            mOpenStream = true;
            EventBus.getDefault().post(new IMSignalInfo(2));
        } else {
            handleCustomMsgReceived(msg);
        }

    }

    /**
     * 接收的信息
     *
     * @param msg 信息
     */
    public abstract void handleMsgReceived(String msg);

    /**
     * 发送消息
     *
     * @param msg 消息
     */
    boolean sendMessage(String msg) {
        // Same gate as IMProtobufReceiverHandler.sendMessage. It returns false without network,
        // and false while no context exists or the stream is not open; it calls IMClient.start
        // with mSid only when the context is null.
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
        channelCtx.writeAndFlush(msg + "\n");
        logInfo.message = msg;
        LogUtil.i("retro " + "LOG_SEND:" + msg);
        EventBus.getDefault().post(logInfo);
        return true;

    }

}
