/*
 * Holds one menu entry: link, display name, tag and image.
 */
package com.dorsavik.lovers.bean;

public class MenuInfo {
    public String link;
    public String name;
    public String tag;
    public String image;
}
