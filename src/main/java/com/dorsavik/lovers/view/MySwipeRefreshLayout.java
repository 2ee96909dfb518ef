/*
 * SwipeRefreshLayout that stops intercepting a gesture once the finger has moved sideways beyond
 * the system touch slop, leaving horizontal swipes to child views. It records the X position on
 * the down event and compares later move events against it; all other events use the default
 * interception.
 */
package com.dorsavik.lovers.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MySwipeRefreshLayout extends SwipeRefreshLayout{
	private float downX;
	private int touchSlop;
	public MySwipeRefreshLayout(Context context) {
		super(context);
		// Both constructors load the scaled touch slop; without it the comparison would be against
		// 0, and any sideways jitter would release the gesture.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}



	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		switch(action){
		case MotionEvent.ACTION_DOWN:
			downX = MotionEvent.obtain(ev).getX();
			break;
		case MotionEvent.ACTION_MOVE:
			float curX = ev.getX();
			// 横向滑动超过阈值时不拦截，交给子 View 处理
			if(Math.abs(curX-downX)>touchSlop){
				return false;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
	public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		final ViewConfiguration cfg = ViewConfiguration.get(context);
		touchSlop = cfg.getScaledTouchSlop();
	}


}
