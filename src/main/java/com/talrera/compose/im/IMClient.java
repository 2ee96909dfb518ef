/*
 * Keeps one long-lived TCP connection to a message server with Netty and reconnects after failures
 * or when connectivity returns. registerIM must run first: it stores host, port, handler class
 * names and an optional protobuf prototype, and it registers a connectivity receiver. start
 * resolves a session id and posts run on a dedicated HandlerThread. run builds a protobuf or
 * newline-delimited string pipeline, connects, and blocks until the channel closes. The close
 * listener and failure paths call start again, while disconnect removes that listener before
 * closing.
 */
package com.talrera.compose.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.google.protobuf.MessageLite;
import com.talrera.compose.anotation.Singleton;
import com.talrera.compose.bean.InactiveInfo;
import com.talrera.compose.bean.Lock;
import com.talrera.compose.huawei.HwHelper;
import com.talrera.compose.util.LUtils;
import com.talrera.compose.util.LogUtil;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.DelimiterBasedFrameDecoder;
import io.netty.handler.codec.Delimiters;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.handler.timeout.IdleStateHandler;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.FutureListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.channels.UnresolvedAddressException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 长连接客户端
 */
public class IMClient implements Runnable, IIMService {

    /**
     * Volatile so the double-checked locking in getIns publishes a fully built instance.
     */
    private static volatile IMClient INSTANCE = null;

    public Context ctx;
    private HandlerThread handlerThread;
    private Handler handler;
    private Channel mChannel;
    private String mSid;
    /**
     * Static, so registerIM's host and port apply to every IMClient instance; run reads them on
     * each connection attempt.
     */
    private static String HOST = "203.0.113.51";

    private static int PORT = 8993;
    /**
     * Added to mRetryDelay on each unresolved-address failure, so waits grow 20000, 30000, 40000
     * ms; a successful connect resets the delay to 10000.
     */
    private final long INCREMENT = 10000L;// 失败后，时隔多少毫秒递增再去重连
    private long mRetryDelay = INCREMENT;// 初始化延迟10秒重连
    /**
     * Fixed delay for every other connection failure in run.
     */
    private final long mRetryConnectDelay = 2000L;
    /**
     * Handler class loaded by name in run; until registerIM sets it, the empty name makes the
     * reflective load fail and the handler null.
     */
    private String msgHandlerClass = "";
    private ConnectReceiver receiver;

    // 保存用户的类名称 不强制引用
    public String userClassName = "";
    /**
     * While the bound lock reports locking, connectivity broadcasts do not start a reconnect.
     */
    private volatile Lock lock = null;
    /**
     * run sets isNoNetwork when no network is available and a successful connect clears it;
     * resetKillStatus sets isKill; isNeedReconnect combines the two.
     */
    public volatile InactiveInfo inactiveInfo = new InactiveInfo();

    public IMClient() {
    }

