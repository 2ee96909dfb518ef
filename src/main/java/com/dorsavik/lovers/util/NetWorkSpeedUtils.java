/*
 * Logs the download rate once a second. `startShowNetSpeed` records a baseline on an executor
 * thread and schedules a timer task. Each tick reads the received-KB counter and divides the
 * change by the elapsed milliseconds. It then grades the result into four bands and logs it with
 * the network type from `AppUtils`. `lastRxKb` and `lastCheckTime` are shared by the seeding
 * thread and the timer thread.
 */
package com.dorsavik.lovers.util;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;

import com.talrera.compose.util.LogUtil;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 获取网络速度
 */
public class NetWorkSpeedUtils {
    private Context context;

    /**
     * 上一次检查时的接收字节数
     */
    private long lastRxKb = 0;
    /**
     * 上次检查的时间
     */
    private long lastCheckTime = 0;

    private Timer speedTimer;
    private ExecutorService executor;

    /**
     * A `java.util.Timer` accepts a given `TimerTask` only once, so after stopping, create a new
     * instance instead of starting this one again.
     */
    TimerTask speedTask = new TimerTask() {
        @Override
        public void run() {
            updateSpeed();
        }
    };

    public static NetWorkSpeedUtils newInstance(Context context) {
        return new NetWorkSpeedUtils(context);
    }

    public NetWorkSpeedUtils(Context context) {
        this.context = context;
        // `executor` is always null inside a constructor, so each instance creates its own cached
        // pool.
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
    }

    public NetWorkSpeedUtils(Context context, Handler handler) {
        this.context = context;
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
    }

    /**
     * 获取从开机到现在的接收字节数
     */
    private long getTotalRxKb() {
        return TrafficStats.getUidRxBytes(context.getApplicationInfo().uid) == TrafficStats.UNSUPPORTED ?
                0 : (TrafficStats.getTotalRxBytes() / 1024);//转为KB
    }

    /**
     * 更新网速
     */
    private void updateSpeed() {
        long nowTotalRxKb = getTotalRxKb();
        long nowTimeStamp = System.currentTimeMillis();
        // Example: 3 KB over 1000 ms gives 3 with remainder 0, read as 3.0. 5 KB over 1500 ms
        // gives 3 and 500, read as 3.5, because the remainder becomes the digits after the point.
        long speed = ((nowTotalRxKb - lastRxKb) * 1000 / (nowTimeStamp - lastCheckTime));//毫秒转换
        long s = ((nowTotalRxKb - lastRxKb) * 1000 % (nowTimeStamp - lastCheckTime));//毫秒转换

        // The baseline moves forward on each tick, so each reading covers only the last interval.
        lastCheckTime = nowTimeStamp;
        lastRxKb = nowTotalRxKb;
        float speed_Mb = Float.parseFloat(speed + "." + s);

        String type;
        String res = ">>>实时网速为" + speed_Mb + "kb/s";
        // Band limits are 20, 50 and 100; for example, 35 falls in the second band.
        if (speed_Mb <= 20) {
            type = "差";
        } else if (speed_Mb <= 50) {
            type = "一般";
        } else if (speed_Mb <= 100) {
            type = "良好";
        } else if (speed_Mb > 100) {
            type = "优";
        } else {
            type = "差";
        }
        res = type + res;

        int netWorkType = AppUtils.getNetWorkType(context);
        // Codes 1 to 4 and -1 get their own text; any other value, 0 included, is reported as
        // Wi-Fi.
        switch (netWorkType) {
            case 1:
                res = "当前网络为4G网络,网络状态为：" + res;
                break;
            case 2:
                res = "当前网络为3G网络,网络状态为：" + res;
                break;
            case 3:
                res = "当前网络为2G网络,网络状态为：" + res;
                break;
            case 4:
                res = "当前没有网络,网络状态为：" + res;
                break;
            case -1:
                res = "当前网络错误,网络状态为：" + res;
                break;
            default:
                res = "当前网络为wifi,网络状态为：" + res;
                break;

        }

        LogUtil.dx(res);

    }

    /**
     * The first tick comes 1 s after the baseline is taken, then every second on the Timer's own
     * thread.
     */
    public void startShowNetSpeed() {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                lastRxKb = getTotalRxKb();
                lastCheckTime = System.currentTimeMillis();
                speedTimer = new Timer();
                // 1s后启动任务，每1s执行一次
                speedTimer.schedule(speedTask, 1000, 1000);
            }
        });
    }

    /**
     * Does nothing if never started; nulling the field makes later calls return at once.
     */
    public void stopCheckNetSpeed() {
        if (speedTimer != null) {
            speedTimer.cancel();
            speedTimer.purge();
            speedTimer = null;
        }
    }
}
