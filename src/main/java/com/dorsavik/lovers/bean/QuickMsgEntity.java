/*
 * Holds one quick message: background image, background color and text.
 */
package com.dorsavik.lovers.bean;

public class QuickMsgEntity {
    public String bgImg;
    public String backColor;
    public String content;
}
