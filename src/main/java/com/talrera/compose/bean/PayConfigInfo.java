/*
 * Plain holder for payment configuration values; wechatType starts at 99 and type at 1.
 */
package com.talrera.compose.bean;

public class PayConfigInfo {
    public int wechatType = 99;
    public int type = 1;
    public String miniAppId;
    public String userId;
}
