/*
 * Holds typed references to the views of the item_chat_left_video layout, so callers can reach
 * them without looking each one up again. Both inflate methods end in bind, and a view that is
 * already inflated can be passed to bind directly. bind finds all eight child views by id and
 * builds the holder only when every one exists. If any is absent, it throws an exception that
 * names the first id not found. The root must be a ConstraintLayout, and getRoot hands it back for
 * adding to a list or screen.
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

public final class ItemChatLeftVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consVideo;

  @NonNull
  public final CusImageView ivAvatar;

  @NonNull
  public final ImageView ivResend;

  @NonNull
  public final CusImageView ivVideoImage;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final ShapeText tvRecall;

  @NonNull
  public final TextView tvTime;

  private ItemChatLeftVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consVideo, @NonNull CusImageView ivAvatar,
      @NonNull ImageView ivResend, @NonNull CusImageView ivVideoImage,
      @NonNull ImageView ivVideoPlay, @NonNull TextView tvDuration, @NonNull ShapeText tvRecall,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.consVideo = consVideo;
    this.ivAvatar = ivAvatar;
    this.ivResend = ivResend;
    this.ivVideoImage = ivVideoImage;
    this.ivVideoPlay = ivVideoPlay;
    this.tvDuration = tvDuration;
    this.tvRecall = tvRecall;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatLeftVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLeftVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params for the
    // parent's type, while the flag alone decides the attach step. attachToParent true requires a
    // non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_chat_left_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatLeftVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break leaves id holding the first id not found
    // in lookup order.
    missingId: {
      id = R.id.cons_video;
      ConstraintLayout consVideo = rootView.findViewById(id);
      if (consVideo == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CusImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_resend;
      ImageView ivResend = rootView.findViewById(id);
      if (ivResend == null) {
        break missingId;
      }

      id = R.id.iv_video_image;
      CusImageView ivVideoImage = rootView.findViewById(id);
      if (ivVideoImage == null) {
        break missingId;
      }

      id = R.id.iv_video_play;
      ImageView ivVideoPlay = rootView.findViewById(id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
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

      // The cast requires the root view itself to be a ConstraintLayout. Any other root type
      // raises a ClassCastException here instead of the missing-view error.
      return new ItemChatLeftVideoBinding((ConstraintLayout) rootView, consVideo, ivAvatar,
          ivResend, ivVideoImage, ivVideoPlay, tvDuration, tvRecall, tvTime);
    }
    // getResourceName gives the full name, such as <package>:id/tv_time when only the time view is
    // absent, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
