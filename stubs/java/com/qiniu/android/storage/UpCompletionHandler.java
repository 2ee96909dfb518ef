/*
 * Stand-in for the Qiniu Android SDK's UpCompletionHandler (com.qiniu:qiniu-android-sdk), whose
 * cloud can't be had here: the result of one upload.
 */
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
