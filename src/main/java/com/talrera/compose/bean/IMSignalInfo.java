/*
 * Carries one status code, set once through the constructor.
 */
package com.talrera.compose.bean;

/**
 * IM状态信号：0 被挤下线，1 session无效，2 开流成功
 */
public class IMSignalInfo {
    public int code;

    public IMSignalInfo(int code) {
        this.code = code;
    }
}
