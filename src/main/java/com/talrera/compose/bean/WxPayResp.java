/*
 * Payment result carrying an order id, a success flag and a numeric code.
 */
package com.talrera.compose.bean;

public class WxPayResp {
    public String orderId;
    public boolean success;
    public int code;
}
