/*
 * Supplies typed references to the views of the dialog_privacy_policy layout: a LinearLayout, a
 * ShapeText and three TextViews. inflate creates the layout and passes the root to bind, which
 * searches the tree for each id. bind returns a binding only if all five are found and throws
 * otherwise; getRoot returns that root.
 */
package com.dorsavik.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.view.ShapeText;

public final class DialogPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAgree;

  /**
   * Declared as ShapeText, so the layout's tv_not_agree must be a ShapeText or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final ShapeText tvNotAgree;

  @NonNull
  public final TextView tvXieyi;

  /**
   * Reached only through bind, so every field is assigned a found, non-null view.
   */
  private DialogPrivacyPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llContent, @NonNull TextView title, @NonNull TextView tvAgree,
      @NonNull ShapeText tvNotAgree, @NonNull TextView tvXieyi) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.title = title;
    this.tvAgree = tvAgree;
    this.tvNotAgree = tvNotAgree;
    this.tvXieyi = tvXieyi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while attachToParent
    // false keeps it detached. The addView below attaches it when requested, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup breaks out with id still set to that view's id, so later views are
    // not searched.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_not_agree;
      ShapeText tvNotAgree = rootView.findViewById(id);
      if (tvNotAgree == null) {
        break missingId;
      }

      id = R.id.tv_xieyi;
      TextView tvXieyi = rootView.findViewById(id);
      if (tvXieyi == null) {
        break missingId;
      }

      return new DialogPrivacyPolicyBinding((ConstraintLayout) rootView, llContent, title,
          tvAgree,
          tvNotAgree, tvXieyi);
    }
    // For example, a layout without tv_xieyi leads to a message ending in id/tv_xieyi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
