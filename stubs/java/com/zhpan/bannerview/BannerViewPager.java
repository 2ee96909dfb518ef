// Stand-in for BannerViewPager 3.x (com.zhpan.bannerview, zhpan, not served here):
// a ViewPager2 over the adapter's pages, with an optional page indicator and auto-play that stops
// while touched, paused or detached.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.indicator.DrawableIndicator;

import java.util.List;

public class BannerViewPager extends FrameLayout {

    private static final long INTERVAL = 3000;

    private final ViewPager2 pager;
    private BaseBannerAdapter<?> adapter;
    private DrawableIndicator indicator;
    private int indicatorVisibility = View.VISIBLE;
    private boolean autoPlay;
    private boolean resumed = true;
    private Lifecycle lifecycle;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                int item = (pager.getCurrentItem() + 1) % count;
                // At the last page this stub jumps straight back to page 0 without animation,
                // unlike the library, which loops by default and keeps scrolling forward.
                pager.setCurrentItem(item, item != 0);
                postDelayed(this, INTERVAL);
            }
        }
    };

    private final LifecycleEventObserver lifecycleObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_RESUME) {
            resumed = true;
            startLoop();
        } else if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_DESTROY) {
            resumed = false;
            stopLoop();
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                if (indicator != null) indicator.onPageSelected(position);
            }
        });
    }

    public BaseBannerAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseBannerAdapter<?> adapter) {
        this.adapter = adapter;
    }

    /** Auto-play pauses and resumes with this lifecycle. */
    public void setLifecycleRegistry(Lifecycle lifecycle) {
        if (this.lifecycle != null) this.lifecycle.removeObserver(lifecycleObserver);
        this.lifecycle = lifecycle;
        lifecycle.addObserver(lifecycleObserver);
    }

    public void registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        pager.registerOnPageChangeCallback(callback);
    }

    public int getCurrentItem() {
        return pager.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        pager.setCurrentItem(item);
    }

    public void setIndicatorView(DrawableIndicator indicator) {
        this.indicator = indicator;
        indicator.setVisibility(indicatorVisibility);
        if (adapter != null) {
            indicator.setPageSize(adapter.getItemCount());
            indicator.onPageSelected(pager.getCurrentItem());
        }
    }

    public void setIndicatorVisibility(int visibility) {
        indicatorVisibility = visibility;
        if (indicator != null) indicator.setVisibility(visibility);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (autoPlay) startLoop();
        else stopLoop();
    }

    /** Shows {@code list} through the adapter set before. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void create(List<?> list) {
        if (adapter == null) throw new IllegalStateException("BannerViewPager: set an adapter before create()");
        ((BaseBannerAdapter) adapter).setData(list);
        if (pager.getAdapter() == adapter) adapter.notifyDataSetChanged();
        else pager.setAdapter(adapter);
        if (indicator != null) {
            indicator.setPageSize(adapter.getItemCount());
            indicator.onPageSelected(pager.getCurrentItem());
        }
        startLoop();
    }

    private void startLoop() {
        stopLoop();
        if (autoPlay && resumed && isAttachedToWindow() && adapter != null && adapter.getItemCount() > 1) {
            postDelayed(next, INTERVAL);
        }
    }

    private void stopLoop() {
        removeCallbacks(next);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) stopLoop();
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) startLoop();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }
}
