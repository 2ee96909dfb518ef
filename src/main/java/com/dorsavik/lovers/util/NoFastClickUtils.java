/*
 * Two click debouncers, each keeping its own static timestamp shared by every caller in the
 * process.
 */
package com.dorsavik.lovers.util;

public class NoFastClickUtils {
    private static long lastClickTime;
    private static long lastNoDelayClickTime;

    public static boolean isFastClick(int spaceTime) {
        boolean isSpace;
        long currentTime = System.currentTimeMillis();
        long timeSpace = currentTime - lastClickTime;
        if (timeSpace <= spaceTime) {
            isSpace = true;
        } else {
            isSpace = false;
        }

        // Updated even for rejected clicks: tapping every 300 ms with `spaceTime` 500 is rejected
        // for as long as it continues.
        lastClickTime = currentTime;
        return isSpace;
    }

    public static boolean isFastClickNoDelay(int spaceTime) {
        boolean isSpace;
        long currentTime = System.currentTimeMillis();
        long timeSpace = currentTime - lastNoDelayClickTime;
        if (timeSpace <= spaceTime) {
            isSpace = true;
        } else {
            isSpace = false;
            // Only accepted clicks move this timestamp, so the same 300 ms tapping gets through
            // every 600 ms.
            lastNoDelayClickTime = currentTime;
        }

        return isSpace;
    }
}
