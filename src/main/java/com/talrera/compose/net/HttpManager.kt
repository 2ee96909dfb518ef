/*
 * Wraps EasyHttp for GET requests and file downloads, and uploads files to Qiniu storage.
 * registerHttp has to run first: it installs the global client, server and RequestHandler, and it
 * stores the context that download uses. Uploading takes two requests. First a GET through
 * UploadApi fetches a QiniuInfo token. Then the Qiniu UploadManager sends type.filePath under
 * type.key. The caller's HttpAdapter receives either onSucceed with the last segment of the
 * returned key, or onFail.
 */
package com.talrera.compose.net

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.hjq.http.EasyConfig
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.config.RequestServer
import com.hjq.http.listener.OnHttpListener
import com.hjq.http.request.GetRequest
import com.talrera.compose.bean.QiniuInfo
import com.talrera.compose.bean.UploadApi
import com.talrera.compose.bean.UploadType
import com.talrera.compose.util.LogUtil
import com.qiniu.android.storage.UploadManager
import okhttp3.Call
import okhttp3.OkHttpClient
import java.io.File

class HttpManager : IHttpService {

    /**
     * Stays null until registerHttp stores it.
     */
    private var context: Context? = null


    override fun download(
        lifecycleOwner: LifecycleOwner?,
        url: String,
        fileName: String,
        adapter: HttpDownloadAdapter?
    ) {
        // Saves into the app's external "compose" directory. If there is no context or directory,
        // the parent is null and java.io.File resolves fileName on its own.
        val file = File(context?.getExternalFilesDir("compose")?.absolutePath,fileName)
        EasyHttp.download(lifecycleOwner).file(file).url(url).listener(adapter).start()
    }

    override fun <T> get(
        lifecycleOwner: LifecycleOwner?,
        requestApi: IRequestApi?,
        listener: OnHttpListener<T>?
    ) {
        // The builder returned by api is cast to GetRequest so that request can take the caller's
        // typed listener.
        var getRequest = EasyHttp.get(lifecycleOwner).api(requestApi) as GetRequest

        getRequest.request(listener)

    }

    override fun registerHttp(context: Context?) {
        this.context = context
        // into() applies this configuration globally, so every later EasyHttp call uses this
        // client, server and handler.
        EasyConfig.with(OkHttpClient.Builder().build())
            .setLogEnabled(false) // 设置服务器配置
            .setServer(RequestServer("http://www.baidu.com")) // 设置请求处理策略
            .setHandler(RequestHandler(context))
            .into()
    }

    override fun upload(lifecycleOwner: LifecycleOwner?, type: UploadType, adapter: HttpAdapter?) {

        // Relays start and failure of the token request straight to the caller's adapter.
        val listener = object : OnHttpListener<QiniuInfo?> {
            override fun onFail(e: Exception?) {
                adapter?.onFail(e)
            }

            override fun onStart(call: Call?) {
                adapter?.onStart(call)
            }

            override fun onSucceed(result: QiniuInfo?) {
                if (result != null) {
                    val uploadManager = UploadManager()
                    // Uploads with the token just fetched; the trailing null passes no extra
                    // upload options.
                    uploadManager.put(type.filePath, type.key, result.token, { key, info, response ->
                        LogUtil.d("七牛返回key $key info的信息为$info")
                        response?.let {
                            try {
                                // getString throws if the response has no "key"; the catch below
                                // turns that into onFail.
                                val responseKey = response.getString("key")
                                // 只回传 key 的最后一段
                                val name = responseKey.split("/").last()
                                // For a key "a/b/c.png" the caller gets "c.png"; a key that ends
                                // in "/" gives an empty name and onFail(null).
                                if (name.isEmpty()) {
                                    adapter?.onFail(null)
                                } else {
                                    adapter?.onSucceed(name)
                                }
                            } catch (e: Exception) {
                                adapter?.onFail(e)
                            }
                        }

                        // The let block above runs only for a non-null response, so exactly one of
                        // the two paths reports each upload.
                        if (response == null) {
                            adapter?.onFail(Exception("返回值：response=null"))
                        }

                    }, null)
                }

                // Without a token nothing is uploaded, and the caller only gets onFail.
                if (result == null) {
                    adapter?.onFail(Exception("返回值：result=null"))
                }
            }
        }

        val api = UploadApi()
        api.setUploadType(type)
        // The token request is bound to lifecycleOwner; the upload callback above is handed to
        // Qiniu's UploadManager.
        EasyHttp.get(lifecycleOwner).api(api).request(listener)

    }
}
