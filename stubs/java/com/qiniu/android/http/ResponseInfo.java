/*
 * Stand-in for the Qiniu Android SDK's ResponseInfo: the HTTP outcome of one upload.
 */
package com.qiniu.android.http;

public final class ResponseInfo {
    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        // Only the status counts here, while Qiniu's isOK also needs error to be null.
        return statusCode == 200;
    }

    @Override
    public String toString() {
        return "ResponseInfo{statusCode=" + statusCode + ", error=" + error + "}";
    }
}
