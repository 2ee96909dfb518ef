// Stand-in for the Weibo SDK (com.sina.weibo.sdk 11.x, Sina; served, but its native libraries load only on
// Android ARM, so it is not on this build's class path):
// the result of a share.
package com.sina.weibo.sdk.share;

import com.sina.weibo.sdk.common.UiError;

public interface WbShareCallback {

    void onComplete();

    void onError(UiError error);

    void onCancel();
}
