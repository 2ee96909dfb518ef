/*
 * Binds the item_sign layout. Its lookups mirror ItemSign7Binding, except that the linear layout
 * and the space use the ids ll_bi and space. Both inflate overloads inflate the layout and
 * delegate to bind. bind resolves each required child by id in a fixed order and builds an
 * immutable holder around them and the ConstraintLayout root. The first missing child aborts
 * binding with a NullPointerException that names its id.
 */
package com.dorsavik.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.view.ShapeText;

public final class ItemSignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSign;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBiIcon;

  @NonNull
  public final LinearLayout llBi;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvAddYinbi;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final ShapeText tvSign;

  private ItemSignBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clSign,
      @NonNull ImageView ivBg, @NonNull ImageView ivBiIcon, @NonNull LinearLayout llBi,
      @NonNull Space space, @NonNull TextView tvAddYinbi, @NonNull TextView tvDate,
      @NonNull ShapeText tvSign) {
    this.rootView = rootView;
    this.clSign = clSign;
    this.ivBg = ivBg;
    this.ivBiIcon = ivBiIcon;
    this.llBi = llBi;
    this.space = space;
    this.tvAddYinbi = tvAddYinbi;
    this.tvDate = tvDate;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params come from it; attachment is left to
    // the explicit addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit. Because id is assigned just before
    // each lookup, after a break it identifies exactly the lookup that returned null, for example
    // R.id.tv_date if only the two text views at the end are missing.
    missingId: {
      id = R.id.cl_sign;
      ConstraintLayout clSign = (ConstraintLayout) rootView.findViewById(id);
      if (clSign == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = (ImageView) rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_bi_icon;
      ImageView ivBiIcon = (ImageView) rootView.findViewById(id);
      if (ivBiIcon == null) {
        break missingId;
      }

      id = R.id.ll_bi;
      LinearLayout llBi = (LinearLayout) rootView.findViewById(id);
      if (llBi == null) {
        break missingId;
      }

      id = R.id.space;
      // The view under space must be an androidx.legacy Space; a different class makes this cast
      // throw ClassCastException.
      Space space = (Space) rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_add_yinbi;
      TextView tvAddYinbi = (TextView) rootView.findViewById(id);
      if (tvAddYinbi == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      // tv_sign is cast to ShapeText, so the layout must declare that class under this id.
      ShapeText tvSign = (ShapeText) rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here; another root class throws ClassCastException
      // once every child has been found.
      return new ItemSignBinding((ConstraintLayout) rootView, clSign, ivBg, ivBiIcon, llBi, space,
          tvAddYinbi, tvDate, tvSign);
    }
    // Reached only by a break, never by falling through, because the block above ends in a return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
