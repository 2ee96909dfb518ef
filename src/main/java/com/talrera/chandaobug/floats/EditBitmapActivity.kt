/*
 * Shows the bitmap held in MyConst.srcBitmap full screen, lets the user add text stickers by
 * tapping it, and reacts to two EventBus events on the main thread. One event renders the root
 * layout at 35% scale into a new bitmap, saves it locally and opens AlertActivity with the saved
 * path. The other event clears the image, recycles the shared source bitmap and finishes the
 * screen. EventBus registration in onCreate is paired with unregistration in onDestroy, and
 * MyConst.onEditBitmapActivity is true between those two calls.
 */
package com.talrera.chandaobug.floats

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.talrera.chandaobug.databinding.ActivityEditBitmapBinding
import com.talrera.chandaobug.dialog.AlertActivity
import com.talrera.chandaobug.dialog.MessageEvent
import com.talrera.chandaobug.screenshot.MyConst
import com.talrera.chandaobug.screenshot.ScreenShotActivity
import com.talrera.chandaobug.sticker.StickerModel
import com.talrera.chandaobug.utils.ImageUtil
import com.talrera.chandaobug.utils.LogUtitls
import de.greenrobot.event.EventBus

class EditBitmapActivity : AppCompatActivity() {

    lateinit var viewBinding:ActivityEditBitmapBinding
    /**
     * Manages the text stickers placed on consRoot; onDestroy releases it.
     */
    val sticker:StickerModel = StickerModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        MyConst.onEditBitmapActivity = true

        // Together these flags make the layout draw edge to edge under a transparent status bar.
        this.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        this.window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        this.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        this.window.statusBarColor = Color.TRANSPARENT

        viewBinding = ActivityEditBitmapBinding.inflate(LayoutInflater.from(this))
        setContentView(viewBinding.root)
        initImage()
    }

    private fun showTextStickerInput() {
        sticker.addTextSticker(this,supportFragmentManager,"双击编辑",viewBinding.consRoot)
    }

    private fun initImage() {
        viewBinding.image.setOnClickListener{
            showTextStickerInput()
        }
        // If no source bitmap is set, the image view is left empty, but tapping it still adds
        // stickers.
        MyConst.srcBitmap?.let {
            viewBinding.image.setImageBitmap(it)
        }
    }

    override fun onDestroy() {
        MyConst.onEditBitmapActivity = false
        sticker.release()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    /**
     * EventBus delivers to this method on the main thread because of its onEventMainThread name;
     * codes other than the two below are ignored.
     */
    fun onEventMainThread(messageEvent: MessageEvent) {
        when (messageEvent.what) {
            // 保存编辑后的图片
            8965 -> {
                val viewBinding = viewBinding
                // Clears the current sticker's in-use state and redraws it, so that its editing
                // state is not captured in the snapshot.
                sticker.currTextSticker.setUsing(false)
                sticker.currTextSticker.invalidate()
                // Posting defers the capture until after the queued invalidation, so the snapshot
                // sees the redrawn sticker.
                viewBinding.consRoot.post {
                    saveRootBitmap(viewBinding, this)
                }
            }
            // 结束编辑并释放原图
            8966 -> {
                // The drawable is detached before recycling, so the ImageView never draws a
                // recycled bitmap.
                viewBinding.image.setImageDrawable(null)
                MyConst.srcBitmap?.recycle()
                MyConst.srcBitmap = null
                finish()
            }

        }
    }

    private fun saveRootBitmap(viewBinding: ActivityEditBitmapBinding, mContext2: EditBitmapActivity) {

        val consRoot = viewBinding.consRoot

        // Size is truncated after scaling: a 1080x2340 root gives a 378x819 bitmap. If the root
        // has not been laid out, a zero size makes createBitmap throw.
        val scrBitmap = Bitmap.createBitmap(
            (consRoot.width * 0.35f).toInt(),
            (consRoot.height * 0.35f).toInt(), Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(scrBitmap)
        // Scaling the canvas by the same factor makes the full-size view fit the smaller bitmap.
        canvas.scale(0.35f, 0.35f)
        consRoot.draw(canvas)
        // The non-null assertion throws if ChandaoBugManager.mApp has not been set.
        val path = ImageUtil.savePictureToLocal(ChandaoBugManager.mApp!!, scrBitmap)
        scrBitmap.recycle()
        LogUtitls.i(String.format("chandaoLog -> 保存图片到：%s", path))
        // AlertActivity opens only when saving returned a non-empty path.
        if(!TextUtils.isEmpty(path)) {
            AlertActivity.start(mContext2,path)
        }

    }

    /**
     * Builds an intent for ScreenShotActivity that carries the image path and a delay under the
     * "path" and "delay_time" keys.
     */
    fun createIntent(context:Context?, path:String?, delay:Long):Intent{
        val intent = Intent(context,ScreenShotActivity::class.java)
        intent.putExtra("path",path)
        intent.putExtra("delay_time",delay)
        return intent
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
