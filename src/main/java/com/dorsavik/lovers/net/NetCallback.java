/*
 * Adapts a Retrofit Callback to BaseCallBack. On a response it passes the body and HTTP status. On
 * a transport failure it passes null and NetRequest.CLIENT_ERROR_CODE.
 */
package com.dorsavik.lovers.net;

import com.talrera.compose.util.LogUtil;
import com.talrera.compose.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetCallback<T> implements Callback<T> {
    private BaseCallBack<T> callback;

    public NetCallback(BaseCallBack<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
         // Exceptions thrown by the receiver are caught so the failure log and toast still run.
         try {
            callback.onResult(null, NetRequest.CLIENT_ERROR_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.e("请求异常：" + t.getMessage());
        ToastUtil.show("网络不给力");
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        try {
            // Retrofit calls this for every HTTP status, and for a non-2xx status the body is
            // null.
            callback.onResult(response.body(), response.code());
        } catch (Exception e) {
            LogUtil.e(String.format("onResult url=%s 异常：%s", call.request().url().url().toString(), e.getMessage()));
            e.printStackTrace();
        }
    }
}
