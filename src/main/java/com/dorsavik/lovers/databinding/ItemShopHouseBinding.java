/*
 * Binds the item_shop_house layout, exposing ten required children under the ConstraintLayout
 * root. These include a nested ConstraintLayout, ImageViews, a RoundImageView, a Space, TextViews
 * and a ShapeText. Both inflate overloads create the tree and pass it to bind. bind resolves the
 * ten ids in field order, casting each to its declared type. It throws a NullPointerException
 * naming the first id that is absent. Only a full set of lookups reaches the private constructor,
 * so every public field of a returned binding is non-null and fixed for the holder's lifetime.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.view.ShapeText;

import org.raphets.roundimageview.RoundImageView;

public final class ItemShopHouseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivGoldIcon;

  @NonNull
  public final RoundImageView ivIcon;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGet;

  @NonNull
  public final TextView tvGoldNum;

  @NonNull
  public final TextView tvGoldTip;

  @NonNull
  public final ShapeText tvItemBg;

  private ItemShopHouseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivCheck,
      @NonNull ImageView ivGoldIcon, @NonNull RoundImageView ivIcon, @NonNull Space space,
      @NonNull TextView tvDesc, @NonNull TextView tvGet, @NonNull TextView tvGoldNum,
      @NonNull TextView tvGoldTip, @NonNull ShapeText tvItemBg) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivCheck = ivCheck;
    this.ivGoldIcon = ivGoldIcon;
    this.ivIcon = ivIcon;
    this.space = space;
    this.tvDesc = tvDesc;
    this.tvGet = tvGet;
    this.tvGoldNum = tvGoldNum;
    this.tvGoldTip = tvGoldTip;
    this.tvItemBg = tvItemBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopHouseBinding inflate(@NonNull LayoutInflater inflater) {
    // Useful when the row is added to a container later; without a parent, the root's XML layout
    // params are dropped at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call, and attachment is done by hand below so both
    // branches go through the same bind step.
    View root = inflater.inflate(R.layout.item_shop_house, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopHouseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Ten lookups stop at the first null. With several views absent, only the earliest is
    // reported: missing space and tv_get together give a message naming space.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_gold_icon;
      ImageView ivGoldIcon = rootView.findViewById(id);
      if (ivGoldIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      // Each assignment casts findViewById's generic result, so a view of the wrong class fails
      // with a ClassCastException here rather than through the missing-id path.
      RoundImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.space;
      // Space comes from the androidx.legacy package; a platform Space with this id would not
      // match the cast.
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_get;
      TextView tvGet = rootView.findViewById(id);
      if (tvGet == null) {
        break missingId;
      }

      id = R.id.tv_gold_num;
      TextView tvGoldNum = rootView.findViewById(id);
      if (tvGoldNum == null) {
        break missingId;
      }

      id = R.id.tv_gold_tip;
      TextView tvGoldTip = rootView.findViewById(id);
      if (tvGoldTip == null) {
        break missingId;
      }

      id = R.id.tv_item_bg;
      // tvItemBg is typed ShapeText, not TextView, so the layout must declare that class for this
      // id.
      ShapeText tvItemBg = rootView.findViewById(id);
      if (tvItemBg == null) {
        break missingId;
      }

      // Argument order must match the constructor's. Several parameters share TextView, so a
      // misordered call would still compile but wire the wrong widgets.
      return new ItemShopHouseBinding((ConstraintLayout) rootView, clContent, ivCheck, ivGoldIcon,
          ivIcon, space, tvDesc, tvGet, tvGoldNum, tvGoldTip, tvItemBg);
    }
    // id holds the last id assigned before the break, which is exactly the id whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
