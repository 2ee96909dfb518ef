/*
 * Holds one message; the empty constructor leaves it null.
 */
package com.talrera.compose.bean;

/**
 * 写入日志文件的一行内容
 */
public class LogInfo {
    public String message;

    public LogInfo() {
    }

    public LogInfo(String message) {
        this.message = message;
    }
}
