// Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect, Tencent, not served here):
// what the SDK's calls share. This stand-in runs on a phone without QQ: every call that would need
// the QQ app (or a QQ login) ends in onError, on the main thread.
package com.tencent.connect.common;

import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public abstract class BaseApi {

    public static final int ERROR_QQ_NOT_INSTALLED = -6;

    protected final QQToken token;

    protected BaseApi(QQToken token) {
        this.token = token;
    }

    public static void notInstalled(IUiListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "未安装QQ", "QQ is not installed on this device")));
    }
}
