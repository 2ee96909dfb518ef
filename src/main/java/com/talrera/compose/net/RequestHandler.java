/*
 * Turns EasyHttp responses into results. A non-2xx status becomes an IOException, a String target
 * gets the raw body, and any other type is parsed from JSON with Gson. Failures are passed through
 * unchanged.
 */
package com.talrera.compose.net;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHandler;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * EasyHttp 的结果处理：String 类型原样返回响应体（微信、微博的 JSON），其他类型按 JSON 解析（如 QiniuInfo）
 */
public class RequestHandler implements IRequestHandler {

    /**
     * The context is not kept.
     */
    public RequestHandler(Context context) {
    }

    @Override
    public Object requestSucceed(LifecycleOwner lifecycle, IRequestApi api, Response response, Type type) throws Exception {
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + " " + response.message());
        }
        ResponseBody body = response.body();
        // A missing body reads as an empty string, which a String caller receives as it is.
        String text = body == null ? "" : body.string();
        if (type == String.class) {
            return text;
        }
        // A new Gson is made on each call, and an empty body makes fromJson return null.
        return new Gson().fromJson(text, type);
    }

    @Override
    public Exception requestFail(LifecycleOwner lifecycle, IRequestApi api, Exception e) {
        return e;
    }
}
