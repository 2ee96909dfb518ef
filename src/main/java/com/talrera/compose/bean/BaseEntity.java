/*
 * A generic holder with public fields; T is the type of the data payload that each caller picks.
 */
package com.talrera.compose.bean;

import java.util.Date;

/**
 * 服务端返回的统一结构：{"code":200,"msg":"","data":...}
 */
public class BaseEntity<T> {
    public int code;
    public String msg;
    public T data;
    /**
     * Taken from the reply's Date header by Tcallback, not from the body.
     */
    public Date date;
}
