/*
 * Collects typed references to the eight required child views of the item_chat_right_burn_image
 * layout. Either inflate method creates the layout and hands it to bind, or a caller may bind a
 * view it inflated elsewhere. bind resolves each id in turn and creates the holder only if none is
 * missing. Otherwise it throws with the resource name of the first id that was not found. The root
 * is kept as a ConstraintLayout and returned by getRoot.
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

public final class ItemChatRightBurnImageBinding implements ViewBinding {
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

  private ItemChatRightBurnImageBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemChatRightBurnImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container-specific layout params, and it is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRightBurnImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but not attaching lets layout params match the parent, while
    // addView below runs only when attachToParent is true. That case requires a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_right_burn_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRightBurnImageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the break that follows a null result leaves id holding the
    // missing view's id. For example, if iv_burn is absent, the lookups stop there and iv_image
    // and the later ids are never checked.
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

      id = R.id.iv_burn;
      ImageView ivBurn = rootView.findViewById(id);
      if (ivBurn == null) {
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

      id = R.id.tv_burn_tag;
      TextView tvBurnTag = rootView.findViewById(id);
      if (tvBurnTag == null) {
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

      // All eight views were found. The root view must itself be a ConstraintLayout for this cast
      // to succeed; any other type raises a ClassCastException.
      return new ItemChatRightBurnImageBinding((ConstraintLayout) rootView, consImage, ivAvatar,
          ivBurn, ivImage, ivResend, tvBurnTag, tvRecall, tvTime);
    }
    // Looks up the readable resource name of the failing id, such as <package>:id/tv_burn_tag, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
