/*
 * Wraps the item_chat_right_big_emoji_image layout in an object with one final field for each of
 * its six required child views. Inflation through either inflate method ends in bind, which looks
 * up the views by id in a fixed order. If every lookup succeeds, bind returns the filled holder;
 * otherwise it throws with the name of the first missing id. Callers place getRoot into their
 * container.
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

public final class ItemChatRightBigEmojiImageBinding implements ViewBinding {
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

  private ItemChatRightBigEmojiImageBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemChatRightBigEmojiImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so no layout params are taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRightBigEmojiImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps layout params correct for that parent.
    // The view is added only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_right_big_emoji_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRightBigEmojiImageBinding bind(@NonNull View rootView) {
    int id;
    // The lookups share one id variable, updated before each findViewById call. The first null
    // result breaks out with id still set to the view that was missing.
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

      // All six lookups passed at this point. The root is cast to ConstraintLayout, so another
      // root type fails here with a ClassCastException.
      return new ItemChatRightBigEmojiImageBinding((ConstraintLayout) rootView, consImage, ivAvatar,
          ivImage, ivResend, tvRecall, tvTime);
    }
    // Builds the error text from the resource name of the missing id. For example, when only
    // iv_resend is absent, the message ends with <package>:id/iv_resend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
