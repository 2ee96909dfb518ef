/*
 * Extends PayReq with a coupon record, order lists and a remote address. Its constructor sets the
 * three inherited core fields directly after the implicit no-argument super call.
 */
package com.talrera.compose.bean;

public class PayReqV2 extends PayReq {

    public String couponRecordId;// 优惠券
    public String orderIdList;  // 订单列表
    public String activityOrderIdList;
    public String remoteAddr;

    public PayReqV2(String productId, String productType, int payType) {
        this.productId = productId;
        this.productType = productType;
        this.payType = payType;
    }
}
