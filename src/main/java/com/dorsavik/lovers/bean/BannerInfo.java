/*
 * Holds one banner entry: image, link, description and numeric id.
 */
package com.dorsavik.lovers.bean;

public class BannerInfo {
    public String desc;
    public String link;
    public int id;
    public String image;
}
