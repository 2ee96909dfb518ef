/*
 * Minimal response shape with only a status code and a message; toString prints both for logging.
 */
package com.dorsavik.lovers.bean;

/**
 * Description: 基本返回数据
 */
public class BaseBean {
    public int code;
    public String msg;

    @Override
    public String toString() {
        return "BaseBean{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
