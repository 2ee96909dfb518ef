/*
 * Each start creates the low-importance channel and enters the foreground with a notification
 * declared as media projection. It then runs the onForeground hook that ScreenShotActivity set and
 * clears it, so each hook that is set fires at most once.
 */
package com.talrera.chandaobug.screenshot

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.IBinder
import androidx.annotation.RequiresApi

/**
 * The foreground service of type mediaProjection that Android 10+ needs while ScreenShotActivity
 * takes its frame. It runs onForeground once it is in the foreground; ScreenShotActivity stops it.
 */
@RequiresApi(29)
class ShotService : Service() {

    /**
     * The service is only started, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel that already exists does no harm, so this runs on every start.
        manager.createNotificationChannel(
            NotificationChannel("chandao_shot", "截屏", NotificationManager.IMPORTANCE_LOW)
        )
        val notification = Notification.Builder(this, "chandao_shot")
            .setSmallIcon(android.R.drawable.ic_menu_camera)
            .setContentTitle("正在截屏")
            .build()
        startForeground(8964, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION)
        onForeground?.run()
        onForeground = null
        // The system does not recreate the service if it is killed.
        return START_NOT_STICKY
    }

    companion object {
        /**
         * A static slot that ScreenShotActivity sets before it starts the service and that either
         * side clears.
         */
        var onForeground: Runnable? = null
    }
}
