/*
 * Tests the app's IM link on Home against the server that Servers starts. startOnHome reaches Home
 * and waits until IMClient reports it is connected. Partner is a second client that speaks the
 * same length-prefixed protobuf MsgPack framing over netty, opens a stream with a session id, and
 * collects every packet it receives into a queue. One test sends a chat message each way. The
 * other logs the same user in again through the HTTP API and opens a stream with the new sid,
 * expecting the app to return to LoginActivity with a toast.
 */
package com.dorsavik.lovers.moudle.main;

import android.content.Intent;

import com.dorsavik.lovers.Accounts;
import com.dorsavik.lovers.TestApp;
import com.dorsavik.lovers.Ui;
import com.dorsavik.lovers.bean.Data;
import com.dorsavik.lovers.bean.im.IMCommand;
import com.dorsavik.lovers.bean.im.IMCommand.MsgPack;
import com.dorsavik.lovers.moudle.login.LoginActivity;
import com.dorsavik.lovers.moudle.login.WelcomeActivity;
import com.dorsavik.stubserver.Servers;
import com.dorsavik.stubserver.StubServer;
import com.talrera.compose.im.IMClient;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The app's IM connection from Home: chat both ways with the partner, and a second login kicking it off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class IMConnectionTest {

    @Test
    public void chatMessagesGoBothWays() throws Exception {
        Data[] couple = Accounts.couple();
        startOnHome(couple[0]);
        try (Partner girl = new Partner(couple[1].sid)) {
            // The partner sends a SEND_MESSAGE with msgId 41, so its packet id becomes "p41".
            girl.send(IMCommand.CommandId.SEND_MESSAGE, IMCommand.ChatMessage.newBuilder().setMsgId(41)
                    .setMsgType(IMCommand.MsgType.TEXT_MSG).setContent("在吗"));
            // ChatMessageListener stores the posted message and counts it unread
            Ui.waitFor("the partner's message", 10, () -> MMKV.defaultMMKV().decodeInt("chatmsg_unread_num") == 1);

            // Built the way the app packs an outgoing chat message: a REQUEST with id a1 and msgId
            // 42.
            MsgPack.Builder out = MsgPack.newBuilder().setId("a1").setReqRsp(IMCommand.ReqRspFlag.REQUEST)
                    .setCmd(IMCommand.CommandId.SEND_MESSAGE).setChatMsg(IMCommand.ChatMessage.newBuilder()
                            .setMsgId(42).setMsgType(IMCommand.MsgType.TEXT_MSG).setContent("在的"));
            // The Object cast selects the sendMessage overload that takes Object, passing the
            // builder itself.
            assertEquals(true, IMClient.getIns().sendMessage((Object) out));
            // The partner receives the message as a REQUEST relayed from the app's send.
            MsgPack got = girl.next(IMCommand.CommandId.SEND_MESSAGE, IMCommand.ReqRspFlag.REQUEST);
            assertEquals("在的", got.getChatMsg().getContent());
            // The packet built above never set a sender, so it is filled in on the way and must
            // equal the first user's numeric userId.
            assertEquals(Long.parseLong(couple[0].userId), got.getChatMsg().getSender());
        }
    }

    @Test
    public void secondLoginKicksFirstOffline() throws Exception {
        Data boy = Accounts.couple()[0];
        HomeActivity home = startOnHome(boy);
        // Requests a code first, so lastSmsCode holds one for the login call that follows.
        Accounts.call(null, "user/login/sendSmsCode", "phone", boy.phone, "type", "login");
        // A second phone login for the same number returns a fresh sid, separate from the session
        // the app holds.
        String sid = Accounts.call(null, "user/login/login", "phone", boy.phone, "loginType", "phone",
                "verifyCode", StubServer.lastSmsCode(boy.phone)).getAsJsonObject("data").get("sid").getAsString();
        // Opening a stream with the new sid is what pushes the app's session off.
        // try-with-resources closes the netty client even if the wait fails.
        try (Partner ignored = new Partner(sid)) {
            // Peek keeps the intent queued; the check requires the started screen to be
            // LoginActivity.
            Ui.waitFor("the logoff", 10, () -> shadowOf(home).peekNextStartedActivity() != null
                    && LoginActivity.class.getName().equals(shadowOf(home).peekNextStartedActivity().getComponent().getClassName()));
        }
        assertEquals("您的帐号在异地登录，请检查登录环境！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns only once the app's own stream is open, so a Partner connected afterwards finds the
     * app online.
     */
    private static HomeActivity startOnHome(Data account) {
        Accounts.storeForNextStart(account);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Ui.waitFor("Home", 10, () -> shadowOf(welcome).peekNextStartedActivity() != null);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        Ui.waitFor("the IM stream", 10, () -> IMClient.getIns().isIMConnected());
        return home;
    }

    /** The other phone: a plain netty client with an open stream on the IM stand-in. */
    static class Partner extends SimpleChannelInboundHandler<MsgPack> implements AutoCloseable {
        /**
         * Filled by channelRead0 on netty's event-loop thread and drained by next on the test
         * thread. A LinkedBlockingQueue is safe to share between the two.
         */
        private final BlockingQueue<MsgPack> received = new LinkedBlockingQueue<>();
        /**
         * A single-thread event loop owned by this Partner and shut down in close.
         */
        private final NioEventLoopGroup group = new NioEventLoopGroup(1);
        private final Channel ch;

        Partner(String sid) throws Exception {
            // Called before Servers.im().port() is read, so the IM server is listening when
            // connect runs.
            Servers.start();
            ch = new Bootstrap().group(group).channel(NioSocketChannel.class).handler(new ChannelInitializer<SocketChannel>() {
                @Override
                protected void initChannel(SocketChannel c) {
                    // Inbound bytes are split by their varint length and decoded as MsgPack before
                    // reaching this Partner. Outbound messages are encoded and then prefixed with
                    // their length, because netty runs outbound handlers from the tail back toward
                    // the head.
                    c.pipeline().addLast(new ProtobufVarint32FrameDecoder(), new ProtobufDecoder(MsgPack.getDefaultInstance()),
                            new ProtobufVarint32LengthFieldPrepender(), new ProtobufEncoder(), Partner.this);
                }
            }).connect("127.0.0.1", Servers.im().port()).sync().channel();
            ch.writeAndFlush(MsgPack.newBuilder().setId("o").setCmd(IMCommand.CommandId.OPEN_STREAM).setSession(sid).build());
            // Blocks until the server answers OPEN_STREAM, so a constructed Partner already has an
            // open stream.
            next(IMCommand.CommandId.OPEN_STREAM, IMCommand.ReqRspFlag.RESPONSE);
        }

        void send(IMCommand.CommandId cmd, IMCommand.ChatMessage.Builder msg) {
            // The packet id is "p" followed by the message id. The request flag is left at its
            // default.
            ch.writeAndFlush(MsgPack.newBuilder().setId("p" + msg.getMsgId()).setCmd(cmd).setChatMsg(msg).build());
        }

        /** The next packet of that command and flag, while the app's looper runs. */
        MsgPack next(IMCommand.CommandId cmd, IMCommand.ReqRspFlag flag) {
            // A one-element array lets the lambda hand out its match. Packets polled that do not
            // match are dropped, so a later call never sees them.
            MsgPack[] got = new MsgPack[1];
            Ui.waitFor(cmd.name(), 10, () -> {
                for (MsgPack p; (p = received.poll()) != null; ) {
                    if (p.getCmd() == cmd && p.getReqRsp() == flag) {
                        got[0] = p;
                        return true;
                    }
                }
                return false;
            });
            return got[0];
        }

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, MsgPack msg) {
            // Runs on netty's event-loop thread and only queues the packet; matching is done in
            // next.
            received.add(msg);
        }

        @Override
        public void close() {
            // Closes the channel before shutting down the event loop that serves it.
            ch.close();
            group.shutdownGracefully();
        }
    }
}
