// Stand-in for EasyHttp (com.hjq.http, not served here): the global configuration that requests use.
package com.hjq.http;

import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.RequestServer;

import okhttp3.OkHttpClient;

public final class EasyConfig {

    private static volatile EasyConfig instance;

    private final OkHttpClient client;
    private RequestServer server;
    private IRequestHandler handler;
    private boolean logEnabled = true;

    private EasyConfig(OkHttpClient client) {
        this.client = client;
    }

    public static EasyConfig with(OkHttpClient client) {
        return new EasyConfig(client);
    }

    public static EasyConfig getInstance() {
        if (instance == null) {
            throw new IllegalStateException("EasyConfig has not been installed: call EasyConfig.with(..).into() first");
        }
        return instance;
    }

    public EasyConfig setLogEnabled(boolean enabled) {
        this.logEnabled = enabled;
        return this;
    }

    public EasyConfig setServer(RequestServer server) {
        this.server = server;
        return this;
    }

    public EasyConfig setHandler(IRequestHandler handler) {
        this.handler = handler;
        return this;
    }

    /** Installs this configuration for every later request. */
    public void into() {
        if (client == null || server == null || handler == null) {
            throw new IllegalArgumentException("EasyConfig needs an OkHttpClient, a server and a handler");
        }
        instance = this;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public RequestServer getServer() {
        return server;
    }

    public IRequestHandler getHandler() {
        return handler;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }
}
