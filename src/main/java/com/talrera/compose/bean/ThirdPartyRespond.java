/*
 * Result of a third-party action: code compares against CODE_SUCCESS (1) or CODE_FAIL (2),
 * alongside type, platform and user.
 */
package com.talrera.compose.bean;

public class ThirdPartyRespond {
    public static final int CODE_SUCCESS = 1;
    public static final int CODE_FAIL = 2;

    public int code; //1成功2失败
    public String type;
    public String platform;
    public ThirdPartyUser user;
}
