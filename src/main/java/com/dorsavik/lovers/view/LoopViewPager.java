/*
 * Adds no paging logic to ViewPager. It only defines LoopAdapter, whose getShowingCount defaults
 * to a shared static helper, so an implementing adapter needs only getCount.
 */
package com.dorsavik.lovers.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for a looping adapter, whose data carries a padding copy at each end (see
 * LoopAdapterDefaults).
 */
public class LoopViewPager extends ViewPager {
    public LoopViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public interface LoopAdapter {
        int getCount();

        /**
         * The number of real items, without the two padding copies.
         */
        default int getShowingCount() {
            // Hands this adapter to the static helper. An implementing class may override the
            // method to count its real items itself.
            return LoopAdapterDefaults.getShowingCount(this);
        }
    }
}
