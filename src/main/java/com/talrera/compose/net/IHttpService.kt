/*
 * Contract for the HTTP helper. registerHttp takes the context, and get sends an IRequestApi and
 * reports a typed result to its listener. download and upload report through adapters, and every
 * request takes a lifecycle owner.
 */
package com.talrera.compose.net

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.OnHttpListener
import com.talrera.compose.anotation.Helper
import com.talrera.compose.bean.UploadType

/**
 * 网络服务：get、下载、上传
 */
@Helper("com.talrera.compose.net.HttpManager")
interface IHttpService {
    fun download(lifecycleOwner: LifecycleOwner?, url: String, fileName: String, adapter: HttpDownloadAdapter?)

    fun <T> get(lifecycleOwner: LifecycleOwner?, requestApi: IRequestApi?, listener: OnHttpListener<T>?)

    fun registerHttp(context: Context?)

    fun upload(lifecycleOwner: LifecycleOwner?, type: UploadType, adapter: HttpAdapter?)
}
