/*
 * Rate-limits actions by comparing SystemClock.elapsedRealtime with the last recorded spot.
 * limitSpot tests and resets in a single call, while reachedSpot only tests.
 */
package com.dorsavik.lovers.util;

import android.os.SystemClock;

/**
 * 计时器，用于操作限速
 */
public class LimitTimer {

    private final long intervalMillis;
    private long lastSpotTime;

    public LimitTimer(long intervalMillis) {
        if (intervalMillis < 0) throw new RuntimeException("fxk");

        this.intervalMillis = intervalMillis;
        this.lastSpotTime = 0;
    }

    public void clearSpot() {
        lastSpotTime = 0;
    }

    /** 判断上次 spot 到当前时刻是否已超过 interval，若是则将定时器指向当前 */
    public boolean limitSpot() {
        // The comparison is strictly greater than: with an interval of 500 and a spot at 10000, a
        // call at 10500 fails and one at 10501 passes.
        boolean result = SystemClock.elapsedRealtime() - lastSpotTime > intervalMillis;
        if (result) {
            setSpot();
        }
        return result;
    }

    /** 判断是否已达到时刻 */
    public boolean reachedSpot() {
        return SystemClock.elapsedRealtime() - lastSpotTime > intervalMillis;
    }

    /** 定时器指向当前 */
    public void setSpot() {
        lastSpotTime = SystemClock.elapsedRealtime();
    }
}
