/*
 * Carries the fields of a WeChat code-for-token request. getApi hands EasyHttp the url field,
 * which is marked transient, as the address.
 */
package com.talrera.compose.bean;

import com.hjq.http.config.IRequestApi;

/**
 * 微信：用授权码换 access_token 和 openid（GET url?appid&secret&code&grant_type）
 */
public class WxOpenApi implements IRequestApi {
    public transient String url;
    public String appid;
    public String secret;
    public String code;
    public String grant_type;

    @Override
    public String getApi() {
        return url;
    }
}
