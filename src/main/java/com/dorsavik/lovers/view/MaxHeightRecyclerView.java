/*
 * RecyclerView whose measured height can be capped. With a positive maxHeight, the parent's height
 * spec is replaced by an AT_MOST spec, so the list wraps its content up to that limit and scrolls
 * beyond it.
 */
package com.dorsavik.lovers.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class MaxHeightRecyclerView extends RecyclerView {
	private int maxHeight;

	public MaxHeightRecyclerView(Context context) {
		super(context);
	}

	public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		if (maxHeight > 0) {
			int hSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
			super.onMeasure(widthSpec, hSpec);

		} else {
			super.onMeasure(widthSpec, heightSpec);
		}
	}

	/**
	 * Zero or a negative value turns the cap off; requestLayout applies the new cap on the next
	 * measure pass.
	 */
	public void setMaxHeight(int max) {
		maxHeight = max;
		requestLayout();
	}





}
