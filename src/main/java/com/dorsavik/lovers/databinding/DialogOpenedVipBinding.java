/*
 * Holds references to the views of the dialog_opened_vip layout, including a RecyclerView, a
 * container, two image views and several text views. inflate builds the layout and passes its root
 * to bind, which looks up all ten views by id in a fixed order. The first view not found ends the
 * lookups with a NullPointerException that names it. The binding only stores references: it sets
 * no adapter, listener or text, which stays with the code that uses it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.view.ShapeText;

public final class DialogOpenedVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consPayButton;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTopIcon;

  /**
   * Stored as found; this class sets no adapter on it, which is left to the caller.
   */
  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final ShapeText tvAli;

  @NonNull
  public final ShapeText tvAll;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final ShapeText tvWx;

  /**
   * Private constructor; bind is the only caller and passes views it has already null-checked.
   */
  private DialogOpenedVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consPayButton, @NonNull ImageView ivClose,
      @NonNull ImageView ivTopIcon, @NonNull RecyclerView rvData, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull ShapeText tvAli, @NonNull ShapeText tvAll,
      @NonNull TextView tvPrice, @NonNull ShapeText tvWx) {
    this.rootView = rootView;
    this.consPayButton = consPayButton;
    this.ivClose = ivClose;
    this.ivTopIcon = ivTopIcon;
    this.rvData = rvData;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvAli = tvAli;
    this.tvAll = tvAll;
    this.tvPrice = tvPrice;
    this.tvWx = tvWx;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenedVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenedVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // which is the view bind must receive.
    View root = inflater.inflate(R.layout.dialog_opened_vip, parent, false);
    // Attaching is a separate step, and it needs a non-null parent, else addView is called on
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenedVipBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks to the error path with id left on the view that
    // failed.
    missingId: {
      id = R.id.cons_pay_button;
      ConstraintLayout consPayButton = rootView.findViewById(id);
      if (consPayButton == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_top_icon;
      ImageView ivTopIcon = rootView.findViewById(id);
      if (ivTopIcon == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = rootView.findViewById(id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_ali;
      ShapeText tvAli = rootView.findViewById(id);
      if (tvAli == null) {
        break missingId;
      }

      id = R.id.tv_all;
      ShapeText tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_wx;
      ShapeText tvWx = rootView.findViewById(id);
      if (tvWx == null) {
        break missingId;
      }

      // Reached only if all ten lookups succeeded; the root cast needs the layout's top element to
      // be a ConstraintLayout.
      return new DialogOpenedVipBinding((ConstraintLayout) rootView, consPayButton, ivClose,
          ivTopIcon, rvData, tv1, tv2, tvAli, tvAll, tvPrice, tvWx);
    }
    // getResourceName returns the full name of the id, so a missing tv_price gives a message
    // ending in id/tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
