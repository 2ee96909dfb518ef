/*
 * 200 marks success; -1 is what NetCallback reports on transport failure.
 */
package com.dorsavik.lovers.net;

public class NetRequest {
    public static final int SUCCESS_CODE = 200;
    public static final int CLIENT_ERROR_CODE = -1;
}
