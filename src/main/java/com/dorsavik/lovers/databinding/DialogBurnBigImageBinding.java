/*
 * Binds the dialog_burn_big_image layout: three ImageViews, a TextView and a ShapeText, held with
 * the ConstraintLayout root in final public fields. Construction goes through inflate to bind, or
 * straight to bind for a tree inflated elsewhere. bind verifies each child in turn before calling
 * the private constructor.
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

public final class DialogBurnBigImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBurn;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvBurnTag;

  @NonNull
  public final ShapeText tvCountdown;

  private DialogBurnBigImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBurn,
      @NonNull ImageView ivClose, @NonNull ImageView ivImage, @NonNull TextView tvBurnTag,
      @NonNull ShapeText tvCountdown) {
    this.rootView = rootView;
    this.ivBurn = ivBurn;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.tvBurnTag = tvBurnTag;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBurnBigImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBurnBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater derive the root's layout parameters from the
    // parent without adding it. The explicit addView then attaches the root only when requested,
    // before bind runs.
    View root = inflater.inflate(R.layout.dialog_burn_big_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBurnBigImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_burn;
      ImageView ivBurn = (ImageView) rootView.findViewById(id);
      if (ivBurn == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = (ImageView) rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_burn_tag;
      TextView tvBurnTag = (TextView) rootView.findViewById(id);
      if (tvBurnTag == null) {
        break missingId;
      }

      // tv_countdown is looked up as a ShapeText, not a plain TextView; a layout declaring a
      // different class under this ID fails at the cast.
      id = R.id.tv_countdown;
      ShapeText tvCountdown = (ShapeText) rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      return new DialogBurnBigImageBinding((ConstraintLayout) rootView, ivBurn, ivClose, ivImage,
          tvBurnTag, tvCountdown);
    }
    // Runs only when one of the five lookups broke out. If the root's Resources cannot resolve the
    // ID, getResourceName throws Resources.NotFoundException instead of the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
