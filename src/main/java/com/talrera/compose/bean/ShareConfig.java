/*
 * Three public strings for each platform, all null until set.
 */
package com.talrera.compose.bean;

/**
 * 第三方平台的配置
 */
public class ShareConfig {
    public String appId;
    public String appSecret;
    public String redirectUrl;
}
