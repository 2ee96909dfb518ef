/*
 * Kotlin extensions that turn Retrofit calls into suspend functions, plus helpers that toast or
 * log any value.
 */
package com.talrera.compose.kt

import com.hjq.toast.ToastUtils
import com.talrera.compose.bean.LogInfo
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.LogUtil
import de.greenrobot.event.EventBus
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import retrofit2.Call

/**
 * Suspends until Tcallback fires. A positive code resumes with the result, which may be null. Zero
 * or a negative code throws a RuntimeException at the suspension point.
 */
suspend fun <T> Call<T>.response(): T? = suspendCoroutine { continuation ->
    this.enqueue(object : Tcallback<T>() {
        override fun onCallback(result: T?, code: Int) {
            if (code > 0) {
                continuation.resume(result)
            } else {
                continuation.resumeWithException(RuntimeException("code is$code"))
            }
        }
    })
}

/**
 * Works like response, but its callback has acceptNullData(true) set, and failures are also
 * logged.
 */
suspend fun <T> Call<T>.responseWithNull(): T? = suspendCoroutine { continuation ->
    this.enqueue(object : Tcallback<T>() {
        override fun onCallback(result: T?, code: Int) {
            if (code > 0) {
                continuation.resume(result)
            } else {
                val message = "retrofit error :  code is$code"
                continuation.resumeWithException(RuntimeException(message))
                LogUtil.d(message)
            }
        }
    }.acceptNullData(true))
}

/**
 * The receiver is unused. Null or empty text does nothing; otherwise the text is toasted and
 * posted on EventBus as a LogInfo.
 */
fun <T> T?.showToast(toast: String?) {
    if (!toast.isNullOrEmpty()) {
        ToastUtils.show(toast)
        EventBus.getDefault().post(LogInfo(toast))
    }
}

/**
 * Returns the receiver unchanged, so the call can sit in the middle of an expression.
 */
fun <T> T.writeLog(): T {
    LogUtil.dx(this.toString())
    return this
}
