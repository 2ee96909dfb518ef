/*
 * Holds the user fields of the login response, which Account's static helpers read through
 * App.myAccount. The platform field starts as "Android" and wechatType as 99, and each keeps that
 * value unless it is set.
 */
package com.dorsavik.lovers.bean;

import java.io.Serializable;

public class Data implements Serializable {
    public long nowTime;
    public String phone;
    public String nick;
    public String gender;
    public String avatar;
    public String token;
    public String matchCode;
    public String pairId;
    public String userId;
    public String sid;
    public String onceFlag;
    public String regionVersion;
    public String stWordVersion;
    public String miniAppId;
    /**
     * Account.isRich treats any value above 0 as VIP.
     */
    public int vipLevel;
    public String silver;
    public String gold;
    public int haveBindPair;
    public String downFrom;
    public long registerTime;
    public int emojiVersion;
    /**
     * Preset so the object reports Android even when no value is assigned.
     */
    public String platform = "Android";
    public String version;
    //    0直连  1H5 2混合公从号  3微信小程序
    public int wechatType = 99;

    public boolean youthStatus;
}
