/*
 * Takes one screenshot and passes it on. onCreate waits delay_time ms; on Android 10+ the wait
 * starts only after ShotService reports that it is in the foreground. shot builds a projection
 * from the stored grant and mirrors the display into an ImageReader. onFrame turns the first frame
 * into a bitmap, stores it in MyConst.srcBitmap, opens EditBitmapActivity and finishes. onDestroy
 * releases the display, the reader, the projection and the service and clears
 * ChandaoBugManager.shooting, whether or not a frame was taken.
 */
package com.talrera.chandaobug.screenshot

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.DisplayMetrics
import com.talrera.chandaobug.floats.ChandaoBugManager
import com.talrera.chandaobug.floats.EditBitmapActivity
import com.talrera.chandaobug.utils.LogUtitls
import java.io.FileOutputStream

/**
 * A see-through screen that, after "delay_time" ms, takes one frame of the display through the
 * MediaProjection grant kept in MyConst, hands it to EditBitmapActivity as MyConst.srcBitmap and
 * closes. With a "path" extra the frame is also written there as a PNG.
 */
class ScreenShotActivity : Activity() {

    /**
     * The delay, the projection callback and the image listener all post to this main-thread
     * handler, so every step runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * These three are held only so that onDestroy can release them.
     */
    private var projection: MediaProjection? = null
    private var virtualDisplay: VirtualDisplay? = null
    private var reader: ImageReader? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The delay is 0 ms when the extra is missing.
        val delay = intent.getLongExtra("delay_time", 0L)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10+ hands out a projection only while a mediaProjection foreground service runs.
            ShotService.onForeground = Runnable { handler.postDelayed({ shot() }, delay) }
            startForegroundService(Intent(this, ShotService::class.java))
        } else {
            handler.postDelayed({ shot() }, delay)
        }
    }

    private fun shot() {
        // A null grant, or one the system refuses, leaves p null below.
        val data = MyConst.shotIntent
        val manager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        val p = try {
            if (data == null) null else manager.getMediaProjection(MyConst.shotResultCode, data)
        } catch (e: Exception) {
            LogUtitls.i("chandaoLog -> 截屏失败：$e")
            null
        }
        if (p == null) {
            // The kept grant no longer works; the next capture asks for a new one.
            MyConst.shotIntent = null
            finish()
            return
        }
        projection = p
        // An empty callback is registered first, because recent Android releases refuse
        // createVirtualDisplay on a projection with no registered callback.
        p.registerCallback(object : MediaProjection.Callback() {}, handler)
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getRealMetrics(metrics)
        // The reader holds at most 2 images; acquireLatestImage drops the older ones.
        val imageReader = ImageReader.newInstance(metrics.widthPixels, metrics.heightPixels, PixelFormat.RGBA_8888, 2)
        reader = imageReader
        imageReader.setOnImageAvailableListener({ onFrame(it) }, handler)
        // AUTO_MIRROR makes the virtual display show the main display, drawn at full size into the
        // reader's surface.
        virtualDisplay = p.createVirtualDisplay(
            "chandao_shot", metrics.widthPixels, metrics.heightPixels, metrics.densityDpi,
            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.surface, null, handler
        )
    }

    private fun onFrame(imageReader: ImageReader) {
        // If no image is ready yet, the call returns and the listener waits for the next one.
        val image = imageReader.acquireLatestImage() ?: return
        // The listener is removed at once, so only the first frame is used even if more frames
        // arrive.
        imageReader.setOnImageAvailableListener(null, null)
        val plane = image.planes[0]
        // Rows may be padded past the image width.
        val rowWidth = plane.rowStride / plane.pixelStride
        val padded = Bitmap.createBitmap(rowWidth, image.height, Bitmap.Config.ARGB_8888)
        padded.copyPixelsFromBuffer(plane.buffer)
        // The bitmap is cropped back to the image's own width and height.
        val bitmap = Bitmap.createBitmap(padded, 0, 0, image.width, image.height)
        // Without padding, createBitmap can return the same bitmap, so the source is recycled only
        // when it differs.
        if (bitmap !== padded) padded.recycle()
        // The image goes back to the reader once its pixels are copied.
        image.close()

        val path = intent.getStringExtra("path")
        // A file copy is written only when a "path" extra is given; a failed write is only logged,
        // and the frame still goes to the editor.
        if (!TextUtils.isEmpty(path)) {
            try {
                FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            } catch (e: Exception) {
                LogUtitls.i("chandaoLog -> 保存截屏失败：$e")
            }
        }
        // EditBitmapActivity picks up the frame from this field, not from the Intent.
        MyConst.srcBitmap = bitmap
        startActivity(Intent(this, EditBitmapActivity::class.java))
        finish()
    }

    override fun onDestroy() {
        // Pending shot and frame posts are dropped, so nothing runs after the screen is gone.
        handler.removeCallbacksAndMessages(null)
        // Cleared so that a late ShotService start does not call into this finished screen.
        ShotService.onForeground = null
        virtualDisplay?.release()
        reader?.close()
        projection?.stop()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            stopService(Intent(this, ShotService::class.java))
        }
        // This is reset on every way out, a refused grant included, so the next tap can start a
        // new capture.
        ChandaoBugManager.shooting = false
        super.onDestroy()
    }
}
