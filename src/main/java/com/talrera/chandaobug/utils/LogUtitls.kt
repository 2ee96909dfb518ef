/*
 * Writes info-level messages to logcat under the fixed tag "chandaoLog".
 */
package com.talrera.chandaobug.utils

import android.util.Log

object LogUtitls {
    fun i(msg: String) {
        Log.i("chandaoLog", msg)
    }
}
