/*
 * Builds its layout in code: the saved path, the picture, a title field and two buttons, with
 * start passing the path as the "path" extra. Submit sends the trimmed title and the picture file
 * to ChandaoBugManager.submit and sets its own enabled state from the callback. The done button
 * posts MessageEvent 8966 over EventBus and closes the screen.
 */
package com.talrera.chandaobug.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.talrera.chandaobug.floats.ChandaoBugManager
import de.greenrobot.event.EventBus
import java.io.File

/**
 * Shows the saved picture and its path. The tester titles the bug and submits it with the picture
 * to ZenTao. "完成" ends the editing (MessageEvent 8966); back returns to the editor.
 */
class AlertActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val path = intent.getStringExtra("path")
        // This is 16 dp in pixels: at density 2.5 it is (16 × 2.5).toInt() = 40 px on each side.
        val pad = (16 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(pad, pad, pad, pad)
        val title = TextView(this)
        title.text = String.format("图片已保存到：%s", path)
        root.addView(title)
        val image = ImageView(this)
        image.adjustViewBounds = true
        // BitmapFactory.decodeFile gives null for a file it cannot decode, which leaves the image
        // view empty.
        image.setImageBitmap(BitmapFactory.decodeFile(path))
        // Height 0 with weight 1 gives the picture whatever height the title, the field and the
        // buttons leave.
        root.addView(image, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        val bugTitle = EditText(this)
        bugTitle.hint = "Bug 标题"
        root.addView(bugTitle)
        val submit = Button(this)
        submit.text = "提交到禅道"
        submit.setOnClickListener {
            // Surrounding spaces are dropped, so a title of only spaces counts as empty and is
            // refused with a toast.
            val text = bugTitle.text.toString().trim()
            if (text.isEmpty()) {
                Toast.makeText(this, "请输入Bug标题", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The button is disabled while the request is in flight, so extra taps cannot send a
            // second request.
            submit.isEnabled = false
            ChandaoBugManager.submit(text, File(path!!)) { ok, message ->
                // A filed bug is not sent again; a failed one can be retried.
                submit.isEnabled = !ok
                Toast.makeText(this, if (ok) "提交成功" else "提交失败：$message", Toast.LENGTH_SHORT).show()
            }
        }
        root.addView(submit)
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
            // onCreate reads the path back under the same "path" key.
            intent.putExtra("path", path)
            context.startActivity(intent)
        }
    }
}
