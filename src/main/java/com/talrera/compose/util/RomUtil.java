/*
 * Reads a system property by reflection on the hidden android.os.SystemProperties class.
 */
package com.talrera.compose.util;

import android.text.TextUtils;

/**
 * 系统ROM判断
 */
public class RomUtil {

    /**
     * 华为EMUI：系统属性 ro.build.version.emui 有值
     */
    public static boolean isEmui() {
        return !TextUtils.isEmpty(getProp("ro.build.version.emui"));
    }

    private static String getProp(String name) {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            return (String) cls.getMethod("get", String.class).invoke(null, name);
        } catch (Exception e) {
            // Any failure, such as the class being absent off a device, yields null, which isEmui
            // treats as not EMUI.
            return null;
        }
    }
}
