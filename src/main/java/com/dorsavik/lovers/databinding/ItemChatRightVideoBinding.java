/*
 * Gives typed access to the views of the item_chat_right_video layout: eight required children
 * under a ConstraintLayout root. Both inflate overloads end in bind, which resolves each child by
 * id in a fixed order. The private constructor runs only once all eight are found; otherwise a
 * NullPointerException names the first absent id. The fields are final and assigned once, so a
 * binding always refers to the view tree it was bound to.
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

public final class ItemChatRightVideoBinding implements ViewBinding {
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

  private ItemChatRightVideoBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemChatRightVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRightVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can provide layout parameters, but attach is false so this
    // returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_chat_right_video, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRightVideoBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to the error below.
    int id;
    // Each assignment to id comes before its lookup. If cons_video is present but iv_video_play is
    // not, the break leaves id at iv_video_play and the later ids are never checked.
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

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new ItemChatRightVideoBinding((ConstraintLayout) rootView, consVideo, ivAvatar,
          ivResend, ivVideoImage, ivVideoPlay, tvDuration, tvRecall, tvTime);
    }
    // Turns the failed id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
