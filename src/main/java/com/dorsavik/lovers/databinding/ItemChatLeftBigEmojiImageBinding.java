/*
 * Binds R.layout.item_chat_left_big_emoji_image to its root ConstraintLayout and six child views:
 * consImage, ivAvatar, ivImage, ivResend, tvRecall and tvTime. The inflate overloads build the
 * tree and call bind. bind checks the ids in that order and throws a NullPointerException naming
 * the first one it cannot find. A returned binding therefore never holds a null field.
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

public final class ItemChatLeftBigEmojiImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consImage;

  @NonNull
  public final CusImageView ivAvatar;

  /**
   * ivImage shares the CusImageView type with ivAvatar; the two are told apart only by their ids,
   * iv_image and iv_avatar.
   */
  @NonNull
  public final CusImageView ivImage;

  @NonNull
  public final ImageView ivResend;

  @NonNull
  public final ShapeText tvRecall;

  @NonNull
  public final TextView tvTime;

  private ItemChatLeftBigEmojiImageBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemChatLeftBigEmojiImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout attributes are not resolved against a container.
    // The view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLeftBigEmojiImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and attaching happens only through the addView call below. That
    // call needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_chat_left_big_emoji_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatLeftBigEmojiImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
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

      // The root is cast to ConstraintLayout only here, after all six lookups. A root of another
      // type passes every check and then fails with a ClassCastException.
      return new ItemChatLeftBigEmojiImageBinding((ConstraintLayout) rootView, consImage, ivAvatar,
          ivImage, ivResend, tvRecall, tvTime);
    }
    // Example: if cons_image, iv_avatar and iv_image are found but iv_resend is absent, id holds
    // R.id.iv_resend and the message ends with its resource name. The last two ids are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
