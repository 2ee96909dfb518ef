/*
 * Collects the user, device and app fields handed to a web page, with wechatType starting at 99 as
 * in Data.
 */
package com.dorsavik.lovers.bean;

public class WebInfo {
    public String userId;
    public String sessionId;
    public String gender;
    public String imei;
    public String appName;
    public String downFrom;
    public String platform;
    public String version;
    /**
     * wechatType : 2
     * headHeight : 240
     */

    public int wechatType = 99;
    public int headHeight;//状态栏的高度
}
