package com.talrera.chandaobug.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import de.greenrobot.event.EventBus

/**
 * Shows the saved picture and its path. "完成" ends the editing (MessageEvent 8966); back returns to
 * the editor.
 */
class AlertActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val path = intent.getStringExtra("path")
        val pad = (16 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(pad, pad, pad, pad)
        val title = TextView(this)
        title.text = String.format("图片已保存到：%s", path)
        root.addView(title)
        val image = ImageView(this)
        image.adjustViewBounds = true
        image.setImageBitmap(BitmapFactory.decodeFile(path))
        root.addView(image, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        val done = Button(this)
        done.text = "完成"
        done.setOnClickListener {
            EventBus.getDefault().post(MessageEvent(8966))
            finish()
        }
        root.addView(done)
        setContentView(root)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, path: String) {
            val intent = Intent(context, AlertActivity::class.java)
            intent.putExtra("path", path)
            context.startActivity(intent)
        }
    }
}
