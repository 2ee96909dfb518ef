/*
 * Tracks which TextSticker is selected and opens the text dialog for one. addTextSticker adds a
 * red 20 sp sticker, centres it once it is laid out and selects it. select moves the frame from
 * the old sticker to the new one. edit shows TextInputDialog through the fragment manager kept
 * from the last add, and after release edit does nothing.
 */
package com.talrera.chandaobug.sticker

import android.app.Activity
import android.graphics.Color
import android.util.TypedValue
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.talrera.chandaobug.floats.ChandaoBugManager

/**
 * Text stickers over the picture being edited. currTextSticker is the selected one; before any
 * sticker is added it is a detached placeholder, so callers can always switch it off.
 */
class StickerModel {

    /**
     * Built on the Application context, so ChandaoBugManager.init must run before any StickerModel
     * is made.
     */
    var currTextSticker: TextSticker = TextSticker(ChandaoBugManager.mApp!!, this)
    private var fragmentManager: FragmentManager? = null

    /** Puts a new selected sticker with the text in the middle of the parent. */
    fun addTextSticker(activity: Activity, fragmentManager: FragmentManager, text: String, parent: ViewGroup) {
        this.fragmentManager = fragmentManager
        val sticker = TextSticker(activity, this)
        sticker.text = text
        sticker.setTextColor(Color.RED)
        sticker.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        val pad = (8 * activity.resources.displayMetrics.density).toInt()
        sticker.setPadding(pad, pad, pad, pad)
        parent.addView(sticker, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Sizes are known only after layout, so centring waits for this post: a 1080×1920 parent
        // and a 200×80 sticker give x 440 and y 920.
        sticker.post {
            sticker.x = (parent.width - sticker.width) / 2f
            sticker.y = (parent.height - sticker.height) / 2f
        }
        select(sticker)
    }

    fun select(sticker: TextSticker) {
        // Only the previous sticker is switched off; selecting the same sticker again just redraws
        // its frame.
        if (sticker !== currTextSticker) currTextSticker.setUsing(false)
        currTextSticker = sticker
        sticker.setUsing(true)
    }

    fun edit(sticker: TextSticker) {
        // No dialog opens before the first sticker is added or after release.
        val fm = fragmentManager ?: return
        val dialog = TextInputDialog()
        dialog.text = sticker.text.toString()
        // The dialog writes the new text straight into the sticker it was opened for.
        dialog.onDone = { sticker.text = it }
        dialog.show(fm, "chandao_text")
    }

    fun release() {
        fragmentManager = null
    }
}
