/*
 * Debounces clicks with one static timestamp shared by all callers. A click within `spaceTime` ms
 * of the last accepted click returns true, and only accepted clicks move the timestamp.
 */
package com.dorsavik.lovers.util;

public class NoFastClickStartNewUtils {
    private static long lastClickTime;

    public static boolean isFastClick(int spaceTime) {
        boolean isSpace;
        long currentTime = System.currentTimeMillis();
        long timeSpace = currentTime - lastClickTime;
        if (timeSpace <= spaceTime) {
            isSpace = true;
        } else {
            isSpace = false;
            lastClickTime = currentTime;
        }

        return isSpace;
    }
}
