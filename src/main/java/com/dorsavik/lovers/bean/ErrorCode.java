/*
 * Built by AppConfig's OkHttp interceptor from a reply's code and msg and posted on EventBus. Both
 * fields are public and can be read directly or through getCode.
 */
package com.dorsavik.lovers.bean;

/**
 * EventBus event for a reply code that every screen handles (BaseActivity): 304 logged out,
 * 300 a message to show, 1004 the relation was dismissed.
 */
public class ErrorCode {
    public int code;
    public String msg;

    public ErrorCode(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }
}
