/*
 * Turns Retrofit callbacks into one onCallback(result, code) call for responses whose body is a
 * BaseEntity. The chaining setters return this and only change flags read inside
 * onResponse/onFailure, so they must be set before the call completes. When a LifecycleOwner is
 * given, both paths drop the result once the owner is below CREATED. A positive code means the
 * HTTP status with non-null data, or 200 for accepted null data; every other outcome gets a
 * negative code.
 */
package com.talrera.compose.net;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.util.LogUtil;
import com.talrera.compose.util.ToastUtil;

import java.net.HttpURLConnection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class Tcallback<T> implements Callback<T> {

    /**
     * Negative codes signal failure to onCallback; ERROR covers transport failures, non-200 HTTP
     * statuses and bodies that are not a BaseEntity.
     */
    public static final int  ERROR = -1;
    public static final int DATA_ERROR = -2;

    private boolean  showToastEnabled = true;

    private boolean acceptNull = false; // 默认不接受Data为null的对象

    private boolean showSmsToast = false;

    private Object extra;
    /**
     * @param acceptNull true则接收服务有正常返回code，但是data=null的数据
     */
    public Tcallback<T> acceptNullData(boolean acceptNull) {
        this.acceptNull = acceptNull;
        return this;
    }

    public Object getExtra() {
        return extra;
    }


    public Tcallback<T> showSMSToast(boolean showSmsToast) {
        this.showSmsToast = showSmsToast;
        return this;
    }

    /**
     * Server codes whose msg is not toasted even when toasting is on; null means no code is
     * ignored.
     */
    private List<Integer> ignoreCodes;

    public Tcallback<T> setIgnoreCode(List<Integer> ignoreCodes) {
        this.ignoreCodes = ignoreCodes;
        return this;
    }

    public Tcallback<T> setExtra(Object extra) {
        this.extra = extra;
        return this;
    }

    /**
     * @param showToast true则服务端有返回错误msg则toast之
     */
    public Tcallback<T> showToast(boolean showToast) {
        this.showToastEnabled = showToast;
        return this;
    }

    public Tcallback(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    private boolean checkLifecycle = true;
    private LifecycleOwner lifecycleOwner;

    public Tcallback() {
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // isAtLeast(CREATED) is false for DESTROYED and INITIALIZED, so in those states the
        // response is dropped and onCallback is never called.
        if(checkLifecycle && lifecycleOwner != null){
            if(!lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)){
                return;
            }
        }

        if(response.code() != HttpURLConnection.HTTP_OK) {
            onCallback(null, ERROR);
            ToastUtil.show("请求失败");
            return;
        }

        // A null body also fails instanceof, so an empty 200 response ends here with ERROR.
        if(!(response.body() instanceof BaseEntity)) {
            onCallback(null, ERROR);
            LogUtil.d(getClass().getSimpleName() + "的泛型T须是BaseEntity");
            return;
        }
        BaseEntity t = (BaseEntity) response.body();
        if(t != null && response != null && response.headers() != null) {
            // OkHttp's getDate yields null when the Date header is missing or unparsable, so date
            // may stay null.
            t.date = response.headers().getDate("Date");
        }

        if(t == null) {
            t = new BaseEntity();
            t.code = DATA_ERROR;
            t.msg = "数据错误";
            if(response != null && response.headers() != null) {
                t.date = response.headers().getDate("Date");
            }
        } else if(showToastEnabled && t.code != HttpURLConnection.HTTP_OK && !TextUtils.isEmpty(t.msg)
                && t.code != HttpURLConnection.HTTP_NOT_MODIFIED && t.code != HttpURLConnection.HTTP_MOVED_TEMP
                && (t.code != -8 || (t.code == -8 && showSmsToast))) {
            // Reached when toasting is on, msg is non-empty and the code is not 200, 304 or 302;
            // code -8 toasts only if showSMSToast(true) was set.
            if(ignoreCodes == null || !ignoreCodes.contains(t.code)){
                ToastUtil.show(t.msg);
            }
        }

        if(t.data == null) { // res.data对象为null
            if(acceptNull && t.code == HttpURLConnection.HTTP_OK) {
                onCallback((T) t, HttpURLConnection.HTTP_OK);
            } else {
                // The code is always at most -2, so it never collides with ERROR: server code 200
                // gives -200, 0 gives -2, 1 gives -2 and -8 gives -8.
                onCallback((T) t, Math.min(-Math.abs(t.code), -2));
            }
        } else {
            // The HTTP status is always 200 here, so a body with data gets 200 even when its own
            // t.code reports an error.
            onCallback((T) t, Math.abs(response.code()));
        }

    }


    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if(checkLifecycle && lifecycleOwner != null){
            if(!lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)){
                return;
            }
        }

        LogUtil.d("Tcallback" + t.getMessage());
        // onCallback receives an empty BaseEntity rather than null, together with ERROR.
        onCallback((T) new BaseEntity(), ERROR);
        ToastUtil.show("网络出现了点小问题T T");
    }

    public abstract void onCallback(T t, int code);
}
