// Stand-in for the Weibo SDK (com.sina.weibo.sdk 11.x, Sina; served, but its native libraries load only on
// Android ARM, so it is not on this build's class path):
// the error an authorization or share ends with.
package com.sina.weibo.sdk.common;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
