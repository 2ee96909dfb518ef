/*
 * Exposes the item_opened_vip layout's seven required children as typed fields next to the root
 * ConstraintLayout: an inner ConstraintLayout, a Space, four TextViews and a ComposeTextView. Both
 * inflate overloads pass through bind, which resolves the children one at a time in declaration
 * order. The binding is built only after every lookup succeeds, so each public field is non-null
 * for the life of the object. The first absent id aborts the whole bind with a
 * NullPointerException naming it.
 */
package com.dorsavik.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.view.ComposeTextView;

public final class ItemOpenedVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consRoot;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDiscountText;

  @NonNull
  public final ComposeTextView tvPrice;

  @NonNull
  public final TextView tvVipName;

  @NonNull
  public final TextView tvVipOriginalPrice;

  private ItemOpenedVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consRoot, @NonNull Space space, @NonNull TextView tvDiscount,
      @NonNull TextView tvDiscountText, @NonNull ComposeTextView tvPrice,
      @NonNull TextView tvVipName, @NonNull TextView tvVipOriginalPrice) {
    this.rootView = rootView;
    this.consRoot = consRoot;
    this.space = space;
    this.tvDiscount = tvDiscount;
    this.tvDiscountText = tvDiscountText;
    this.tvPrice = tvPrice;
    this.tvVipName = tvVipName;
    this.tvVipOriginalPrice = tvVipOriginalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpenedVipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not converted to layout params at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenedVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_opened_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenedVipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cons_root;
      ConstraintLayout consRoot = rootView.findViewById(id);
      if (consRoot == null) {
        break missingId;
      }

      id = R.id.space;
      // Space is the androidx.legacy.widget class; a view of another Space class under this id
      // would fail the generic cast with ClassCastException.
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = rootView.findViewById(id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_discount_text;
      TextView tvDiscountText = rootView.findViewById(id);
      if (tvDiscountText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      // The same holds here: the view under tv_price must be the custom ComposeTextView.
      ComposeTextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_vip_name;
      TextView tvVipName = rootView.findViewById(id);
      if (tvVipName == null) {
        break missingId;
      }

      id = R.id.tv_vip_original_price;
      TextView tvVipOriginalPrice = rootView.findViewById(id);
      if (tvVipOriginalPrice == null) {
        break missingId;
      }

      // Reached only once all seven lookups have passed.
      return new ItemOpenedVipBinding((ConstraintLayout) rootView, consRoot, space, tvDiscount,
          tvDiscountText, tvPrice, tvVipName, tvVipOriginalPrice);
    }
    // getResourceName turns the int id back into a readable resource name for the message, in
    // package:id/tv_vip_name form when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
