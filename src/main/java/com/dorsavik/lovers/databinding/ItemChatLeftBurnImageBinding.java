/*
 * Binds the item_chat_left_burn_image layout, giving typed access to its avatar, image, burn icon
 * and tag, resend icon, recall label and time views. The inflate overloads build the layout and
 * delegate to bind. bind resolves all eight child IDs beneath the root and either returns a
 * complete binding or throws. References never change after construction, so one instance stays
 * valid for as long as its root view is reused.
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
import com.dorsavik.lovers.view.ShapeText;

public final class ItemChatLeftBurnImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consImage;

  @NonNull
  public final CusImageView ivAvatar;

  @NonNull
  public final ImageView ivBurn;

  @NonNull
  public final CusImageView ivImage;

  @NonNull
  public final ImageView ivResend;

  @NonNull
  public final TextView tvBurnTag;

  @NonNull
  public final ShapeText tvRecall;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, after every lookup has succeeded; the argument order mirrors the field
   * order used there.
   */
  private ItemChatLeftBurnImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consImage, @NonNull CusImageView ivAvatar,
      @NonNull ImageView ivBurn, @NonNull CusImageView ivImage, @NonNull ImageView ivResend,
      @NonNull TextView tvBurnTag, @NonNull ShapeText tvRecall, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.consImage = consImage;
    this.ivAvatar = ivAvatar;
    this.ivBurn = ivBurn;
    this.ivImage = ivImage;
    this.ivResend = ivResend;
    this.tvBurnTag = tvBurnTag;
    this.tvRecall = tvRecall;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatLeftBurnImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLeftBurnImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params during inflation. The view is added to it
    // afterwards and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_left_burn_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatLeftBurnImageBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the absent view. For example, if iv_burn is
    // missing, the message names iv_burn even though cons_image and iv_avatar were already found.
    missingId: {
      id = R.id.cons_image;
      ConstraintLayout consImage = (ConstraintLayout) rootView.findViewById(id);
      if (consImage == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CusImageView ivAvatar = (CusImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_burn;
      ImageView ivBurn = (ImageView) rootView.findViewById(id);
      if (ivBurn == null) {
        break missingId;
      }

      id = R.id.iv_image;
      CusImageView ivImage = (CusImageView) rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_resend;
      ImageView ivResend = (ImageView) rootView.findViewById(id);
      if (ivResend == null) {
        break missingId;
      }

      id = R.id.tv_burn_tag;
      TextView tvBurnTag = (TextView) rootView.findViewById(id);
      if (tvBurnTag == null) {
        break missingId;
      }

      id = R.id.tv_recall;
      ShapeText tvRecall = (ShapeText) rootView.findViewById(id);
      if (tvRecall == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; this cast is the only type check made on it.
      return new ItemChatLeftBurnImageBinding((ConstraintLayout) rootView, consImage, ivAvatar,
          ivBurn, ivImage, ivResend, tvBurnTag, tvRecall, tvTime);
    }
    // Converts the failing numeric ID back to its resource name before throwing, so the error
    // names the layout element rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
