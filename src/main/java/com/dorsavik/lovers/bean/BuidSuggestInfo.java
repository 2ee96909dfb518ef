/*
 * Holds a numeric type and text content, plus a selected flag that starts false and is reached
 * only through its accessors.
 */
package com.dorsavik.lovers.bean;

public class BuidSuggestInfo {
    /**
     * type : 1
     * content : 无法登录
     */

    public int type;
    public String content;

    private  boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
