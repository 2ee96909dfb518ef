/*
 * Base EasyHttp listener that narrows the untyped success result to a String for subclasses;
 * failures are ignored by default.
 */
package com.talrera.compose.net

import com.hjq.http.listener.OnHttpListener

open class HttpAdapter : OnHttpListener<Any?> {

    /**
     * 请求成功回调
     */
    open fun onSucceed(result: String?) {}

    override fun onSucceed(result: Any?) {
        // The cast throws ClassCastException if the result is neither a String nor null.
        onSucceed(result as String?)
    }

    /**
     * 请求失败回调
     */
    override fun onFail(e: java.lang.Exception?) {}
}
