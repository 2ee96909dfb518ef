/*
 * Wraps the login response (code, msg, data) and gives static helpers that read the logged-in
 * account stored in App.myAccount. Callers use them to ask about VIP level, WeChat payment routing
 * and identity fields without walking the object themselves. Each static helper but isBoySex
 * checks App.myAccount and its data first. When either is missing, the helper falls back to a
 * fixed value.
 */
package com.dorsavik.lovers.bean;

import android.text.TextUtils;

import com.dorsavik.lovers.base.App;

import java.io.Serializable;

/**
 * 登录返回的用户信息数据
 */

public class Account implements Serializable {
    public int code;
    public String msg;
    public Data data;


    /**
     * 是否大vip
     */
    public static boolean isRich() {
        // True only when vipLevel is above 0; a missing account counts as not VIP.
        return App.myAccount != null && App.myAccount.data != null && App.myAccount.data.vipLevel > 0;
    }


    /**
     * 是否显示微信官方的支付
     */
    public static boolean payWxOpen() {
        // Data.wechatType starts at 99, so an account that keeps that default passes this check,
        // since 99 > -1.
        return App.myAccount != null && App.myAccount.data != null && App.myAccount.data.wechatType > -1;
    }

    /**
     * 是否微信H5支付
     */
    public static boolean payWxH5() {
        return App.myAccount != null && App.myAccount.data != null && App.myAccount.data.wechatType == 1;
    }

    public static boolean payWxOther() {
        // Any positive type counts, including the default 99; 0 and negative values do not.
        return App.myAccount != null && App.myAccount.data != null && App.myAccount.data.wechatType > 0;
    }

    public static String payWxH5Type() {
        if (App.myAccount != null && App.myAccount.data != null) {
            // Only type 1 gives "weixin_wap"; 0, 2, 3 and 99 all give "mhWeiXin", and a missing
            // account gives "weixin".
            return App.myAccount.data.wechatType == 1 ? "weixin_wap" : "mhWeiXin";
        } else {
            return "weixin";
        }
    }

    public static int payWxType() {
        if (App.myAccount != null && App.myAccount.data != null) {
            // Maps wechatType 0 to 1 and 1 to 2; anything else, including the default 99, maps to
            // 3. With no account the result is 1, the same as type 0.
            switch (App.myAccount.data.wechatType) {
                case 0:
                    return 1;
                case 1:
                    return 2;
                default:
                    return 3;
            }
        } else {
            return 1;
        }
    }

    public static String curUid() {
        // Falls back to an empty string, as curNick does, while curPhone, curAvatar and curSid
        // fall back to null.
        return App.myAccount != null && App.myAccount.data != null ? App.myAccount.data.userId : "";
    }


    public static String curPhone() {
        return App.myAccount != null && App.myAccount.data != null ? App.myAccount.data.phone : null;
    }

    public static String curAvatar() {
        return App.myAccount != null && App.myAccount.data != null ? App.myAccount.data.avatar : null;
    }


    public static String curNick() {
        return App.myAccount != null && App.myAccount.data != null ? App.myAccount.data.nick : "";
    }


    public static String getAppId() {
        // TextUtils.isEmpty treats null and "" alike, so either one falls through to the
        // placeholder id below.
        if (App.myAccount != null && App.myAccount.data != null && !TextUtils.isEmpty(App.myAccount.data.miniAppId)) {
            return App.myAccount.data.miniAppId;
        }
        return "YOUR_MINI_PROGRAM_ID";
    }


    public static boolean isBoySex() {
        return TextUtils.equals(App.myAccount.data.gender, "male");
    }


    public static boolean isSidInvalid() {
        // The exact opposite of having a non-empty curSid(): true for no account, no data, or a
        // null or empty sid.
        return App.myAccount == null || App.myAccount.data == null || TextUtils.isEmpty(App.myAccount.data.sid);
    }

    public static boolean isYouthOpen() {
        return App.myAccount != null && App.myAccount.data != null && App.myAccount.data.youthStatus;
    }

    public static String curSid() {
        return App.myAccount != null && App.myAccount.data != null ? App.myAccount.data.sid : null;
    }


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
