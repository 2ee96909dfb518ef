// Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect, Tencent, not served here):
// the SDK's entry point, answering as on a phone without QQ installed: login and every share end in
// IUiListener.onError on the main thread; no QQ screen is opened, so no activity result comes back.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.BaseApi;

public class Tencent {

    private static boolean permissionGranted;

    private final QQToken token;

    private Tencent(String appId) {
        this.token = new QQToken(appId);
    }

    /** @param authority the FileProvider authority the SDK would share files through */
    public static Tencent createInstance(String appId, Context context, String authority) {
        // Context and authority are dropped here, while the QQ SDK keeps them to start QQ and to
        // share files.
        return new Tencent(appId);
    }

    /** The app says the user agreed to the privacy terms that cover the SDK. */
    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        BaseApi.notInstalled(listener);
        return -1;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        BaseApi.notInstalled(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        BaseApi.notInstalled(listener);
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        BaseApi.notInstalled(listener);
    }

    /** Hands a QQ screen's result to the listener; this stand-in opens none, so there is none. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public QQToken getQQToken() {
        return token;
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public String getAccessToken() {
        return token.getAccessToken();
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }
}
