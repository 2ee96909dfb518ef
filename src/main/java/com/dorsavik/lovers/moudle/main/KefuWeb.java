/*
 * Launches the H5_Kefu page in WebViewActivity from the BaseActivity passed to newInstance.
 */
package com.dorsavik.lovers.moudle.main;

import android.os.Bundle;
import android.text.TextUtils;

import com.dorsavik.lovers.base.AppConfig;
import com.dorsavik.lovers.base.BaseActivity;

public class KefuWeb {

    private BaseActivity activity;

    private KefuWeb(BaseActivity activity) {
        this.activity = activity;
    }

    public static KefuWeb newInstance(BaseActivity activity) {
        return new KefuWeb(activity);
    }

    /**
     * A non-empty "submitId" in the bundle is appended as the only query parameter, so "7" gives
     * H5_Kefu + "?submitId=7". A null bundle or a missing or empty id opens the bare page.
     */
    public void launchKefu(Bundle bundle) {
        if (bundle != null) {
            String submitId = bundle.getString("submitId", "");
            if (!TextUtils.isEmpty(submitId)) {
                WebViewActivity.toWebView(activity, AppConfig.H5_Kefu + "?submitId=" + submitId);
                return;
            }
        }

        WebViewActivity.toWebView(activity, AppConfig.H5_Kefu);
    }
}
