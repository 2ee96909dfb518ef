/*
 * Acts as a second IM client over Netty, connecting to the local IM server with length-prefixed
 * protobuf `MsgPack` frames. The constructor opens the stream with the given session and blocks
 * until it is answered, so a built Partner is already logged in. Every packet that arrives is
 * queued by the IO thread; tests pull the one they expect with `next` and push chat messages with
 * `send`. `close` must be called to free the channel and its event loop thread.
 */
package com.dorsavik.lovers.moudle.chat;

import com.dorsavik.lovers.bean.im.IMCommand;
import com.dorsavik.lovers.bean.im.IMCommand.CommandId;
import com.dorsavik.lovers.bean.im.IMCommand.MsgPack;
import com.dorsavik.lovers.bean.im.IMCommand.ReqRspFlag;
import com.dorsavik.lovers.Ui;
import com.dorsavik.stubserver.Servers;

import java.io.Closeable;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;

/** The partner's phone in chat tests: a plain IM client on the IM stand-in, logged in by its session. */
final class Partner implements Closeable {
    /**
     * One event loop thread carries all of this channel's IO.
     */
    private final EventLoopGroup group = new NioEventLoopGroup(1);
    /**
     * Filled on the IO thread and drained on the test thread; the blocking queue makes that
     * hand-off thread-safe.
     */
    private final BlockingQueue<MsgPack> received = new LinkedBlockingQueue<>();
    private final Channel channel;
    /**
     * Sender of every message this partner sends.
     */
    final long uid;
    /**
     * Receiver of every message this partner sends.
     */
    final long to;

    Partner(String sid, long uid, long to) throws Exception {
        this.uid = uid;
        this.to = to;
        channel = new Bootstrap().group(group).channel(NioSocketChannel.class).handler(new ChannelInitializer<SocketChannel>() {
            @Override
            protected void initChannel(SocketChannel ch) {
                // Inbound, the varint frame decoder splits the stream by length and
                // ProtobufDecoder parses each frame as MsgPack; outbound, ProtobufEncoder
                // serializes and the prepender adds the varint length.
                ch.pipeline().addLast(new ProtobufVarint32FrameDecoder(), new ProtobufDecoder(MsgPack.getDefaultInstance()),
                        new ProtobufVarint32LengthFieldPrepender(), new ProtobufEncoder(),
                        new SimpleChannelInboundHandler<MsgPack>() {
                            @Override
                            protected void channelRead0(ChannelHandlerContext ctx, MsgPack msg) {
                                received.add(msg);
                            }
                        });
            }
        }).connect("127.0.0.1", Servers.im().port()).sync().channel();
        channel.writeAndFlush(MsgPack.newBuilder().setId("open").setCmd(CommandId.OPEN_STREAM).setSession(sid).build());
        // Waits for the server's OPEN_STREAM reply, or fails with AssertionError after 10 s.
        next(CommandId.OPEN_STREAM);
    }

    /** The next packet of that command (REQUEST from the server, or the RESPONSE to an open), within 10 s. */
    MsgPack next(CommandId cmd) {
        // Wall-clock deadline, 10 s from the call.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Ui.idle(50); // the app's main looper runs meanwhile
            MsgPack p = received.poll();
            // Packets that don't match are dropped, not put back, so a later call can't see them.
            // Other commands match only as REQUEST, that is pushed by the server, which skips the
            // server's responses to this partner's own sends. OPEN_STREAM is taken whatever its
            // flag, since it answers the open.
            if (p != null && p.getCmd() == cmd && (p.getReqRsp() == ReqRspFlag.REQUEST || cmd == CommandId.OPEN_STREAM)) return p;
        }
        // Reached only when nothing matching came within 10 s.
        throw new AssertionError("partner got no " + cmd);
    }

    /** Sends a chat message as the partner's app would (timeline in seconds); returns it. */
    IMCommand.ChatMessage send(IMCommand.MsgType type, String content, String mediaUrl) {
        // The id from `nanoTime` differs for each message in a run; the timeline is epoch seconds
        // cast to int.
        IMCommand.ChatMessage msg = IMCommand.ChatMessage.newBuilder().setMsgId(System.nanoTime()).setSender(uid)
                .setReceiver(to).setMsgType(type).setContent(content).setMediaUrl(mediaUrl)
                .setTimeline((int) (System.currentTimeMillis() / 1000)).build();
        send(CommandId.SEND_MESSAGE, msg);
        return msg;
    }

    void send(CommandId cmd, IMCommand.ChatMessage msg) {
        // Marked REQUEST with a fresh id; the write is not awaited, so delivery is checked only by
        // what the app shows.
        channel.writeAndFlush(MsgPack.newBuilder().setId("p" + System.nanoTime()).setReqRsp(ReqRspFlag.REQUEST)
                .setCmd(cmd).setChatMsg(msg).build());
    }

    @Override
    public void close() {
        // Closes the channel first, then stops the loop with no quiet period and a 1 s timeout.
        channel.close().awaitUninterruptibly();
        group.shutdownGracefully(0, 1, TimeUnit.SECONDS).awaitUninterruptibly();
    }
}
