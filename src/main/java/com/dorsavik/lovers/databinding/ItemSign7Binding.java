/*
 * Binds the item_sign_7 layout, whose children differ from those bound by ItemSignBinding only in
 * the ids ll_bi_7 and space_7. Both inflate overloads inflate the layout and delegate to bind.
 * bind looks up eight required children in a fixed order and passes them to the private
 * constructor, together with the root cast to ConstraintLayout. When a lookup returns null, no
 * binding is made: the labeled block exits to a NullPointerException that names the missing id.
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

public final class ItemSign7Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSign;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBiIcon;

  @NonNull
  public final LinearLayout llBi7;

  @NonNull
  public final Space space7;

  @NonNull
  public final TextView tvAddYinbi;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final ShapeText tvSign;

  private ItemSign7Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clSign,
      @NonNull ImageView ivBg, @NonNull ImageView ivBiIcon, @NonNull LinearLayout llBi7,
      @NonNull Space space7, @NonNull TextView tvAddYinbi, @NonNull TextView tvDate,
      @NonNull ShapeText tvSign) {
    this.rootView = rootView;
    this.clSign = clSign;
    this.ivBg = ivBg;
    this.ivBiIcon = ivBiIcon;
    this.llBi7 = llBi7;
    this.space7 = space7;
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
  public static ItemSign7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSign7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout params on the root without
    // adding it. The explicit addView then attaches it only on request, and a null parent with
    // true fails there.
    View root = inflater.inflate(R.layout.item_sign_7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSign7Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id left on the id that failed. For example, if cl_sign
    // through ll_bi_7 resolve but space_7 does not, the message names space_7 and tv_add_yinbi is
    // never looked up.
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

      id = R.id.ll_bi_7;
      LinearLayout llBi7 = (LinearLayout) rootView.findViewById(id);
      if (llBi7 == null) {
        break missingId;
      }

      id = R.id.space_7;
      // Space here is the androidx.legacy widget, so the view under space_7 must be that class for
      // the cast to succeed.
      Space space7 = (Space) rootView.findViewById(id);
      if (space7 == null) {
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
      // tv_sign must be a ShapeText; any other view class under that id throws ClassCastException
      // instead of the missing-id error.
      ShapeText tvSign = (ShapeText) rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found, so a wrong root
      // class is reported only when all children are present.
      return new ItemSign7Binding((ConstraintLayout) rootView, clSign, ivBg, ivBiIcon, llBi7,
          space7, tvAddYinbi, tvDate, tvSign);
    }
    // getResourceName gives the id's full resource name for the message, so a failure reads as a
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
