/*
 * Stand-in for the app's own backend: the HTTP services behind the Retrofit interfaces
 * com.dorsavik.lovers.moudle.main.DollService and com.talrera.compose.pay.PayService, the
 * dispatch service (distributor/api/query), the upload-token service and Qiniu storage that
 * HttpManager.upload uses, and the image/file download host (App.IMAGE_DOWANLOAD_PREFIX with
 * /MediaServer/ and /ChatMedia/). None of those can be had here.
 *
 * Plain JDK (com.sun.net.httpserver) and Gson; in memory; on 127.0.0.1 and a free port.
 * Replies use the app's envelope {code, msg, data} (com.talrera.compose.bean.BaseEntity).
 * Codes the app reads: 200 ok; 304 session gone (log in again); 1004 the couple's relation is
 * gone; 51 a dress-up order that needs the coin-conversion confirmation; any other code is an
 * error whose msg the app shows.
 *
 * In-process: StubServer.start() (or start(imPort)) returns the base URL; stop(). Alone:
 * java -cp gson.jar:classes com.dorsavik.stubserver.StubServer [port] [imPort].
 * Hooks for tests: reset, lastSmsCode, feedback, markOrderPaid, lastOrderId, publishRelease, shiftDays,
 * verifyAdReward, sendSystemMessage. For the IM stand-in: addListener (BindLover/DismissLover
 * notices, system messages), userOf and partnerOf (its SessionResolver), setPresence.
 */
package com.dorsavik.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.LongPredicate;

/**
 * Serves every path through one handler. It normalises the path, merges query and form fields and
 * parses a JSON object body. It then calls Routes.route while holding the current Store's monitor,
 * so requests are handled one at a time. Listener events queued on the Req fire only after that
 * lock is released. The result decides the reply: Bytes are sent as given, Raw goes out without
 * the envelope, Env carries its own code, and anything else is wrapped as code 200. A Fail becomes
 * its own code and msg, and other runtime errors become code 500, both with HTTP status 200. reset
 * swaps in a new Store and Routes.
 */
public final class StubServer {

    /**
     * What the IM stand-in hears from this server (its IMServer.notify / sendSystemMessage take
     * the same arguments). Called after the request's data is stored, outside the store's lock.
     */
    public interface Listener {
        /** A NOTIFY for toUserId's stream: flag "BindLover" (extend = pairId) or "DismissLover". */
        void onNotify(long toUserId, String flag, String extend);

