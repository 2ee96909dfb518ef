/*
 * Initialises TTAdSdk through init and returns its TTAdManager through get. The config enables
 * TextureView, notifications and debug mode, turns off multi-process support, and only logs the
 * init result.
 */
package com.dorsavik.lovers.moudle.main;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲广告辅助类
 */
public class TTAdManagerHolder {

    /**
     * Set right after TTAdSdk.init returns, whatever its callback reports, so later init calls
     * never run init again, even after a failed start.
     */
    private static boolean initialized;

    private static TTAdConfig buildConfig(Context context){

        return new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .useTextureView(true)
                .allowShowNotify(true)
                .debug(true)
                .directDownloadNetworkType(4, 3) //允许直接下载的网络
                .supportMultiProcess(false)
                .needClearTaskReset()
                .build();
    }

    private static void initSdk(Context context) {
        if(!initialized){
            TTAdSdk.init(context, buildConfig(context), new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                    Log.i("TTAdManagerHolder", "穿山甲初始化成功: " + TTAdSdk.isInitSuccess());
                }

                @Override
                public void fail(int code, String msg) {
                    Log.i("TTAdManagerHolder","穿山甲初始化失败:  code = "+ code +" msg = "+ msg);
                }
            });
            initialized = true;
        }
    }




    /**
     * Returns the SDK's manager without checking initialized, so it relies on init having been
     * called before.
     */
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        initSdk(context);
    }
}
