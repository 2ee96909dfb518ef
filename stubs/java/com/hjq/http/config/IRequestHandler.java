// Stand-in for EasyHttp (com.hjq.http, not served here): the app's hook that turns a response into
// the listener's result type and a failure into the exception the listener gets.
package com.hjq.http.config;

import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.Type;

import okhttp3.Response;

public interface IRequestHandler {

    /**
     * Runs on OkHttp's thread. {@code type} is the listener's type argument (Object when it has
     * none); the value returned goes to {@code OnHttpListener.onSucceed}, an exception thrown to
     * {@link #requestFail}.
     */
    Object requestSucceed(LifecycleOwner lifecycle, IRequestApi api, Response response, Type type) throws Exception;

    /** The exception returned goes to {@code OnHttpListener.onFail}. */
    Exception requestFail(LifecycleOwner lifecycle, IRequestApi api, Exception e);
}
