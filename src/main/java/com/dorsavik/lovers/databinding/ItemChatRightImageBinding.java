/*
 * Gives typed access to the views of the item_chat_right_image layout. Either inflate overload
 * reads the layout and passes its root to bind. bind looks up the six required children by id
 * before it calls the private constructor, and throws if any of them is absent, so every field of
 * a returned binding is set. bind also casts the root to ConstraintLayout, so the layout's
 * top-level view must be one.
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

public final class ItemChatRightImageBinding implements ViewBinding {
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

  private ItemChatRightImageBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemChatRightImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRightImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the call returns the item root, not the parent, while the
    // parent can still supply layout parameters; attaching happens on the next lines instead.
    View root = inflater.inflate(R.layout.item_chat_right_image, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRightImageBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to the error below.
    int id;
    // id always holds the id tried last, so after a break it names the view that was not found.
    missingId: {
      id = R.id.cons_image;
      ConstraintLayout consImage = rootView.findViewById(id);
      if (consImage == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CusImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_image;
      CusImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_resend;
      ImageView ivResend = rootView.findViewById(id);
      if (ivResend == null) {
        break missingId;
      }

      id = R.id.tv_recall;
      ShapeText tvRecall = rootView.findViewById(id);
      if (tvRecall == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemChatRightImageBinding((ConstraintLayout) rootView, consImage, ivAvatar,
          ivImage, ivResend, tvRecall, tvTime);
    }
    // The name has package:type/entry form and ends in id/iv_resend when that lookup was the one
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
