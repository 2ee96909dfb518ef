/*
 * Holds the single token field taken from the reply.
 */
package com.talrera.compose.bean;

/**
 * 上传凭证接口的返回：{"token":"..."}
 */
public class QiniuInfo {
    public String token;
}
