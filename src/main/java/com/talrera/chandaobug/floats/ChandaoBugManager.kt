/*
 * A process-wide object that owns the floating bug ball, starts the screen capture and uploads bug
 * reports. init keeps the Application and AppInfo and hooks the editor's resume and pause, and
 * startService only sets a flag, so the ball appears from the next onResume. Each onResume
 * replaces any earlier ball with a new one in the resumed screen's decor view, and onPause takes
 * it off, so ballView holds at most one ball. onActivityResultData stores the grant in MyConst and
 * starts ScreenShotActivity, with the shooting flag guarding against a second capture. submit
 * posts a multipart form with OkHttp and reports back on the main thread.
 */
package com.talrera.chandaobug.floats

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.talrera.chandaobug.dialog.MessageEvent
import com.talrera.chandaobug.screenshot.MyConst
import com.talrera.chandaobug.screenshot.ScreenShotActivity
import com.tencent.mmkv.MMKV
import de.greenrobot.event.EventBus
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.File
import java.io.IOException

/**
 * The bug-report ball. After startService a small ball sits over each resumed host screen (the
 * host calls onResume/onPause) and over the editor. On a host screen a tap posts MessageEvent 8964,
 * and the host asks for the MediaProjection grant and hands it back through onActivityResultData,
 * which starts the capture. In the editor a tap posts 8965, which saves the edited picture, and
 * submit files it as a bug on the team's ZenTao tracker.
 */
object ChandaoBugManager {

    /**
     * Product data sent with each bug: productId goes into both the form and the create URL,
     * moduleId and buildId go into the form, and appName and testName go into the steps text.
     */
    class AppInfo(
        val productId: Int,
        val moduleId: String,
        val buildId: String,
        val appName: String,
        val testName: String
    )

    /**
     * Set by init. onActivityResultData does nothing until it is set, and StickerModel
     * dereferences it whenever a model is made.
     */
    var mApp: Application? = null
    /**
     * submit reads this and sends nothing while it is null.
     */
    var appInfo: AppInfo? = null
    /**
     * Set only by startService; while it is false, onResume adds no ball.
     */
    private var started = false
    /**
     * The ball that is currently attached, or null; removeBall clears it.
     */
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
        // Any earlier ball is taken off first, even one left on another screen, so two balls never
        // stack.
        removeBall()
        val density = activity.resources.displayMetrics.density
        // 48 dp square; at density 3 this is 144 px.
        val size = (48 * density).toInt()
        val ball = TextView(activity)
        // The label comes from MyConst.onEditBitmapActivity, so the same ball reads as save in the
        // editor and as a capture button elsewhere.
        ball.text = if (MyConst.onEditBitmapActivity) "保存" else "Bug"
        ball.setTextColor(Color.WHITE)
        ball.gravity = Gravity.CENTER
        ball.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            // toInt() is needed because this ARGB literal is above Int.MAX_VALUE, so Kotlin types
            // it as Long.
            setColor(0xAAFF5722.toInt())
        }
        ball.setOnClickListener {
            // The flag is read at tap time, not when the ball is made, so the ball posts 8965 in
            // the editor and 8964 elsewhere.
            EventBus.getDefault().post(MessageEvent(if (MyConst.onEditBitmapActivity) 8965 else 8964))
        }
        // The ball is pinned to the right edge with an 8 dp margin and centred vertically in the
        // decor view.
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
        // This only hides the ball: it stays attached until the next removeBall, and the next
        // onResume makes a fresh visible one.
        ballView?.visibility = View.GONE
    }

    /** The host's answer to the screen-capture request 8964. */
    @JvmStatic
    fun onActivityResultData(requestCode: Int, resultCode: Int, data: Intent?) {
        // Without init there is no Application to start the capture from, so the answer is
        // dropped.
        val app = mApp ?: return
        // A refused grant or missing data leaves any stored grant as it was.
        if (resultCode != Activity.RESULT_OK || data == null) return
        // The grant is kept for ScreenShotActivity, which builds the projection from it; it is
        // stored even when the check below starts no capture.
        MyConst.shotIntent = data
        MyConst.shotResultCode = resultCode
        // Every live host screen answers the event, so one capture is started at a time.
        if (shooting || MyConst.onEditBitmapActivity) return
        // ScreenShotActivity.onDestroy clears this flag again.
        shooting = true
        val intent = Intent(app, ScreenShotActivity::class.java)
        // ScreenShotActivity waits this many milliseconds before it takes the frame.
        intent.putExtra("delay_time", 500L)
        // This flag is needed because the launch comes from the Application context, not from an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        app.startActivity(intent)
    }

    /**
     * Files a bug on the ZenTao tracker whose address the host stores as "chandao": the title, the
     * saved picture, appInfo's product, module and build, and its app and tester names in the
     * steps. The tracker's answer (success, and its message) comes back on the main thread.
     */
    @JvmStatic
    fun submit(title: String, picture: File, result: (ok: Boolean, message: String) -> Unit) {
        // OkHttp runs its callbacks on its own threads, so results are posted through this handler
        // to the main thread.
        val main = Handler(Looper.getMainLooper())
        val info = appInfo
        // The tracker address is read from the default MMKV store under "chandao".
        val server = MMKV.defaultMMKV().decodeString("chandao", "")
        // Missing setup is reported at once, on the caller's thread, and nothing is sent.
        if (info == null || server.isNullOrEmpty()) {
            result(false, "未设置禅道地址")
            return
        }
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("product", info.productId.toString())
            .addFormDataPart("module", info.moduleId)
            .addFormDataPart("openedBuild[]", info.buildId)
            .addFormDataPart("title", title)
            .addFormDataPart("steps", "应用：${info.appName}\n测试人员：${info.testName}")
            .addFormDataPart("files[]", picture.name, RequestBody.create(MediaType.parse("image/png"), picture))
            .build()
        // Trailing slashes are cut so the path joins cleanly: a server "a/b/" with product 3 gives
        // "a/b/index.php?m=bug&f=create&productID=3".
        val url = server.trimEnd('/') + "/index.php?m=bug&f=create&productID=${info.productId}"
        // A new client is made for every call; enqueue returns at once, and the answer arrives in
        // the callback.
        OkHttpClient().newCall(Request.Builder().url(url).post(body).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { result(false, e.message ?: "网络异常") }
            }

            override fun onResponse(call: Call, response: Response) {
                val answer = try {
                    // A reply with no body, or with a body that is not JSON, falls into the catch
                    // and becomes a message such as "HTTP 500" with no result field, so it counts
                    // as a failure.
                    JSONObject(response.body()?.string() ?: "")
                } catch (e: Exception) {
                    JSONObject().put("message", "HTTP ${response.code()}")
                }
                // A report counts as filed only when the result field is exactly "success";
                // optString gives an empty string for a missing field.
                main.post { result(answer.optString("result") == "success", answer.optString("message")) }
            }
        })
    }

    private fun removeBall() {
        // Does nothing when no ball is shown.
        val ball = ballView ?: return
        (ball.parent as? ViewGroup)?.removeView(ball)
        ballView = null
    }
}
