/*
 * Gives typed, non-null references to the views of the dialog_shopping_list layout, including a
 * RecyclerView and several ShapeText views. The two inflate methods create the tree from that
 * layout and pass its root to bind. A caller may also use bind directly on a tree built elsewhere.
 * bind resolves each required id once and feeds the views to the private constructor, so a
 * finished binding never holds a null field.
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
import com.dorsavik.lovers.view.ShapeView;

public final class DialogShoppingListBinding implements ViewBinding {
  /**
   * Handed out by getRoot. It is the very view given to bind, narrowed to ConstraintLayout there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView recycle;

  @NonNull
  public final ShapeView sv1;

  @NonNull
  public final ShapeText topBg;

  @NonNull
  public final ShapeText tvBg;

  @NonNull
  public final ShapeText tvCharge;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ShapeText tvPay;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYue;

  private DialogShoppingListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull RecyclerView recycle, @NonNull ShapeView sv1, @NonNull ShapeText topBg,
      @NonNull ShapeText tvBg, @NonNull ShapeText tvCharge, @NonNull TextView tvDesc,
      @NonNull ShapeText tvPay, @NonNull TextView tvTitle, @NonNull TextView tvYue) {
    this.rootView = rootView;
    this.close = close;
    this.recycle = recycle;
    this.sv1 = sv1;
    this.topBg = topBg;
    this.tvBg = tvBg;
    this.tvCharge = tvCharge;
    this.tvDesc = tvDesc;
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
  public static DialogShoppingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's own layout attributes are not turned into layout params and
    // the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShoppingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for building layout params. Attachment, if asked for, happens in
    // the next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_shopping_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the listed order and the first null ends them. Only the earliest missing id is
   * reported, even when several are absent.
   */
  @NonNull
  public static DialogShoppingListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.recycle;
      RecyclerView recycle = rootView.findViewById(id);
      if (recycle == null) {
        break missingId;
      }

      id = R.id.sv_1;
      ShapeView sv1 = rootView.findViewById(id);
      if (sv1 == null) {
        break missingId;
      }

      id = R.id.top_bg;
      ShapeText topBg = rootView.findViewById(id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tv_bg;
      ShapeText tvBg = rootView.findViewById(id);
      if (tvBg == null) {
        break missingId;
      }

      id = R.id.tv_charge;
      ShapeText tvCharge = rootView.findViewById(id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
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

      // All ten lookups succeeded here. The cast requires the root view itself to be a
      // ConstraintLayout.
      return new DialogShoppingListBinding((ConstraintLayout) rootView, close, recycle, sv1, topBg,
          tvBg, tvCharge, tvDesc, tvPay, tvTitle, tvYue);
    }
    // Example: if only tv_charge is missing, the first five lookups pass and id keeps
    // R.id.tv_charge. The thrown message then names it in package:id/tv_charge form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
