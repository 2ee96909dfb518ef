package com.talrera.chandaobug.floats

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.talrera.chandaobug.dialog.MessageEvent
import com.talrera.chandaobug.screenshot.MyConst
import com.talrera.chandaobug.screenshot.ScreenShotActivity
import de.greenrobot.event.EventBus

/**
 * The bug-report ball. After startService a small ball sits over each resumed host screen (the
 * host calls onResume/onPause) and over the editor. On a host screen a tap posts MessageEvent 8964,
 * and the host asks for the MediaProjection grant and hands it back through onActivityResultData,
 * which starts the capture. In the editor a tap posts 8965, which saves the edited picture.
 */
object ChandaoBugManager {

    class AppInfo(
        val productId: Int,
        val moduleId: String,
        val buildId: String,
        val appName: String,
        val testName: String
    )

    var mApp: Application? = null
    var appInfo: AppInfo? = null
    private var started = false
    private var ballView: View? = null

    /** True from the start of a capture until ScreenShotActivity is gone. */
    internal var shooting = false

    @JvmStatic
    fun init(app: Application, info: AppInfo) {
        mApp = app
        appInfo = info
        // The editor is not a host screen, so the ball is put on it here.
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                if (activity is EditBitmapActivity) onResume(activity)
            }

            override fun onActivityPaused(activity: Activity) {
                if (activity is EditBitmapActivity) onPause(activity)
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /** Turns the ball on; it shows from the next onResume. */
    @JvmStatic
    fun startService() {
        started = true
    }

    @JvmStatic
    fun onResume(activity: Activity) {
        if (!started) return
        removeBall()
        val density = activity.resources.displayMetrics.density
        val size = (48 * density).toInt()
        val ball = TextView(activity)
        ball.text = if (MyConst.onEditBitmapActivity) "保存" else "Bug"
        ball.setTextColor(Color.WHITE)
        ball.gravity = Gravity.CENTER
        ball.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(0xAAFF5722.toInt())
        }
        ball.setOnClickListener {
            EventBus.getDefault().post(MessageEvent(if (MyConst.onEditBitmapActivity) 8965 else 8964))
        }
        val lp = FrameLayout.LayoutParams(size, size, Gravity.END or Gravity.CENTER_VERTICAL)
        lp.rightMargin = (8 * density).toInt()
        (activity.window.decorView as ViewGroup).addView(ball, lp)
        ballView = ball
    }

    @JvmStatic
    fun onPause(activity: Activity) {
        removeBall()
    }

    @JvmStatic
    fun hideSmallBallView() {
        ballView?.visibility = View.GONE
    }

    /** The host's answer to the screen-capture request 8964. */
    @JvmStatic
    fun onActivityResultData(requestCode: Int, resultCode: Int, data: Intent?) {
        val app = mApp ?: return
        if (resultCode != Activity.RESULT_OK || data == null) return
        MyConst.shotIntent = data
        MyConst.shotResultCode = resultCode
        // Every live host screen answers the event, so one capture is started at a time.
        if (shooting || MyConst.onEditBitmapActivity) return
        shooting = true
        val intent = Intent(app, ScreenShotActivity::class.java)
        intent.putExtra("delay_time", 500L)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        app.startActivity(intent)
    }

    private fun removeBall() {
        val ball = ballView ?: return
        (ball.parent as? ViewGroup)?.removeView(ball)
        ballView = null
    }
}
