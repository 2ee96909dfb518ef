/*
 * getApi returns url as the caller set it, so it is null until then.
 */
package com.talrera.compose.bean;

import com.hjq.http.config.IRequestApi;

/**
 * 微博：取用户信息（GET url?access_token&uid）
 */
public class WbOpenApi implements IRequestApi {
    public transient String url;
    public String access_token;
    public String uid;

    @Override
    public String getApi() {
        return url;
    }
}
