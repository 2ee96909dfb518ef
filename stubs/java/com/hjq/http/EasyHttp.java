// Stand-in for EasyHttp (com.hjq.http, getActivity's library before 12.0, not served here):
// entry points for GET requests and downloads, run by OkHttp 3.
package com.hjq.http;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.request.DownloadRequest;
import com.hjq.http.request.GetRequest;

public final class EasyHttp {

    private EasyHttp() {
    }

    /** Callbacks are dropped once the owner is destroyed. */
    public static GetRequest get(LifecycleOwner owner) {
        return new GetRequest(owner);
    }

    public static DownloadRequest download(LifecycleOwner owner) {
        return new DownloadRequest(owner);
    }
}
