/*
 * Wraps the ac_ads_baner layout: a RelativeLayout root holding a ViewPager, a close ImageView and
 * a LinearLayout, each exposed as a final field. Both inflate overloads build the view tree and
 * pass it to bind. bind looks each child up by ID and creates the instance through the private
 * constructor, so an existing object always has all three fields set.
 */
package com.dorsavik.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.dorsavik.lovers.R;

public final class AcAdsBanerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ViewPager bannerViewPager;

    @NonNull
    public final ImageView close;

    @NonNull
    public final LinearLayout llGuideGroup;

    private AcAdsBanerBinding(@NonNull RelativeLayout rootView,
                              @NonNull ViewPager bannerViewPager, @NonNull ImageView close,
                              @NonNull LinearLayout llGuideGroup) {
        this.rootView = rootView;
        this.bannerViewPager = bannerViewPager;
        this.close = close;
        this.llGuideGroup = llGuideGroup;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcAdsBanerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcAdsBanerBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the parent only supplies layout parameters
        // and the attach happens by hand below. That step needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.ac_ads_baner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcAdsBanerBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, and the first null breaks out with id still holding that ID.
        // Only one missing view is reported: if both close and ll_guide_group are absent, the
        // message names close.
        missingId: {
            id = R.id.banner_viewPager;
            ViewPager bannerViewPager = rootView.findViewById(id);
            if (bannerViewPager == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = rootView.findViewById(id);
            if (close == null) {
                break missingId;
            }

            id = R.id.ll_guide_group;
            LinearLayout llGuideGroup = rootView.findViewById(id);
            if (llGuideGroup == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root view is not a RelativeLayout.
            return new AcAdsBanerBinding((RelativeLayout) rootView, bannerViewPager, close,
                    llGuideGroup);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
