/*
 * A lazily created singleton that fills the IPushService role. registerPush only logs, and both
 * getters return empty strings.
 */
package com.dorsavik.push;

import android.content.Context;

import com.talrera.compose.anotation.Singleton;
import com.talrera.compose.push.IPushService;
import com.talrera.compose.util.LogUtil;

/**
 * 推送管理：登录时上报推送 token 和推送类型。No vendor push SDK is in this build, so none
 * registers and both stay empty.
 */
public class MixPushManager implements IPushService {

    /**
     * volatile, so the double-checked creation below publishes a fully built instance.
     */
    private static volatile MixPushManager instance;

    private MixPushManager() {
    }

    @Singleton
    public static MixPushManager getInstance() {
        // The first check, made without the lock, skips synchronisation once the instance exists.
        // The second check, inside the lock, stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (MixPushManager.class) {
                if (instance == null) {
                    instance = new MixPushManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void registerPush(Context context, MessageClickAdapter adapter) {
        // The adapter is not stored, so no notification-click callback is ever invoked from here.
        LogUtil.d("推送：没有可注册的厂商推送");
    }

    /**
     * 厂商推送的 token，没有注册推送时为空
     */
    public String getPushToken() {
        return "";
    }

    /**
     * 厂商推送的类型，没有注册推送时为空
     */
    public String getPushType() {
        return "";
    }
}