        /** A SYSTEM_MESSAGE for toUserId (link may be empty). */
        default void onSystemMessage(long toUserId, String content, String link) {
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static HttpServer server;
    private static ExecutorService executor;
    private static volatile String baseUrl;
    private static volatile int imPort;
    static boolean verbose;
    static volatile Store store = new Store();
    private static volatile Routes routes = new Routes(store);
    static final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private static volatile LongPredicate presence;

    private StubServer() {
    }

    // ---------------------------------------------------------------- lifecycle

    /** Starts on 127.0.0.1 and a free port (once); returns the base URL, without a trailing slash. */
    public static synchronized String start() throws IOException {
        return start(0, imPort);
    }

    public static synchronized String start(int imPort) throws IOException {
        return start(0, imPort);
    }

    public static synchronized String start(int port, int imPort) throws IOException {
        StubServer.imPort = imPort;
        if (server != null) return baseUrl;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", StubServer::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
        baseUrl = null;
    }

    /** Forgets every account, couple, file and order (the catalogue is built again). */
    public static synchronized void reset() {
        Store fresh = new Store();
        routes = new Routes(fresh);
        store = fresh;
    }

    /** The base URL while running (e.g. http://127.0.0.1:41234), else null. */
    public static String baseUrl() {
        return baseUrl;
    }

    public static synchronized int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    /** The IM port the dispatch reply names (imIp is 127.0.0.1). */
    public static void setImPort(int port) {
        imPort = port;
    }

    static int imPort() {
        return imPort;
    }

    public static void main(String[] args) throws Exception {
        verbose = true;
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("stub server at " + url + "  (dispatch: " + url + "/distributor/api/query)");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- hooks for tests and the IM stand-in

    /** The last SMS code sent to this phone (any type), or null. */
    public static String lastSmsCode(String phone) {
        synchronized (store) {
            return store.lastSms.get(phone);
        }
    }

    /** Marks a charge order paid (the only way an order gets paid here); its goods are granted. */
    public static boolean markOrderPaid(String orderId) {
        Req r = new Req();
        synchronized (store) {
            if (!routes.markPaid(orderId, r)) return false;
        }
        r.fire();
        return true;
    }

    /** The feedback stored so far ({user, type, content, images, time}), oldest first. */
    public static List<Map<String, Object>> feedback() {
        synchronized (store) {
            return new ArrayList<>(store.feedback);
        }
    }

    /** The id of the last charge order created, or null. */
    public static String lastOrderId() {
        synchronized (store) {
            return store.lastChargeId;
        }
    }

    public static void addListener(Listener l) {
        listeners.add(l);
    }

    public static void removeListener(Listener l) {
        listeners.remove(l);
    }

    /** The user id owning this session id (Account.data.sid), or null (IM SessionResolver.userOf). */
    public static Long userOf(String sid) {
        synchronized (store) {
            Store.User u = sid == null ? null : store.bySid.get(sid);
            return u == null ? null : u.id;
        }
    }

    /** The partner's user id, or null when not paired (IM SessionResolver.partnerOf). */
    public static Long partnerOf(long userId) {
        synchronized (store) {
            Store.User u = store.users.get(userId);
            return u == null ? null : routes.partnerId(u);
        }
    }

    /** Who has an open IM stream (e.g. imServer::isOnline); read by partnerState. */
    public static void setPresence(LongPredicate online) {
        presence = online;
    }

    static boolean online(long userId) {
        LongPredicate p = presence;
        return p != null && p.test(userId);
    }

    /** Publishes a release the dispatch reply then reports; the file is served for download. */
    public static void publishRelease(String version, String intro, int mustUpdate, byte[] apk) {
        synchronized (store) {
            store.releaseVersion = version;
            store.releaseIntro = intro;
            store.releaseMust = mustUpdate;
            store.releaseFile = "app-" + version + ".apk";
            store.media.put(store.releaseFile, new Store.Media(apk, "application/vnd.android.package-archive"));
        }
    }

    /** Moves the server's clock by whole days (sign-in streaks, diary days, memorial days). */
    public static void shiftDays(int days) {
        synchronized (store) {
            store.clockOffsetMs += days * 86_400_000L;
        }
    }

    /** The ad network's server callback: the rewarded ad with this adsUnique was watched. */
    public static boolean verifyAdReward(String adsUnique) {
        synchronized (store) {
            for (Store.User u : store.users.values()) {
                if (adsUnique != null && adsUnique.equals(u.adsUnique)) {
                    u.adVerified = true;
                    return true;
                }
            }
            return false;
        }
    }

    /** Sends a system message to a user through the listeners (the IM stand-in). */
    public static void sendSystemMessage(long userId, String content, String link) {
        Req r = new Req();
        synchronized (store) {
            routes.system(r, userId, content, link);
        }
        r.fire();
    }

    // ---------------------------------------------------------------- HTTP

    /** One request; handlers read it and queue listener events that fire after the store lock. */
    static final class Req {
        String method = "GET", path = "", remote = "", contentType = "";
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();
        byte[] body = new byte[0];
        JsonObject json;
        private final List<Runnable> events = new ArrayList<>();

        String q(String name) {
            String v = query.get(name);
            if (v == null && json != null && json.has(name) && !json.get(name).isJsonNull()) {
                JsonElement e = json.get(name);
                v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return v;
        }

        String need(String name, String msg) {
            String v = q(name);
            if (v == null || v.trim().isEmpty()) throw new Fail(400, msg);
            return v.trim();
        }

        int i(String name, int def) {
            String v = q(name);
            if (v == null || v.isEmpty()) return def;
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new Fail(400, "参数错误：" + name);
            }
        }

        long l(String name, long def) {
            String v = q(name);
            if (v == null || v.isEmpty()) return def;
            try {
                return (long) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new Fail(400, "参数错误：" + name);
            }
        }

        String header(String name) {
            return headers.get(name.toLowerCase());
        }

        void later(Runnable event) {
            events.add(event);
        }

        void fire() {
            for (Runnable e : events) {
                try {
                    e.run();
                } catch (RuntimeException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /** An error reply: {code, msg} with no data. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A reply written as given, without the envelope. */
    static final class Raw {
        final Object body;

        Raw(Object body) {
            this.body = body;
        }
    }

    /** A reply with its own code and msg (e.g. 51 with data, or a success msg the app shows). */
    static final class Env {
        final int code;
        final String msg;
        final Object data;

        Env(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    /** A file or page. */
    static final class Bytes {
        final int status;
        final byte[] bytes;
        final String type;

        Bytes(int status, byte[] bytes, String type) {
            this.status = status;
            this.bytes = bytes;
            this.type = type;
        }
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8);
            map.put(k, v);
        }
        return map;
    }

    private static void handle(HttpExchange ex) throws IOException {
        Req r = new Req();
        Object out;
        try {
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath().trim().replaceAll("/+", "/").replaceAll("^/|/$", "");
            r.remote = ex.getRemoteAddress().getAddress().getHostAddress();
            ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            r.contentType = r.header("Content-Type") == null ? "" : r.header("Content-Type");
            r.query.putAll(parseQuery(ex.getRequestURI().getRawQuery()));
            r.body = ex.getRequestBody().readAllBytes();
            if (r.contentType.startsWith("application/x-www-form-urlencoded")) {
                r.query.putAll(parseQuery(new String(r.body, StandardCharsets.UTF_8)));
            } else if (r.body.length > 0 && !r.contentType.startsWith("multipart/") && (r.body[0] == '{')) {
                try {
                    r.json = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8)).getAsJsonObject();
                } catch (RuntimeException bad) {
                    throw new Fail(400, "请求体不是JSON");
                }
            }
            synchronized (store) {
                out = routes.route(r);
            }
            r.fire();
        } catch (Fail f) {
            out = m("code", f.code, "msg", f.getMessage());
            out = new Raw(out);
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = new Raw(m("code", 500, "msg", "服务器错误：" + e));
        }
        if (verbose) System.err.println(r.method + " /" + r.path + " " + r.query + (r.json != null ? " " + r.json : ""));
        int status = 200;
        byte[] bytes;
        String type = "application/json;charset=UTF-8";
        if (out instanceof Bytes) {
            Bytes b = (Bytes) out;
            status = b.status;
            bytes = b.bytes;
            type = b.type;
        } else {
            Object body;
            if (out instanceof Raw) body = ((Raw) out).body;
            else if (out instanceof Env) body = m("code", ((Env) out).code, "msg", ((Env) out).msg, "data", ((Env) out).data);
            else body = m("code", 200, "msg", "success", "data", out);
            bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
            if (verbose) System.err.println("  -> " + new String(bytes, StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
        ex.close();
    }
}
