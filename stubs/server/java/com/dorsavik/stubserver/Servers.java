/*
 * Starts the backend stand-in (StubServer) and the IM stand-in (IMServer) together on 127.0.0.1,
 * with the bug tracker stand-in (ChandaoServer) beside them,
 * joined as the app's real servers would be: the IM server knows the backend's sessions and
 * couples, the backend's BindLover/DismissLover notices and system messages go out over IM, and
 * the partner state reads who has an open IM stream. Alone:
 *   mvn -q test-compile exec:java -Dexec.mainClass=com.dorsavik.stubserver.Servers -Dexec.classpathScope=test
 */
package com.dorsavik.stubserver;

import com.dorsavik.stubserver.im.IMServer;
import com.dorsavik.stubserver.im.SessionResolver;

public final class Servers {
    private static IMServer im;
    private static String base;
    private static String chandao;

    private Servers() {
    }

    /** Starts both once; returns the backend's base URL with a trailing slash (the dispatch address). */
    public static synchronized String start() throws Exception {
        if (base != null) return base;
        im = new IMServer(new SessionResolver() {
            @Override
            public Long userOf(String session) {
                return StubServer.userOf(session);
            }

            @Override
            public Long partnerOf(long userId) {
                return StubServer.partnerOf(userId);
            }
        });
        int imPort = im.start(0);
        base = StubServer.start(imPort) + "/";
        chandao = ChandaoServer.start() + "/";
        StubServer.setPresence(im::isOnline);
        StubServer.addListener(new StubServer.Listener() {
            @Override
            public void onNotify(long toUserId, String flag, String extend) {
                im.notify(toUserId, flag, extend);
            }

            @Override
            public void onSystemMessage(long toUserId, String content, String link) {
                im.sendSystemMessage(toUserId, content, link);
            }
        });
        return base;
    }

    /** The bug tracker's base URL with a trailing slash, once started. */
    public static String chandao() {
        return chandao;
    }

    public static IMServer im() {
        return im;
    }

    public static void main(String[] args) throws Exception {
        System.out.println("dispatch address: " + start() + "  (IM on 127.0.0.1:" + im.port() + ", bug tracker " + chandao + ")");
        Thread.currentThread().join();
    }
}
