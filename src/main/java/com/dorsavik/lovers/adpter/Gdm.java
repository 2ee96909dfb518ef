/*
 * Sets CommonItemDecoration's left and right edges to one shared value.
 */
package com.dorsavik.lovers.adpter;

import com.dorsavik.lovers.view.CommonItemDecoration;

/**
 * Grid spacing in px: columnSpace between columns, bottomEdge under the last row, rowSpace between
 * rows, sideEdge on the left and right, topEdge above the first row.
 */
public class Gdm extends CommonItemDecoration {

    public Gdm(int columnSpace, int bottomEdge, int rowSpace, int sideEdge, int topEdge) {
        // The arguments are reordered: bottomEdge comes second here but goes last to the super
        // constructor, and sideEdge fills both of its edge places.
        super(columnSpace, rowSpace, sideEdge, topEdge, sideEdge, bottomEdge);
    }
}
