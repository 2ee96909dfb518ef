/*
 * Binds the item_chat_left_image layout: the image container, avatar, image, resend icon, recall
 * label and time views. Either inflate overload inflates the layout and then calls bind. bind also
 * works on a root inflated elsewhere. It checks all six IDs in order and builds an immutable
 * binding only when every one is present.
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

public final class ItemChatLeftImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consImage;

  @NonNull
  public final CusImageView ivAvatar;

  @NonNull
  public final CusImageView ivImage;

  @NonNull
  public final ImageView ivResend;

  @NonNull
  public final ShapeText tvRecall;

  @NonNull
  public final TextView tvTime;

  /**
   * Reachable only from bind, so every field is non-null once an instance exists.
   */
  private ItemChatLeftImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consImage, @NonNull CusImageView ivAvatar,
      @NonNull CusImageView ivImage, @NonNull ImageView ivResend, @NonNull ShapeText tvRecall,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.consImage = consImage;
    this.ivAvatar = ivAvatar;
    this.ivImage = ivImage;
    this.ivResend = ivResend;
    this.tvRecall = tvRecall;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatLeftImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLeftImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps inflation identical whether or not
    // the view is attached; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_chat_left_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatLeftImageBinding bind(@NonNull View rootView) {
    int id;
    // Each miss leaves the block with id naming the missing view. Later lookups are skipped, so
    // only the first missing ID in this order is ever reported.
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

      // A root that is not a ConstraintLayout throws ClassCastException here, after all child
      // lookups have passed.
      return new ItemChatLeftImageBinding((ConstraintLayout) rootView, consImage, ivAvatar, ivImage,
          ivResend, tvRecall, tvTime);
    }
    // The NullPointerException carries the resource name, so a layout edit that drops or renames
    // one of these IDs shows up as soon as bind runs, not at a later null dereference.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
