/*
 * A plain profile record: every string may be null, and sex defaults to 0, which is outside both
 * listed values.
 */
package com.talrera.compose.bean;

/**
 * 第三方登录取到的用户信息
 */
public class ThirdPartyUser {
    public String unionId;
    public String nick;
    /**
     * 1男 2女
     */
    public int sex;
    public String avatar;
    public String country;
    public String province;
    public String city;
    public String openId;
    public String accessToken;
}
