/*
 * HorizontalScrollView that reports every scroll change to one optional listener and can have
 * finger scrolling switched off. onScrollChanged forwards the new and old offsets after the base
 * class has updated its own state. setScroll(false) makes onTouchEvent consume touches without
 * passing them to the scrolling logic, so programmatic scrolling still works.
 */
package com.dorsavik.lovers.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView {
    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean scrollEnabled = true;
    private ScrollViewListener scrollViewListener = null;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(MyHorizontalScrollView scrollView, int x, int y,
                             int oldx, int oldy);
    }

    /**
     * Only one listener is kept; a new call replaces it, and null stops the callbacks.
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollEnabled)
        return super.onTouchEvent(ev);
        // Returning true claims the gesture, so it is not handed on to a parent view.
        return true;
    }

    public void setScroll(boolean b) {
        scrollEnabled = b;
    }
}
