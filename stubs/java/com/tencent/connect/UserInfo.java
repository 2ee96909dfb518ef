// Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect, Tencent, not served here):
// the user-info query; it needs a QQ login, which a phone without QQ never has, so it ends in onError.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.BaseApi;
import com.tencent.tauth.IUiListener;

public class UserInfo extends BaseApi {

    public UserInfo(Context context, QQToken token) {
        super(token);
    }

    public void getUserInfo(IUiListener listener) {
        // Always ends in onError, even with a valid token, while the QQ SDK asks its server over
        // HTTP with the token.
        notInstalled(listener);
    }
}
