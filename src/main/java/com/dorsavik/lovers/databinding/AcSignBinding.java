/*
 * Inflates or wraps the ac_sign layout and holds typed references to ten of its views, among them
 * a BannerViewPager with its DrawableIndicator, a NestedScrollView and a RecyclerView, plus the
 * ConstraintLayout root. inflate passes its result to bind, which looks up each id beneath the
 * root in turn. bind calls the private constructor only when all ten are present; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.dorsavik.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.view.AutoToolbar;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.indicator.DrawableIndicator;

/**
 * A view binding for the layout {@link com.dorsavik.lovers.R.layout#ac_sign}.
 */
public final class AcSignBinding implements ViewBinding {

  /** The root view. */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final DrawableIndicator bannerIndicator;

  @NonNull
  public final ConstraintLayout clBanner;

  @NonNull
  public final NestedScrollView obScrollView;

  @NonNull
  public final RecyclerView recycle;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBg;

  /**
   * Called from bind alone, with ten views that have each passed a null check.
   */
  private AcSignBinding(@NonNull ConstraintLayout rootView, @NonNull BannerViewPager banner,
      @NonNull DrawableIndicator bannerIndicator, @NonNull ConstraintLayout clBanner,
      @NonNull NestedScrollView obScrollView, @NonNull RecyclerView recycle,
      @NonNull AutoToolbar toolbar, @NonNull TextView tvDesc1, @NonNull TextView tvDesc2,
      @NonNull TextView tvTitle, @NonNull View viewBg) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerIndicator = bannerIndicator;
    this.clBanner = clBanner;
    this.obScrollView = obScrollView;
    this.recycle = recycle;
    this.toolbar = toolbar;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind, not any parent it was added to.
    return rootView;
  }

  @NonNull
  public static AcSignBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root has no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Keeping attachToParent false makes inflate return the layout root rather than the parent, so
    // bind receives and casts the right view.
    View root = inflater.inflate(R.layout.ac_sign, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcSignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each assignment casts the found view to its declared type, so, for example, a plain View
    // carrying the banner id would throw ClassCastException instead of reaching the null check.
    missingId: {
      id = R.id.banner;
      BannerViewPager banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_indicator;
      DrawableIndicator bannerIndicator = rootView.findViewById(id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.cl_banner;
      ConstraintLayout clBanner = rootView.findViewById(id);
      if (clBanner == null) {
        break missingId;
      }

      // The resource id is obScrollView itself, not snake_case; renaming it in the layout requires
      // changing this reference too.
      id = R.id.obScrollView;
      NestedScrollView obScrollView = rootView.findViewById(id);
      if (obScrollView == null) {
        break missingId;
      }

      id = R.id.recycle;
      RecyclerView recycle = rootView.findViewById(id);
      if (recycle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_desc1;
      TextView tvDesc1 = rootView.findViewById(id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_desc2;
      TextView tvDesc2 = rootView.findViewById(id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // ClassCastException results here if the layout's top element is not a ConstraintLayout.
      return new AcSignBinding((ConstraintLayout) rootView, banner, bannerIndicator, clBanner,
          obScrollView, recycle, toolbar, tvDesc1, tvDesc2, tvTitle, viewBg);
    }
    // With several views absent, only the earliest in lookup order is named; if both banner and
    // view_bg were missing, the message cites banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
