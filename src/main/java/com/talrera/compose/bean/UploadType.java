/*
 * A mutable record of one upload: the constructor fills the five request fields and leaves key and
 * filePath null for the caller to set.
 */
package com.talrera.compose.bean;

/**
 * 一次上传：url 是取上传凭证的地址，service/format/dir/bizType 随凭证请求发出；
 * filePath 是本地文件，key 为空时由凭证决定文件名
 */
public class UploadType {
    public String url;
    public String service;
    public String format;
    public String dir;
    public String bizType;
    public String key;
    public String filePath;

    public UploadType(String url, String service, String format, String dir, String bizType) {
        this.url = url;
        this.service = service;
        this.format = format;
        this.dir = dir;
        this.bizType = bizType;
    }
}
