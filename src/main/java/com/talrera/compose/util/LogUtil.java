/*
 * Writes to Logcat under the tag compose, or under compose-dx for dx. String.valueOf turns a null
 * message into the text "null", so Log never receives null.
 */
package com.talrera.compose.util;

import android.util.Log;

/**
 * 日志，dx 为业务日志另开的一路
 */
public class LogUtil {
    private static final String TAG = "compose";
    private static final String TAG_DX = "compose-dx";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void dx(String msg) {
        Log.d(TAG_DX, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }
}
