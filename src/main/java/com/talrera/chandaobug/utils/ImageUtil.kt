/*
 * Saves one bitmap as a full-quality PNG under a time-stamped name, preferring the app's external
 * pictures folder.
 */
package com.talrera.chandaobug.utils

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import java.io.File
import java.io.FileOutputStream

object ImageUtil {

    /**
     * Writes the bitmap as a PNG into the app's pictures folder and returns its path, or "" when
     * the file can't be written.
     */
    fun savePictureToLocal(context: Context, bitmap: Bitmap): String {
        // getExternalFilesDir gives null when external storage is not available, and the internal
        // files folder is used then.
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
        val file = File(dir, "chandao_${System.currentTimeMillis()}.png")
        return try {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            file.absolutePath
        } catch (e: Exception) {
            LogUtitls.i("chandaoLog -> 保存图片失败：$e")
            ""
        }
    }
}
