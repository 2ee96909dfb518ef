// Stand-in for the Weibo SDK (com.sina.weibo.sdk 11.x, Sina; served, but its native libraries load only on
// Android ARM, so it is not on this build's class path):
// makes the API object, which answers as on a phone without Weibo installed: authorization and
// sharing end in onError on the main thread, and no Weibo screen is opened, so no result comes back.
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

public final class WBAPIFactory {

    private WBAPIFactory() {
    }

    public static IWBAPI createWBAPI(Context context) {
        return new WithoutWeibo();
    }

    private static final class WithoutWeibo implements IWBAPI {

        private static UiError notInstalled() {
            return new UiError(-1, "未安装微博", "Weibo is not installed on this device");
        }

        private AuthInfo authInfo;

        @Override
        public void registerApp(Context context, AuthInfo authInfo) {
            this.authInfo = authInfo;
        }

        @Override
        public void authorize(Activity activity, WbAuthListener listener) {
            // Always fails at once, while the Weibo SDK falls back to its web authorization page
            // when the client is missing.
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(notInstalled()));
        }

        /** The result of a Weibo screen; none was opened. */
        @Override
        public void authorizeCallback(Activity activity, int requestCode, int resultCode, Intent data) {
        }

        /** The result of a Weibo share screen; none was opened. */
        @Override
        public void doResultIntent(Intent data, WbShareCallback callback) {
        }

        /**
         * The SDK reports a share through the activity that asked for it, which implements
         * WbShareCallback; with no Weibo to hand the share to, that activity is told at once.
         */
        @Override
        public void shareMessage(Activity activity, WeiboMultiMessage message, boolean clientOnly) {
            if (activity instanceof WbShareCallback) {
                // Ends in onError whatever clientOnly says, while the Weibo SDK can share through
                // its web page when clientOnly is false.
                new Handler(Looper.getMainLooper()).post(() -> ((WbShareCallback) activity).onError(notInstalled()));
            }
        }
    }
}
