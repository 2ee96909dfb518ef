/*
 * RecyclerView asks getItemOffsets for every child, and the method picks one of three cases by
 * layout manager: grid, horizontal linear, or everything else treated as a vertical list. Outer
 * edges go only on the first and last row or item, and gaps only before the ones after the first.
 * The six spacing values are fixed at construction.
 */
package com.dorsavik.lovers.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for grids and lists, all in px: horizontalSpace between columns (or between items of a
 * horizontal list), verticalSpace between rows, and the four outer edges. In a grid the columns
 * keep equal widths: the side edges and gaps are shared out over the columns.
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpace;
    private final int verticalSpace;
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public CommonItemDecoration(int horizontalSpace, int verticalSpace) {
        this(horizontalSpace, verticalSpace, 0, 0, 0, 0);
    }

    /**
     * edge goes on the left and the right side.
     */
    public CommonItemDecoration(int horizontalSpace, int verticalSpace, int edge) {
        this(horizontalSpace, verticalSpace, edge, 0, edge, 0);
    }

    public CommonItemDecoration(int horizontalSpace, int verticalSpace, int left, int top, int right, int bottom) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed has no adapter position, so no offsets are set for it here.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            int spanCount = grid.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            int spanIndex = lookup.getSpanIndex(position, spanCount);
            int spanSize = lookup.getSpanSize(position);
            int row = lookup.getSpanGroupIndex(position, spanCount);
            // The row of the last item is the bottom row, and only that row gets the bottom edge.
            int lastRow = lookup.getSpanGroupIndex(count - 1, spanCount);
            // Every column gets the same total side padding p; column c starts at left + c * (gap - p).
            float p = (left + right + (spanCount - 1) * horizontalSpace) / (float) spanCount;
            // An item spanning several columns takes its left offset from its first span and its
            // right offset from its last span. Its padding therefore lines up with the single-span
            // columns beside it.
            int lastSpan = spanIndex + spanSize - 1;
            outRect.left = Math.round(left + spanIndex * (horizontalSpace - p));
            outRect.right = Math.round(p - (left + lastSpan * (horizontalSpace - p)));
            // verticalSpace goes above every row except the first, so each pair of rows is
            // separated once.
            outRect.top = row == 0 ? top : verticalSpace;
            outRect.bottom = row == lastRow ? bottom : 0;
        } else if (manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL) {
            // In a horizontal list the gap goes before every item except the first. The top and
            // bottom edges apply to all items.
            outRect.left = position == 0 ? left : horizontalSpace;
            outRect.right = position == count - 1 ? right : 0;
            outRect.top = top;
            outRect.bottom = bottom;
        } else {
            // The vertical-list case: both side edges apply to every item.
            outRect.left = left;
            outRect.right = right;
            outRect.top = position == 0 ? top : verticalSpace;
            outRect.bottom = position == count - 1 ? bottom : 0;
        }
    }
}
