/*
 * Built empty and then filled from an UploadType through setUploadType.
 */
package com.talrera.compose.bean;

import com.hjq.http.config.IRequestApi;

/**
 * 获取七牛上传凭证（GET UploadType.url），参数取自 UploadType，返回 QiniuInfo
 */
public class UploadApi implements IRequestApi {
    private transient String url;
    public String service;
    public String format;
    public String dir;
    public String bizType;
    public String key;

    /**
     * Copies every field except filePath from the UploadType; getApi returns null until this has
     * been called.
     */
    public void setUploadType(UploadType type) {
        url = type.url;
        service = type.service;
        format = type.format;
        dir = type.dir;
        bizType = type.bizType;
        key = type.key;
    }

    @Override
    public String getApi() {
        return url;
    }
}
