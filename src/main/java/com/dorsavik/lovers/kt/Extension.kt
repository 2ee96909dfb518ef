/*
 * Extension helpers callable on any receiver; most ignore the receiver and forward to app-wide
 * utilities for URL jumps, EventBus posts, toasts and logging.
 */
package com.dorsavik.lovers.kt

import android.content.Context
import com.hjq.toast.ToastUtils
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.util.LogUtil
import com.dorsavik.lovers.base.App
import com.dorsavik.lovers.service.LogService
import com.dorsavik.lovers.util.AppUtils
import de.greenrobot.event.EventBus

// 一些方便的扩展函数

fun <T> T.jumpUrl(ctx: Context?, url: String?) {
    AppUtils.jumpUrl(ctx, url)
}

fun <T> T.obtainMsg(msgEvent: Int) = EventBus.getDefault().post(MsgEvent.obtain(msgEvent))

fun <T> T.obtainMsgAny(msgEvent: Int, obj: Any) = EventBus.getDefault().post(MsgEvent.obtain(msgEvent, obj))


fun <T> T.showToast(toast: String?) {
    var s = toast
    // Empty text becomes null, so empty or null input shows no toast and writes no log.
    if (s?.isEmpty() == true) s = null
    s?.let {
        ToastUtils.show(it)
        LogService.writeLogx("Toast:$it")
    }
}

/**
 * Returns the receiver after logging it, so the call can be chained inside an expression.
 */
fun <T> T.writeLog(): T {
    LogUtil.d(toString())
    LogService.writeLog(App.mContext, this)
    return this
}
