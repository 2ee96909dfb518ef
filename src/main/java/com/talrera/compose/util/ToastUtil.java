/*
 * Thin guard in front of ToastUtils.show: a blank message returns before the library is touched.
 */
package com.talrera.compose.util;

import android.text.TextUtils;

import com.hjq.toast.ToastUtils;

/**
 * 吐司；null 或空串不显示。ToastUtils is initialised in ComposeManager.init.
 */
public class ToastUtil {

    public static void show(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtils.show(msg);
    }
}
