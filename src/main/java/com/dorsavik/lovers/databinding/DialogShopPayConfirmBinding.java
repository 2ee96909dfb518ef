/*
 * Gives typed, non-null access to the views of the dialog_shop_pay_confirm layout. Both inflate
 * methods build the view tree and then call bind, and bind can also be given a tree inflated
 * elsewhere. bind looks up every required id, then passes the results to the private constructor.
 * The fields are final, so later code reads them instead of searching the tree again.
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
import com.dorsavik.lovers.view.ShapeText;
import com.dorsavik.lovers.view.ShapeView;

public final class DialogShopPayConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ShapeView sv1;

  @NonNull
  public final ShapeText tvBg;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvNeedGold;

  @NonNull
  public final ShapeText tvPay;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYue;

  private DialogShopPayConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull ShapeView sv1, @NonNull ShapeText tvBg, @NonNull TextView tvDesc1,
      @NonNull TextView tvDesc2, @NonNull TextView tvNeedGold, @NonNull ShapeText tvPay,
      @NonNull TextView tvTitle, @NonNull TextView tvYue) {
    this.rootView = rootView;
    this.close = close;
    this.sv1 = sv1;
    this.tvBg = tvBg;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvNeedGold = tvNeedGold;
    this.tvPay = tvPay;
    this.tvTitle = tvTitle;
    this.tvYue = tvYue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShopPayConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShopPayConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params that fit that parent,
    // while the adding is done below. If attachToParent is true and the parent is null, the call
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_shop_pay_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends in bind, so a layout lacking a required id fails the same way as a
    // view handed to bind directly.
    return bind(root);
  }

  /**
   * Each lookup searches rootView and its descendants, in a fixed order. If a found view is of
   * another class than its variable, the assignment fails with ClassCastException.
   */
  @NonNull
  public static DialogShopPayConfirmBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.sv_1;
      ShapeView sv1 = rootView.findViewById(id);
      if (sv1 == null) {
        break missingId;
      }

      id = R.id.tv_bg;
      ShapeText tvBg = rootView.findViewById(id);
      if (tvBg == null) {
        break missingId;
      }

      id = R.id.tv_desc_1;
      TextView tvDesc1 = rootView.findViewById(id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_desc_2;
      TextView tvDesc2 = rootView.findViewById(id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_need_gold;
      TextView tvNeedGold = rootView.findViewById(id);
      if (tvNeedGold == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      ShapeText tvPay = rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_yue;
      TextView tvYue = rootView.findViewById(id);
      if (tvYue == null) {
        break missingId;
      }

      // This is reached only after all nine lookups succeed. The cast throws ClassCastException if
      // the root itself is not a ConstraintLayout.
      return new DialogShopPayConfirmBinding((ConstraintLayout) rootView, close, sv1, tvBg,
          tvDesc1, tvDesc2, tvNeedGold, tvPay, tvTitle, tvYue);
    }
    // Example: with close, sv_1 and tv_bg found but tv_desc_1 absent, id still holds
    // R.id.tv_desc_1. The message then ends with its full name in package:id/tv_desc_1 form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
