// Stand-in for EasyHttp (com.hjq.http, getActivity's library before 12.0, not served here): a GET
// to the api's address with its public fields as query parameters, run by OkHttp 3; the configured
// IRequestHandler turns the response into the listener's type; callbacks come on the main thread.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.listener.OnHttpListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public final class GetRequest extends BaseRequest {

    private IRequestApi api;

    public GetRequest(LifecycleOwner owner) {
        super(owner);
    }

    public GetRequest api(IRequestApi api) {
        this.api = api;
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void request(OnHttpListener<?> listener) {
        final OnHttpListener l = listener;
        final EasyConfig config = EasyConfig.getInstance();
        final IRequestHandler handler = config.getHandler();
        final Type type = resultType(listener);
        final Call call;
        try {
            HttpUrl url = url(config.getServer().getHost());
            log("GET " + url);
            call = config.getClient().newCall(new Request.Builder().url(url).get().build());
        } catch (IllegalArgumentException | IllegalAccessException e) {
            final Exception fail = handler.requestFail(owner, api, e);
            if (l != null) post(() -> {
                l.onFail(fail);
                l.onEnd(null);
            });
            return;
        }
        if (l != null) post(() -> l.onStart(call));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                fail(e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    final Object result = handler.requestSucceed(owner, api, response, type);
                    if (l != null) post(() -> {
                        l.onSucceed(result);
                        l.onEnd(call);
                    });
                } catch (Exception e) {
                    fail(e);
                } finally {
                    response.close();
                }
            }

            private void fail(Exception e) {
                log("GET failed: " + e);
                final Exception fail = handler.requestFail(owner, api, e);
                if (l != null) post(() -> {
                    l.onFail(fail);
                    l.onEnd(call);
                });
            }
        });
    }

    /** The api's address (absolute, or relative to {@code host}) plus its public non-null fields. */
    private HttpUrl url(String host) throws IllegalAccessException {
        String path = api.getApi();
        HttpUrl base;
        if (path.startsWith("http://") || path.startsWith("https://")) {
            base = HttpUrl.get(path);
        } else {
            base = HttpUrl.get(host.endsWith("/") ? host : host + "/").resolve(path.startsWith("/") ? path.substring(1) : path);
            if (base == null) throw new IllegalArgumentException("bad path: " + path);
        }
        HttpUrl.Builder builder = base.newBuilder();
        for (Field field : api.getClass().getFields()) {
            int mod = field.getModifiers();
            if (Modifier.isStatic(mod) || Modifier.isTransient(mod)) continue;
            Object value = field.get(api);
            if (value != null) builder.addQueryParameter(field.getName(), String.valueOf(value));
        }
        return builder.build();
    }

    /** T of the listener's OnHttpListener&lt;T&gt;, found on its class or a superclass; Object if none. */
    private static Type resultType(Object listener) {
        for (Class<?> c = listener == null ? null : listener.getClass(); c != null; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == OnHttpListener.class) {
                    Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                    if (arg instanceof WildcardType) arg = ((WildcardType) arg).getUpperBounds()[0];
                    return arg instanceof Class || arg instanceof ParameterizedType ? arg : Object.class;
                }
            }
        }
        return Object.class;
    }
}
