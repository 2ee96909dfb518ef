package com.dorsavik.push;

import android.content.Context;

/**
 * 通知栏消息点击回调，子类覆盖时先调 super
 */
public class MessageClickAdapter {

    /**
     * @param url       消息携带的跳转地址
     * @param notifOpen true 时通过点击通知启动了应用
     */
    public void onNotificationMessageClicked(Context context, String url, boolean notifOpen) {
    }
}
