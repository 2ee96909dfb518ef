// Stand-in for the Weibo SDK (com.sina.weibo.sdk 11.x, Sina; served, but its native libraries load only on
// Android ARM, so it is not on this build's class path):
// the result of an authorization.
package com.sina.weibo.sdk.auth;

import com.sina.weibo.sdk.common.UiError;

public interface WbAuthListener {

    void onComplete(Oauth2AccessToken token);

    void onError(UiError error);

    void onCancel();
}
