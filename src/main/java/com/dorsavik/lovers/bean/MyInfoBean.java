/*
 * Describes a paired couple: bf fields for the male side and gf fields for the female side, plus
 * creation time, days together, share code and third-party binding.
 */
package com.dorsavik.lovers.bean;

import java.io.Serializable;

public class MyInfoBean implements Serializable{
    public String pairId;
    public String bfNick;
    public String bfAvatar;
    public String bfUserId;//男方
    public String gfNick;
    public String gfAvatar;
    public String gfUserId;//女方
    public long createTime;
    public int togetherDays;

    public String shareCode;
    public String thirdBind;
}
