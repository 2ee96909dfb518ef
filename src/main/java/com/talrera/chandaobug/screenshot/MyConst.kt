/*
 * Plain static fields that several classes read and write without locking: shotIntent and
 * shotResultCode together rebuild the projection, and srcBitmap carries the capture into the
 * editor.
 */
package com.talrera.chandaobug.screenshot

import android.content.Intent
import android.graphics.Bitmap

/**
 * Capture state shared by the host activities and the library: the MediaProjection grant (reused
 * by the next capture), whether the editor is open, and the captured picture handed to it.
 */
object MyConst {
    @JvmField
    var shotIntent: Intent? = null

    @JvmField
    var shotResultCode: Int = 0

    @JvmField
    var onEditBitmapActivity: Boolean = false

    @JvmField
    var srcBitmap: Bitmap? = null
}
