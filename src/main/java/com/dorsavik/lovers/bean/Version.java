/*
 * Holds the newest version, its download address, intro text and a mustUpdate flag stored as an
 * int.
 */
package com.dorsavik.lovers.bean;

import java.io.Serializable;

/**
 * 本类对应 mainDistributor 通过 cts 渠道接口获取的数据
 */

public class Version implements Serializable {

    public String newestVersion;
    public String downloadAddr;
    public String verIntro;
    public int mustUpdate;
}
