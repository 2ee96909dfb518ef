/*
 * Binds the dialog_same_sex_tip layout, which has nine required children of four view types, to
 * named final fields. The inflate overloads create the tree and call bind. bind searches the root
 * for each id in field order, stops at the first one not found and throws. Otherwise it builds the
 * binding, so a returned instance never holds a null view.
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

public final class DialogSameSexTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ShapeText negative;

  @NonNull
  public final ShapeText positive;

  /**
   * Declared as ShapeView, so the view with id sv_1 must be of that type. findViewById's generic
   * return is cast on assignment, and a mismatch shows up there as ClassCastException.
   */
  @NonNull
  public final ShapeView sv1;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvModifyTips;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ShapeText tvWait;

  private DialogSameSexTipBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivIcon,
      @NonNull ShapeText negative, @NonNull ShapeText positive, @NonNull ShapeView sv1,
      @NonNull TextView tvMessage, @NonNull TextView tvModifyTips, @NonNull TextView tvTip1,
      @NonNull TextView tvTitle, @NonNull ShapeText tvWait) {
    this.root = root;
    this.ivIcon = ivIcon;
    this.negative = negative;
    this.positive = positive;
    this.sv1 = sv1;
    this.tvMessage = tvMessage;
    this.tvModifyTips = tvModifyTips;
    this.tvTip1 = tvTip1;
    this.tvTitle = tvTitle;
    this.tvWait = tvWait;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSameSexTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSameSexTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout parameters here. Adding happens
    // separately, so parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_same_sex_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSameSexTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.negative;
      ShapeText negative = rootView.findViewById(id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      ShapeText positive = rootView.findViewById(id);
      if (positive == null) {
        break missingId;
      }

      // Example: if iv_icon, negative and positive are all found but sv_1 is absent, the search
      // stops here and tv_message through tv_wait are never looked up.
      id = R.id.sv_1;
      ShapeView sv1 = rootView.findViewById(id);
      if (sv1 == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_modify_tips;
      TextView tvModifyTips = rootView.findViewById(id);
      if (tvModifyTips == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = rootView.findViewById(id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wait;
      ShapeText tvWait = rootView.findViewById(id);
      if (tvWait == null) {
        break missingId;
      }

      // Views are stored exactly as found, without copying or configuring them, so text or
      // listeners set through these fields land on the live views in the tree.
      return new DialogSameSexTipBinding((ConstraintLayout) rootView, ivIcon, negative, positive,
          sv1, tvMessage, tvModifyTips, tvTip1, tvTitle, tvWait);
    }
    // getResourceName yields the package:id/entry form, so the exception text names the missing id
    // in full rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
