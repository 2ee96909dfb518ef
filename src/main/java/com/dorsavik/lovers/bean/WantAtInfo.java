/*
 * RecyclerAdapter.markSelected looks up the public setSelected(boolean) here by reflection, so in
 * a RecyclerAdapter of these items the flag follows the single selection.
 */
package com.dorsavik.lovers.bean;

/**
 * One picture choice of WantAtTaDialog; position indexes MyInfoActivity.atPicList.
 */
public class WantAtInfo {

    public int position;

    /**
     * Starts false, and only setSelected changes it.
     */
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
