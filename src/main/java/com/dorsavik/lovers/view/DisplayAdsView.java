/*
 * load replaces the banner list and restarts the rotation. show records the index and loads that
 * image, and the click handler reads the same index, so a tap always follows the picture on
 * screen. The rotation is a Runnable that reposts itself on the view's message queue.
 */
package com.dorsavik.lovers.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.dorsavik.lovers.bean.BannerInfo;
import com.dorsavik.lovers.util.AppUtils;
import com.dorsavik.lovers.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Floating ad on the home screen: shows the image of each loaded banner in turn (every 5 s when
 * there are several); a tap opens the shown banner's link.
 */
public class DisplayAdsView extends AppCompatImageView {
    private static final long TURN_MS = 5000;
    private final List<BannerInfo> ads = new ArrayList<>();
    private int current;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Wraps around: with 3 ads the index runs 0, 1, 2, 0.
            show((current + 1) % ads.size());
            // Reposts itself, so the single post in load keeps the rotation going until
            // removeCallbacks stops it.
            postDelayed(this, TURN_MS);
        }
    };

    public DisplayAdsView(Context context) {
        this(context, null);
    }

    public DisplayAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (!ads.isEmpty()) {
                AppUtils.jumpUrl(getContext(), ads.get(current).link);
            }
        });
    }

    public void load(List<BannerInfo> list) {
        // Cancels any pending turn first, so repeated loads never run two rotations at once.
        removeCallbacks(next);
        ads.clear();
        if (list != null) {
            ads.addAll(list);
        }
        if (ads.isEmpty()) {
            setImageDrawable(null);
            return;
        }
        show(0);
        // A single banner stays put, and no turn is scheduled for it.
        if (ads.size() > 1) {
            postDelayed(next, TURN_MS);
        }
    }

    private void show(int index) {
        current = index;
        ImageUtil.loadImg(getContext(), this, ads.get(index).image);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop when the view leaves its window. The loop starts again only on the next
        // load.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
