// Stand-in for the app's IM server (the TCP service IMClient reaches at the dispatch's imIp/imPort):
// varint32-framed IMCommand.MsgPack packets over netty, on 127.0.0.1.
package com.dorsavik.stubserver.im;

import com.dorsavik.lovers.bean.im.IMCommand;
import com.dorsavik.lovers.bean.im.IMCommand.CommandId;
import com.dorsavik.lovers.bean.im.IMCommand.MsgPack;
import com.dorsavik.lovers.bean.im.IMCommand.ReqRspFlag;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;
import io.netty.util.AttributeKey;

import java.io.Closeable;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One stream per account: OPEN_STREAM ties a connection to the user of its session (a session the
 * resolver does not know gets code 4, on which the app logs in again); a newer stream of the same
 * account under another session sends KICK_OFFLINE to the older one. Chat messages and recalls go
 * to the partner's stream (held while the partner is offline); the sender gets back a RESPONSE with
 * the same id and cmd carrying the relayed message, which the app takes as its receipt. A message
 * that can't be relayed gets no receipt, so the app's receipt timeout marks it failed.
 * The backend stand-in sends its own events through {@link #sendSystemMessage} and {@link #notify}.
 */
public class IMServer implements Closeable {

    /** NOTIFY flags the app acts on: extend of BindLover is the new pairId. */
    public static final String BIND_LOVER = "BindLover";
    public static final String DISMISS_LOVER = "DismissLover";

    private static final int CODE_SESSION_INVALID = 4;
    private static final int CODE_ERROR = 1;
    private static final AttributeKey<Long> USER = AttributeKey.valueOf("imUser");
    private static final AttributeKey<String> SESSION = AttributeKey.valueOf("imSession");

    private final SessionResolver resolver;
    private final Map<Long, Channel> streams = new ConcurrentHashMap<>();
    /** Chat, recall and system packets for users without a stream; guards streams changes too. */
    private final Map<Long, List<MsgPack>> held = new HashMap<>();
    /** msgId → sender of every relayed chat message, so only its sender may recall it. */
    private final Map<Long, Long> senders = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis());
    private EventLoopGroup boss;
    private EventLoopGroup workers;
    private Channel server;

    public IMServer(SessionResolver resolver) {
        this.resolver = resolver;
    }

    /** Listens on 127.0.0.1:port (0 = a free port) and returns the port. */
    public synchronized int start(int port) throws InterruptedException {
        boss = new NioEventLoopGroup(1);
        workers = new NioEventLoopGroup(1);
        server = new ServerBootstrap().group(boss, workers).channel(NioServerSocketChannel.class)
                .childOption(ChannelOption.TCP_NODELAY, true)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new ProtobufVarint32FrameDecoder(),
                                new ProtobufDecoder(MsgPack.getDefaultInstance()),
                                new ProtobufVarint32LengthFieldPrepender(), new ProtobufEncoder(),
                                new Handler());
                    }
                }).bind("127.0.0.1", port).sync().channel();
        return port();
    }

    public int port() {
        return ((InetSocketAddress) server.localAddress()).getPort();
    }

    public boolean isOnline(long userId) {
        Channel ch = streams.get(userId);
        return ch != null && ch.isActive();
    }

    /** Sends a system message (held while the user is offline); msgId and timeline are filled if 0. */
    public boolean sendSystemMessage(long userId, IMCommand.SystemMessage.Builder msg) {
        if (msg.getMsgId() == 0) {
            msg.setMsgId(ids.incrementAndGet());
        }
        if (msg.getTimeline() == 0) {
            msg.setTimeline(now());
        }
        return deliver(userId, request(CommandId.SYSTEM_MESSAGE).setSysMsg(msg).build(), true);
    }

    public boolean sendSystemMessage(long userId, String content, String msglink) {
        return sendSystemMessage(userId, IMCommand.SystemMessage.newBuilder()
                .setContent(content).setMsglink(msglink == null ? "" : msglink));
    }

    /** Sends a NOTIFY (e.g. {@link #BIND_LOVER}); returns false, dropping it, if the user is offline. */
    public boolean notify(long userId, String flag, String extend) {
        return deliver(userId, request(CommandId.NOTIFY).setNotify(IMCommand.NotifyWrapper.newBuilder()
                .setFlag(flag).setExtend(extend == null ? "" : extend)).build(), false);
    }

    @Override
    public synchronized void close() {
        if (server != null) {
            server.close().awaitUninterruptibly();
            boss.shutdownGracefully(0, 1, TimeUnit.SECONDS).awaitUninterruptibly();
            workers.shutdownGracefully(0, 1, TimeUnit.SECONDS).awaitUninterruptibly();
            server = null;
        }
    }

    private MsgPack.Builder request(CommandId cmd) {
        return MsgPack.newBuilder().setId("s" + ids.incrementAndGet()).setReqRsp(ReqRspFlag.REQUEST).setCmd(cmd);
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    private boolean deliver(long userId, MsgPack pack, boolean hold) {
        synchronized (held) {
            Channel ch = streams.get(userId);
            if (ch != null && ch.isActive()) {
                ch.writeAndFlush(pack);
                return true;
            }
            if (hold) {
                held.computeIfAbsent(userId, k -> new ArrayList<>()).add(pack);
            }
            return false;
        }
    }

    private void open(Channel ch, String session, MsgPack.Builder out) {
        Long user = null;
        try {
            user = resolver.userOf(session);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (user == null) {
            ch.writeAndFlush(out.setCode(CODE_SESSION_INVALID).setErrMsg("会话已失效，请重新登录").build());
            return;
        }
        ch.attr(USER).set(user);
        ch.attr(SESSION).set(session);
        synchronized (held) {
            Channel old = streams.put(user, ch);
            if (old != null && old != ch) {
                old.attr(USER).set(null);
                // The same session again is the same login reconnecting: its old stream is only dropped.
                if (!session.equals(old.attr(SESSION).get())) {
                    old.writeAndFlush(request(CommandId.KICK_OFFLINE).build());
                }
            }
            ch.write(out.setChannelId(ch.id().asShortText()).build());
            List<MsgPack> waiting = held.remove(user);
            if (waiting != null) {
                waiting.forEach(ch::write);
            }
            ch.flush();
        }
    }

    /** Fills the sender's receipt, or returns false when there is nothing to relay. */
    private boolean relay(long user, MsgPack in, MsgPack.Builder out) {
        Long partner = resolver.partnerOf(user);
        IMCommand.ChatMessage msg = in.getChatMsg();
        boolean recall = in.getCmd() == CommandId.RETRACT_MESSAGE;
        if (partner == null) {
            out.setErrMsg("还没有绑定情侣");
            return false;
        }
        if (recall && !Long.valueOf(user).equals(senders.get(msg.getMsgId()))) {
            out.setErrMsg("消息不存在，无法撤回");
            return false;
        }
        IMCommand.ChatMessage.Builder b = msg.toBuilder().setSender(user).setReceiver(partner);
        if (recall) {
            b.setState(IMCommand.MsgState.RETRACT);
        } else {
            b.setState(IMCommand.MsgState.SEND_DONE);
            if (b.getTimeline() == 0) {
                b.setTimeline(now());
            }
            senders.put(msg.getMsgId(), user);
        }
        IMCommand.ChatMessage relayed = b.build();
        deliver(partner, request(in.getCmd()).setChatMsg(relayed).build(), true);
        out.setChatMsg(relayed);
        return true;
    }

    private class Handler extends SimpleChannelInboundHandler<MsgPack> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, MsgPack in) {
            if (in.getReqRsp() != ReqRspFlag.REQUEST) {
                return; // the app's acks of what was sent to it
            }
            Channel ch = ctx.channel();
            MsgPack.Builder out = MsgPack.newBuilder().setId(in.getId()).setReqRsp(ReqRspFlag.RESPONSE).setCmd(in.getCmd());
            Long user = ch.attr(USER).get();
            switch (in.getCmd()) {
                case OPEN_STREAM:
                    open(ch, in.getSession(), out);
                    return;
                case PING:
                    break;
                case SEND_MESSAGE:
                case RETRACT_MESSAGE:
                    if (user == null) {
                        out.setErrMsg("未开流");
                    } else if (relay(user, in, out)) {
                        break;
                    }
                    System.out.println("IM stand-in: " + in.getCmd() + " not relayed: " + out.getErrMsg());
                    if (in.getCmd() == CommandId.SEND_MESSAGE) {
                        return;
                    }
                    out.setCode(CODE_ERROR).setChatMsg(IMCommand.ChatMessage.newBuilder().setMsgId(in.getChatMsg().getMsgId()));
                    break;
                default:
                    out.setCode(CODE_ERROR).setErrMsg("不支持的指令");
            }
            ch.writeAndFlush(out.build());
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) throws Exception {
            Long user = ctx.channel().attr(USER).get();
            if (user != null) {
                synchronized (held) {
                    streams.remove(user, ctx.channel());
                }
            }
            super.channelInactive(ctx);
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            cause.printStackTrace();
            ctx.close();
        }
    }

    /** Standalone: {@code IMServer [port] [session=userId]... [userId+userId]...} (pairs). */
    public static void main(String[] args) throws Exception {
        SessionResolver.InMemory resolver = new SessionResolver.InMemory();
        int port = 0;
        for (String a : args) {
            if (a.contains("=")) {
                resolver.session(a.substring(0, a.indexOf('=')), Long.parseLong(a.substring(a.indexOf('=') + 1)));
            } else if (a.contains("+")) {
                resolver.pair(Long.parseLong(a.substring(0, a.indexOf('+'))), Long.parseLong(a.substring(a.indexOf('+') + 1)));
            } else {
                port = Integer.parseInt(a);
            }
        }
        IMServer im = new IMServer(resolver);
        System.out.println("IM stand-in listening on 127.0.0.1:" + im.start(port));
        im.server.closeFuture().sync();
    }
}
