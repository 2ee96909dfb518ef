/*
 * ViewPager that ignores touch entirely. It never intercepts and never handles touch events, so
 * swiping cannot change pages, and touches go to the page's children or back up to the parent.
 * Pages can then change only from code.
 */
package com.dorsavik.lovers.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class NoScrollerPager extends ViewPager {
    public NoScrollerPager(@NonNull Context context) {
        super(context);
    }

    public NoScrollerPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }



    //true就是这个view处理点击事件，false向上传递给viewgroup处理
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false means the pager does not take even a gesture that its children left
        // unhandled.
        return false;
    }

    //决定viewgroup是否把事件拦截走
    //true是绑定拦截  false是viewgroup不拦截，给孩子处理
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Nested scrolling is left to the base ViewPager.
        return super.onStartNestedScroll(child, target, nestedScrollAxes);
    }
}
