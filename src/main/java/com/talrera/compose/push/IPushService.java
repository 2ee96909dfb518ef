/*
 * Contract for push registration, taking a context and the adapter that handles message clicks.
 */
package com.talrera.compose.push;

import android.content.Context;

import com.dorsavik.push.MessageClickAdapter;
import com.talrera.compose.anotation.Helper;

/**
 * 推送服务，实现在推送模块
 */
@Helper("com.dorsavik.push.MixPushManager")
public interface IPushService {
    void registerPush(Context context, MessageClickAdapter adapter);
}