    @Singleton
    public static IMClient getIns() {
        if (INSTANCE == null) {
            synchronized (IMClient.class) {
                if (INSTANCE == null) {
                    INSTANCE = new IMClient();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void registerIM(Context ctx, String host, int port, String msgHandlerClass, String userClassName,
                           MessageLite messageLite) {
        HOST = host;
        PORT = port;
        this.msgHandlerClass = msgHandlerClass;
        this.userClassName = userClassName;
        // A non-null prototype selects the protobuf pipeline and handler in run; null selects the
        // line-based string pipeline.
        this.messageLite = messageLite;

        // The receiver is created only once, so repeated registerIM calls update the settings
        // without adding receivers.
        registerReceiver(ctx);
    }

    /**
     * Converts msg with IMUtils.toXml and writes it through the string handler; returns false in
     * protobuf mode or before run has created a handler.
     */
    public boolean sendObject(Object msg) {
        if (imHandler != null) {
            return imHandler.sendMessage(IMUtils.toXml(msg));
        }
        return false;
    }

    public boolean sendMessage(String s) {
        if (imHandler != null) {
            return imHandler.sendMessage(s);
        }
        return false;
    }

    /**
     * A String argument binds to sendMessage(String) at compile time, so a string reaches the
     * protobuf handler only if it is passed as an Object.
     */
    public boolean sendMessage(Object pb) {
        if (imProtobufHandler != null) {
            return imProtobufHandler.sendMessage(pb);
        }
        return false;
    }

    private class ConnectReceiver extends BroadcastReceiver {

        /**
         * When true, the first broadcast is dropped unchecked; registerReceiver sets it from
         * whether the registering context implements IgnorFirstConnect.
         */
        private boolean first = true;

        public ConnectReceiver(boolean first) {
            this.first = first;
        }

        public ConnectReceiver() {

        }

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.dx("im BroadcastReceiver onReceive");
            if (first) {
                first = false;
                return;
            }
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {

                ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
                // Reconnects only when the active network is connected and no lock is held; start
                // does nothing more if the handler thread is alive and a channel already exists.
                if (activeNetInfo != null && activeNetInfo.isConnected() && !isLock()) {
                    HwHelper.checkOrder(context, false);
                    LogUtil.dx("channel 断网重连im");
                    // mSid may be empty after disconnect or invalidateSession, in which case start
                    // fetches a fresh id through userClassName.
                    start(mSid);
                }
            }
        }
    }

    private void registerReceiver(Context ctx) {
        if (this.ctx == null) {
            // Only the application context is stored, so registering from an Activity does not
            // keep that Activity referenced.
            this.ctx = ctx.getApplicationContext();
        }
        if (receiver == null) {
            receiver = new ConnectReceiver(ctx instanceof IgnorFirstConnect);
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            this.ctx.registerReceiver(receiver, filter);
        }
    }

    public void unregister() {
        // Clearing receiver lets a later registerReceiver call register a new one.
        if (receiver != null) {
            ctx.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    void invalidateSession() {
        // An empty sid makes the next start call look up curSid reflectively instead of reusing
        // the old id.
        mSid = "";
    }

    private void restartOnFailure(long delay) {
        // Clearing mChannel lets start post run again and lets run get past its channel-exists
        // check.
        mChannel = null;
        start(mSid, delay);
    }


    public boolean isIMConnected() {
        // The string handler is checked first; the protobuf handler is consulted only when no
        // string handler exists.
        if (imHandler != null) {
            return imHandler.isOpenStream();
        } else if (imProtobufHandler != null) {
            return imProtobufHandler.isOpenStream();
        } else {
            return false;
        }
    }

    public void start(String sid) {
        start(sid, 0);
    }

    /**
     * Resolves the sid and then schedules run. A fresh HandlerThread gets run posted immediately
     * and the delay is ignored. An alive thread gets run after delay only when mChannel is null.
     * Example: restartOnFailure(2000) with the thread alive posts run after 2000 ms; with a
     * channel already set, nothing is scheduled.
     */
    public synchronized void start(String sid, long delay) {
        if (TextUtils.isEmpty(sid)) {
            try {
                // Calls the static no-argument curSid of userClassName; any failure is printed and
                // mSid keeps its previous value.
                Class cls = Class.forName(userClassName);
                Method m = cls.getDeclaredMethod("curSid");
                this.mSid = (String) m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            this.mSid = sid;
        }

        // Without a sid no thread or connection is started, so the client stays idle until a later
        // start supplies one.
        if (TextUtils.isEmpty(mSid)) {
            LogUtil.dx("连接IM出错：sid为空，停止连接");
            return;
        }

        if (handlerThread != null) {
            System.out.println("HT state:" + handlerThread.getState().name());
        }
        // A new thread is created only when none exists or the old one has terminated.
        if (handlerThread == null || Thread.State.TERMINATED.equals(handlerThread.getState())) {
            handlerThread = new HandlerThread("im");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
            handler.post(this);
        } else if (mChannel == null) {
            // run is queued behind any run still blocked on this looper, so it executes only after
            // that earlier run returns.
            handler.postDelayed(this, delay);
        }
    }

    public void restart(String sid) {
        disconnect();
        start(sid);
    }

    @Override
    public void run() {
        LogUtil.dx("channel run start");
        // Without a network no retry is scheduled; the connectivity receiver calls start again
        // when a network connects.
        if (!LUtils.isNetAvailable(ctx)) {
            inactiveInfo.isNoNetwork = true;
            return;
        }
        // Prevents a second connection when run is posted while a channel is already set.
        if (mChannel != null) {
            LogUtil.dx("channel is not null");
            return;
        }

        Bootstrap bootstrap = new Bootstrap();
        // Each attempt gets its own event loop group, which the finally block shuts down whatever
        // the outcome.
        EventLoopGroup group = new NioEventLoopGroup();
        bootstrap.group(group).channel(NioSocketChannel.class).option(ChannelOption.TCP_NODELAY, true)
                .option(ChannelOption.SO_KEEPALIVE, true).option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 15000);

        // Each attempt creates a new handler instance by reflection, replacing the one used by the
        // previous connection.
        if (messageLite != null) {
            imProtobufHandler = createIMProtobufHandler(msgHandlerClass);
        } else {
            imHandler = createIMReceiverHandler(msgHandlerClass);
        }
        bootstrap.handler(new ChannelInitializer<SocketChannel>() {
            @Override
            protected void initChannel(SocketChannel sc) throws Exception {
                ChannelPipeline pipeline = sc.pipeline();

                if (messageLite != null) { // 基于protobuf的
                    // Idle events fire after 40 s without reads or writes, or 30 s with neither;
                    // the protobuf path frames messages with varint32 length prefixes.
                    pipeline.addLast("ping", new IdleStateHandler(40, 40, 30, TimeUnit.SECONDS));
                    sc.pipeline().addLast(new ProtobufVarint32FrameDecoder());
                    sc.pipeline().addLast(new ProtobufDecoder(messageLite));
                    sc.pipeline().addLast(new ProtobufVarint32LengthFieldPrepender());
                    sc.pipeline().addLast(new ProtobufEncoder());
                    sc.pipeline().addLast(imProtobufHandler);
                } else { // 其他的
                    pipeline.addLast("ping", new IdleStateHandler(70, 70, 60, TimeUnit.SECONDS));
                    // Inbound text is split on line endings, with frames up to 8192 bytes.
                    pipeline.addLast(new DelimiterBasedFrameDecoder(8192, Delimiters.lineDelimiter()));
                    pipeline.addLast(new StringDecoder());
                    pipeline.addLast(new StringEncoder());
                    pipeline.addLast(imHandler);
                }

            }

        });

        LogUtil.dx("开始连接到服务器" + HOST + ":" + PORT);
        try {
            // sync blocks this HandlerThread until the connect attempt finishes; a failed connect
            // throws here and takes the catch path.
            ChannelFuture f = bootstrap.connect(new InetSocketAddress(HOST, PORT))
                    .addListener(connectListener).sync();
            mChannel = f.channel();
            // Blocks the handler thread for the whole life of the connection, so runs posted
            // meanwhile wait until the channel closes.
            mChannel.closeFuture().addListener(closeListener).sync();
        } catch (Exception e) {

            // An unresolved host backs off by a growing delay, while other failures retry every
            // 2000 ms.
            if (e instanceof UnresolvedAddressException) {
                mRetryDelay += INCREMENT;// 时隔后10秒重连
                restartOnFailure(mRetryDelay);
                LogUtil.dx("ConnectTimeoutException*************");
            } else {
                restartOnFailure(mRetryConnectDelay);
            }

            e.printStackTrace();
        } finally {
            // No quiet period and at most one second of waiting, so the group shuts down soon
            // after the channel ends.
            group.shutdownGracefully(0, 1, TimeUnit.SECONDS);
            LogUtil.dx("channel 关闭group");
        }
    }

    FutureListener connectListener = future -> onConnectComplete(future);

    private void onConnectComplete(Future future) throws Exception {
        if (future.isSuccess()) {
            // A successful connect resets the back-off, so the next unresolved-host failure waits
            // 20000 ms again.
            mRetryDelay = INCREMENT;
            inactiveInfo.isNoNetwork = false;
            LogUtil.dx("channel success to connect " + HOST);
        } else {
            LogUtil.dx("channel fail to connect " + HOST);
        }
    }

    FutureListener closeListener = future -> onCloseComplete(future);

    private void onCloseComplete(Future future) throws Exception {
        // Any close, successful or not, schedules an immediate reconnect with the current sid;
        // disconnect avoids this by removing the listener first.
        restartOnFailure(0);
        if (future.isSuccess()) {
            LogUtil.dx("channel close success");
        } else {
            LogUtil.dx("channel close fail");
        }
    }

    /**
     * Clears the session and the channel reference before closing, so no reconnect follows. The
     * close runs on a separate single-thread executor, and the blocked run then returns and shuts
     * down its group.
     */
    public synchronized void disconnect() {
        if (mChannel == null) {
            return;
        }
        mSid = "";
        mChannel.closeFuture().removeListener(closeListener);
        final Channel fc = mChannel;
        mChannel = null;

        ExecutorService service = Executors.newSingleThreadExecutor();
        service.submit(new Runnable() {
            @Override
            public void run() {
                if (fc != null) {
                    fc.disconnect();
                    fc.close();
                    System.out.println("channel 断开连接");
                }
            }
        });
    }


    // *****************************PB相关**************************** A.
    private MessageLite messageLite;

    /**
     * Instantiates the named class through its public no-argument constructor; returns null and
     * prints the error if loading or the cast fails.
     */
    public IMProtobufReceiverHandler createIMProtobufHandler(String handlerName) {
        try {
            Class cls = Class.forName(handlerName);
            return (IMProtobufReceiverHandler) cls.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public IMProtobufReceiverHandler getImProtobufHandler() {
        return imProtobufHandler;
    }

    private IMProtobufReceiverHandler imProtobufHandler;


    // *****************************PB相关**************************** B.


    // ****************************xml**************************** A.
    private IMReceiverHandler imHandler;

    public IMReceiverHandler createIMReceiverHandler(String handlerName) {
        try {
            Class<?> cls = Class.forName(handlerName);
            IMReceiverHandler mRecv = (IMReceiverHandler) cls.newInstance();
            // Writes the current sid into a field named mSid declared by the loaded class's direct
            // superclass, so the class must extend that type directly; the value is copied at
            // creation time and is not updated later.
            Field field = mRecv.getClass().getSuperclass().getDeclaredField("mSid");
            field.setAccessible(true);
            field.set(mRecv, mSid);
            return mRecv;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // ****************************xml**************************** B.

    public boolean isNeedReconnect() {
        // True only when the last run found no network and isKill is not set.
        return inactiveInfo.isNoNetwork && !inactiveInfo.isKill;
    }

    /**
     * 绑定锁
     *
     * @param lock 锁定义
     */
    public void bindLock(Lock lock) {
        // The lock is consulted on every connectivity broadcast through isLock; passing null
        // disables the check.
        this.lock = lock;
    }

    public boolean isLock() {
        return lock != null && lock.locking;
    }

    /**
     * 重置inactive的kill状态
     *
     * @param isKill 是否杀进程
     */
    public void resetKillStatus(boolean isKill) {
        inactiveInfo.isKill = isKill;
    }

    public void checkState() {
        // Must follow the first start call, since handlerThread is null until then.
        System.out.println("the Thread state " + handlerThread.getState().name());
    }
}
