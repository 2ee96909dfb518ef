// Stand-in for BannerViewPager 3.x (com.zhpan.bannerview, zhpan, not served here):
// a row of one drawable per page, the current page's drawable in its own size.
package com.zhpan.bannerview.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

public class DrawableIndicator extends View {

    private Drawable normal;
    private Drawable checked;
    private int normalWidth, normalHeight, checkedWidth, checkedHeight;
    private int gap;
    private int pageSize;
    private int current;

    public DrawableIndicator(Context context) {
        super(context);
    }

    public DrawableIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableIndicator setIndicatorDrawable(int normalRes, int checkedRes) {
        normal = ContextCompat.getDrawable(getContext(), normalRes);
        checked = ContextCompat.getDrawable(getContext(), checkedRes);
        if (normalWidth == 0) {
            normalWidth = Math.max(0, normal.getIntrinsicWidth());
            normalHeight = Math.max(0, normal.getIntrinsicHeight());
            checkedWidth = Math.max(0, checked.getIntrinsicWidth());
            checkedHeight = Math.max(0, checked.getIntrinsicHeight());
        }
        requestLayout();
        return this;
    }

    public DrawableIndicator setIndicatorSize(int normalWidth, int normalHeight, int checkedWidth, int checkedHeight) {
        this.normalWidth = normalWidth;
        this.normalHeight = normalHeight;
        this.checkedWidth = checkedWidth;
        this.checkedHeight = checkedHeight;
        requestLayout();
        return this;
    }

    public DrawableIndicator setIndicatorGap(int gap) {
        this.gap = gap;
        requestLayout();
        return this;
    }

    /** Set by BannerViewPager when it gets its pages. */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        if (current >= pageSize) current = 0;
        requestLayout();
        invalidate();
    }

    /** The drawables change on selection only. */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = pageSize == 0 ? 0 : (pageSize - 1) * (normalWidth + gap) + checkedWidth;
        int height = pageSize == 0 ? 0 : Math.max(normalHeight, checkedHeight);
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (normal == null || checked == null) return;
        int x = getPaddingLeft();
        int centerY = getPaddingTop() + Math.max(normalHeight, checkedHeight) / 2;
        for (int i = 0; i < pageSize; i++) {
            boolean on = i == current;
            Drawable d = on ? checked : normal;
            int w = on ? checkedWidth : normalWidth;
            int h = on ? checkedHeight : normalHeight;
            d.setBounds(x, centerY - h / 2, x + w, centerY - h / 2 + h);
            d.draw(canvas);
            x += w + gap;
        }
    }
}
