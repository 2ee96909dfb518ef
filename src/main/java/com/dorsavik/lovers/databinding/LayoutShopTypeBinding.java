/*
 * Binds the layout_shop_type layout: a ConstraintLayout root, exposed both by getRoot() and as
 * llRoot, with a background ImageView ivViewBg and a TextView tvTitle. Inflation creates the tree
 * from the layout resource and funnels it into bind, which resolves the two children in a fixed
 * order. The first child not found stops the lookup and produces a NullPointerException carrying
 * that child's resource name.
 */
package com.dorsavik.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;

public final class LayoutShopTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivViewBg;

  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final TextView tvTitle;

  private LayoutShopTypeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivViewBg,
      @NonNull ConstraintLayout llRoot, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivViewBg = ivViewBg;
    this.llRoot = llRoot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShopTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShopTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from that parent,
    // and attachment is left to the attachToParent check, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_shop_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShopTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // id is overwritten before each lookup, so it always holds the ID that failed; if both
      // children are missing, the break happens here and the message names iv_view_bg, and
      // tv_title is never checked.
      id = R.id.iv_view_bg;
      ImageView ivViewBg = rootView.findViewById(id);
      if (ivViewBg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // llRoot aliases the root rather than a child found by ID, so it shares the ConstraintLayout
      // cast and its ClassCastException on a root of another type.
      ConstraintLayout llRoot = (ConstraintLayout) rootView;

      // Reaching this return means both lookups succeeded, so every @NonNull field of the binding
      // is set.
      return new LayoutShopTypeBinding((ConstraintLayout) rootView, ivViewBg, llRoot, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
