/*
 * Stand-in for the team's ZenTao (禅道) bug tracker, which the bug-report library
 * (com.talrera.chandaobug) files its reports on. It can't be had here.
 *
 * Plain JDK (com.sun.net.httpserver), in memory, on 127.0.0.1 and a free port. One call: the bug
 * form, POST index.php?m=bug&f=create&productID=N as multipart/form-data (product, module,
 * openedBuild[], title, steps, files[]). It answers {"result":"success","message":..,"id":N}, or
 * {"result":"fail","message":..} for a form without a title, product or build.
 * Hook for tests: reports(), every bug filed so far.
 */
package com.dorsavik.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Unlike ZenTao, which files a bug only for a logged-in session, any POST to the create path is
 * accepted here with no login. Bugs live only in a static list, where ZenTao keeps them in its
 * database.
 */
public final class ChandaoServer {
    /** One filed bug: its title, the ids it was filed under, its steps and its picture. */
    public static final class Report {
        public final int id;
        public final String title, product, module, build, steps;
        public final byte[] picture;

        Report(int id, String title, String product, String module, String build, String steps, byte[] picture) {
            this.id = id;
            this.title = title;
            this.product = product;
            this.module = module;
            this.build = build;
            this.steps = steps;
            this.picture = picture;
        }
    }

    private static final List<Report> reports = new ArrayList<>();
    private static HttpServer server;

    private ChandaoServer() {
    }

    /** Starts once; returns the tracker's base URL, without a trailing slash. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", ChandaoServer::handle);
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Every bug filed so far, oldest first. */
    public static synchronized List<Report> reports() {
        return new ArrayList<>(reports);
    }

    private static void handle(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery();
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        String answer;
        int status = 200;
        if (!"POST".equals(ex.getRequestMethod()) || !query.contains("m=bug") || !query.contains("f=create")
                || contentType == null || !contentType.startsWith("multipart/")) {
            status = 404;
            answer = StubServer.GSON.toJson(Map.of("result", "fail", "message", "not found"));
        } else {
            answer = StubServer.GSON.toJson(create(Routes.Part.parse(body, contentType)));
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static synchronized Map<String, Object> create(List<Routes.Part> parts) {
        String title = "", product = "", module = "0", build = "", steps = "";
        byte[] picture = null;
        for (Routes.Part p : parts) {
            String value = new String(p.data, StandardCharsets.UTF_8);
            switch (p.name) {
                case "title": title = value.trim(); break;
                case "product": product = value; break;
                case "module": module = value; break;
                case "openedBuild[]": build = value; break;
                case "steps": steps = value; break;
                // Only the bytes of the last files[] part are kept, while ZenTao attaches every
                // file sent in the form.
                case "files[]": picture = p.data; break;
                default: break;
            }
        }
        if (title.isEmpty()) return Map.of("result", "fail", "message", "『Bug标题』不能为空。");
        if (!product.matches("\\d+")) return Map.of("result", "fail", "message", "『所属产品』不能为空。");
        if (build.isEmpty()) return Map.of("result", "fail", "message", "『影响版本』不能为空。");
        Report report = new Report(reports.size() + 1, title, product, module, build, steps, picture);
        reports.add(report);
        return Map.of("result", "success", "message", "保存成功", "id", report.id);
    }
}
