/*
 * Receives a parsed response body, or null, with a status code.
 */
package com.dorsavik.lovers.net;

public interface BaseCallBack<T> {
    void onResult(T result, int code);
}
