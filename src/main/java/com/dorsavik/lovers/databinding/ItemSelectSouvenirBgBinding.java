/*
 * Wraps the item_select_souvenir_bg layout: a CusImageView iv_bg, ImageViews iv_select and
 * iv_vip_mark, and a TextView tv_bg_name, under a ConstraintLayout root. Creation goes through
 * inflate or directly through bind. bind performs all four lookups and fails with a named
 * NullPointerException on the first absent view. The returned holder exposes the views as public
 * final fields, so callers toggle or fill them directly.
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
import com.dorsavik.lovers.view.CusImageView;

public final class ItemSelectSouvenirBgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView ivBg;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivVipMark;

  @NonNull
  public final TextView tvBgName;

  private ItemSelectSouvenirBgBinding(@NonNull ConstraintLayout rootView,
      @NonNull CusImageView ivBg, @NonNull ImageView ivSelect, @NonNull ImageView ivVipMark,
      @NonNull TextView tvBgName) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivSelect = ivSelect;
    this.ivVipMark = ivVipMark;
    this.tvBgName = tvBgName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectSouvenirBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectSouvenirBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; returning the bound root lets the caller decide when
    // it enters the hierarchy if attachToParent is false.
    View root = inflater.inflate(R.layout.item_select_souvenir_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectSouvenirBgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Checks run in the order iv_bg, iv_select, iv_vip_mark, tv_bg_name. With the last two both
    // missing, the thrown message names iv_vip_mark.
    missingId: {
      id = R.id.iv_bg;
      // The CusImageView type is enforced by the assignment's cast; a plain ImageView with this id
      // would throw a ClassCastException.
      CusImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_vip_mark;
      ImageView ivVipMark = rootView.findViewById(id);
      if (ivVipMark == null) {
        break missingId;
      }

      id = R.id.tv_bg_name;
      TextView tvBgName = rootView.findViewById(id);
      if (tvBgName == null) {
        break missingId;
      }

      // All four references are known to be non-null here, which meets the constructor's @NonNull
      // parameters.
      return new ItemSelectSouvenirBgBinding((ConstraintLayout) rootView, ivBg, ivSelect,
          ivVipMark, tvBgName);
    }
    // The resource name is in package:type/entry form, which makes the missing view identifiable
    // in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
