// Stand-in for EasyHttp (com.hjq.http, not served here): download callbacks, on the main thread.
package com.hjq.http.listener;

import java.io.File;

public interface OnDownloadListener {

    void onStart(File file);

    /** @param progress 0 to 100 */
    void onProgress(File file, int progress);

    void onComplete(File file);

    void onError(File file, Exception e);

    /** Last, after onComplete or onError. */
    void onEnd(File file);
}
