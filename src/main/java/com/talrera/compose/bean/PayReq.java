/*
 * Payment request data. productId, productType and payType are the core fields that both
 * constructors and PayReqV2 set. The remaining public fields carry address, machine, user, tag and
 * display options, and many are marked IgnoreField or Deprecated. showSuccessTips and
 * checkOrderAfterPay both start true; checkOrderAfterPay is private behind a getter and setter.
 */
package com.talrera.compose.bean;

import com.talrera.compose.anotation.IgnoreField;

public class PayReq extends BasePayReq {
    public String productId;
    public String productType;
    public int payType;

    @IgnoreField
    public int express;
    @IgnoreField
    public boolean isOldCreateOrder;
    @IgnoreField
    public boolean isDevelop;
    @IgnoreField
    public boolean isOpenPost;
    @IgnoreField
    public String rmb;
    @Deprecated
    public long timestamp;
    @Deprecated
    public String seckill_id;
    @Deprecated
    public String vipId;
    @Deprecated
    public String chargeType;
    @Deprecated
    public String site;
    @Deprecated
    public String extra;

    @Deprecated
    public String postageCoinProductId;
    public String addressId;// 物流

    @Deprecated
    public String couponId;// 优惠券

    public String machineId;// 娃娃机id

    // 微信支付
    @IgnoreField
    @Deprecated
    public boolean isWxOldFiled;

    public String username;

    public String markTag;

    @IgnoreField
    public boolean isH5WxMini; // 是否是微信小程序购买

    @IgnoreField
    public boolean showSuccessTips = true;  //支付成功提示
    /**
     * Starts true, so a request built by either constructor asks for the order check unless
     * setCheckOrderAfterPay(false) is called.
     */
    private boolean checkOrderAfterPay = true; //支付成功后是否校验订单

    @Deprecated
    public String banner_id;
    @Deprecated
    public String ios_id;

    public boolean isCheckOrderAfterPay() {
        return checkOrderAfterPay;
    }

    public void setCheckOrderAfterPay(boolean checkOrderAfterPay) {
        this.checkOrderAfterPay = checkOrderAfterPay;
    }

    public PayReq(String productId, String productType, int payType) {
        this.productId = productId;
        this.productType = productType;
        this.payType = payType;
    }

    /**
     * PayReqV2's constructor implicitly calls this no-argument constructor, so removing it would
     * stop that subclass from compiling.
     */
    public PayReq() {
    }

    /**
     * Deprecated nested holder that repeats couponId, addressId and machineId from the outer class
     * and adds a comment, order lists, coinPostageId and a remote address.
     */
    @Deprecated
    public static class PayExtra {
        public String couponId;// 优惠券
        public String addressId;// 物流
        public String comment;

        public String orderIdList;  // 订单列表
        public String activityOrderIdList;
        public String coinPostageId;

        public String remoteAddr;
        public String machineId; // 娃娃机ID
    }

}
