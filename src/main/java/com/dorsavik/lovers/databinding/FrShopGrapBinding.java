/*
 * Binds the fr_shop_grap layout: a ConstraintLayout root holding a MagicIndicator and a ViewPager.
 * inflate produces the view tree and hands it to bind, which finds both children by id and returns
 * a holder whose fields stay fixed for its lifetime. Callers that already own an inflated tree can
 * skip inflate and call bind directly.
 */
package com.dorsavik.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.dorsavik.lovers.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FrShopGrapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ViewPager viewPager;

  private FrShopGrapBinding(@NonNull ConstraintLayout rootLayout, @NonNull MagicIndicator indicator,
      @NonNull ViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FrShopGrapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrShopGrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout parameters; the
    // explicit addView then attaches only when asked.
    View root = inflater.inflate(R.layout.fr_shop_grap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrShopGrapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The indicator is looked up first; if both views are absent, the exception names indicator
      // because the search stops there.
      id = R.id.indicator;
      MagicIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FrShopGrapBinding((ConstraintLayout) rootView, indicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
