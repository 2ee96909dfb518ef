/*
 * Response to a prepay step. It holds the app, partner, prepay id, package, timestamp, nonce and
 * sign values, plus a url, order identifiers, amount, raw data and noStockList, a list of string
 * maps.
 */
package com.talrera.compose.bean;

import java.util.List;
import java.util.Map;

public class PrepayResp {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String timestamp;
    public String sign;
    public String url;

    public String productId;
    public String orderId;
    public String rmb;

    public String extraOrderId;

    public String data;
    public String noncestr;

    @Deprecated
    public String orderid;

    public String orderNo;

    public List<Map<String, String>> noStockList;
}
