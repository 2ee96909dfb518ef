/*
 * Carries the access_token and openid of a WeChat user-info request, with getApi returning the
 * transient url as the address.
 */
package com.talrera.compose.bean;

import com.hjq.http.config.IRequestApi;

/**
 * 微信：取用户信息（GET url?access_token&openid）
 */
public class WxUnionidApi implements IRequestApi {
    public transient String url;
    public String access_token;
    public String openid;

    @Override
    public String getApi() {
        return url;
    }
}
