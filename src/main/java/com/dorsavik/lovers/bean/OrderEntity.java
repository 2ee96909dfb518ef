/*
 * Carries an order id with its price and the payment signing fields: prepayId, partnerId, sign,
 * noncestr, timestamp, packageValue and appId.
 */
package com.dorsavik.lovers.bean;

public class OrderEntity {
    public String orderId;
    public String timestamp;

    public String packageValue;
    public String prepayId;
    public String partnerId;
    public String sign;
    public double price;
    public String noncestr;
    public String payFrom;
    public String appId;
}
