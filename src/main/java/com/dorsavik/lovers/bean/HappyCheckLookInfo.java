/*
 * Holds a numeric state and text content, plus a selected flag that starts false and changes
 * through setSelected.
 */
package com.dorsavik.lovers.bean;

public class HappyCheckLookInfo {


    /**
     * state : 1
     * content : 系统被攻击，医生查看
     */

    public int state;
    public String  content;


    private  boolean selected;


    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
