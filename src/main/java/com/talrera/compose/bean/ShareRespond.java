/*
 * A plain result record: a code from the listed set, a message and the platform.
 */
package com.talrera.compose.bean;

/**
 * 分享结果：code 1成功 2取消 3失败 4警告
 */
public class ShareRespond {
    public int code;
    public String msg;
    public String sharePlatform;
}
