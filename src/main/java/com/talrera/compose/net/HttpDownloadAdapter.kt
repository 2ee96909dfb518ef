/*
 * Empty EasyHttp download listener. Callers such as HttpManager.download can pass a subclass that
 * overrides only the start, progress, end, completion or error stages they need.
 */
package com.talrera.compose.net

import com.hjq.http.listener.OnDownloadListener
import java.io.File

open class HttpDownloadAdapter : OnDownloadListener {
    /**
     * 请求开始回调
     */
    override fun onStart(file: File?) {}

    /**
     * 请求进度回调
     */
    override fun onProgress(file: File?, progress: Int) {}

    /**
     * 请求结束回调
     */
    override fun onEnd(file: File?) {}

    /**
     * 请求成功回调
     */
    override fun onComplete(file: File?) {}

    /**
     * 请求失败回调
     */
    override fun onError(file: File?, e: Exception?) {}
}
