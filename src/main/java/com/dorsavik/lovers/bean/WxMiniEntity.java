/*
 * Holds a single payReturnStatus integer for a payment result.
 */
package com.dorsavik.lovers.bean;

public class WxMiniEntity {

    public int payReturnStatus;
}
