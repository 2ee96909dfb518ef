/*
 * Holds typed references to the views of the item_shopping_list layout, so callers reach each
 * child without looking it up again. Both inflate overloads create the view tree and then call
 * bind; callers can also pass an already inflated view to bind directly. bind finds each required
 * child by id in a fixed order and builds the holder through the private constructor. Every field
 * is final and set once, so a binding always points at the tree it was built from.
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

public final class ItemShoppingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivGoldIcon;

  @NonNull
  public final CusImageView ivPic;

  @NonNull
  public final TextView tvGoldNum;

  @NonNull
  public final TextView tvGoldTip;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewLine;

  private ItemShoppingListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivGoldIcon, @NonNull CusImageView ivPic, @NonNull TextView tvGoldNum,
      @NonNull TextView tvGoldTip, @NonNull TextView tvName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivGoldIcon = ivGoldIcon;
    this.ivPic = ivPic;
    this.tvGoldNum = tvGoldNum;
    this.tvGoldTip = tvGoldTip;
    this.tvName = tvName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater build the root's layout params from
    // the parent without attaching it; attaching happens below. With attachToParent true, parent
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_shopping_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingListBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the error path, and id still holds the
    // id that failed. For example, if iv_delete is found but iv_gold_icon is not, id is
    // R.id.iv_gold_icon when the break runs, and later lookups are skipped.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_gold_icon;
      ImageView ivGoldIcon = (ImageView) rootView.findViewById(id);
      if (ivGoldIcon == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      CusImageView ivPic = (CusImageView) rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_gold_num;
      TextView tvGoldNum = (TextView) rootView.findViewById(id);
      if (tvGoldNum == null) {
        break missingId;
      }

      id = R.id.tv_gold_tip;
      TextView tvGoldTip = (TextView) rootView.findViewById(id);
      if (tvGoldTip == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose top element is another class
      // throws ClassCastException here instead of the NullPointerException below.
      return new ItemShoppingListBinding((ConstraintLayout) rootView, ivDelete, ivGoldIcon, ivPic,
          tvGoldNum, tvGoldTip, tvName, viewLine);
    }
    // getResourceName turns the numeric id into the resource's full name, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
