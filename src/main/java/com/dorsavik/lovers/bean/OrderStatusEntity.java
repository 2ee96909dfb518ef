/*
 * Pairs an order id with its numeric status code.
 */
package com.dorsavik.lovers.bean;

public class OrderStatusEntity {
    /**
     * orderId : 2016042914283612961170
     * status : 5
     */

    public String orderId;
    public int status;
}
