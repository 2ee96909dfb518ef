// Stand-in for EasyHttp (com.hjq.http, not served here): what GET requests and downloads share,
// handing callbacks to the main thread while their lifecycle owner lives.
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyConfig;
import com.hjq.http.lifecycle.ApplicationLifecycle;

public abstract class BaseRequest {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final LifecycleOwner owner;

    BaseRequest(LifecycleOwner owner) {
        this.owner = owner != null ? owner : ApplicationLifecycle.getInstance();
    }

    /** Runs {@code callback} on the main thread, unless the owner has been destroyed by then. */
    void post(Runnable callback) {
        MAIN.post(() -> {
            if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) callback.run();
        });
    }

    static void log(String message) {
        if (EasyConfig.getInstance().isLogEnabled()) Log.d("EasyHttp", message);
    }
}
