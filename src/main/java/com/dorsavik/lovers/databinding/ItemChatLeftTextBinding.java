/*
 * Binds the item_chat_left_text layout, the smallest of these chat rows, with avatar, resend icon,
 * content text, recall label and time. The inflate overloads inflate the layout and call bind;
 * bind can also wrap a root created elsewhere. It requires all five IDs, then stores them in final
 * fields next to the root returned by getRoot.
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

public final class ItemChatLeftTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView ivAvatar;

  @NonNull
  public final ImageView ivResend;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ShapeText tvRecall;

  @NonNull
  public final TextView tvTime;

  /**
   * Callable only from bind, which supplies every view after checking it for null.
   */
  private ItemChatLeftTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull CusImageView ivAvatar, @NonNull ImageView ivResend, @NonNull TextView tvContent,
      @NonNull ShapeText tvRecall, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivResend = ivResend;
    this.tvContent = tvContent;
    this.tvRecall = tvRecall;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatLeftTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLeftTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; addView runs only when attachToParent is true and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_chat_left_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatLeftTextBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any missing view skip the constructor. Because id is updated before each
    // lookup, the message names the first absent ID in this order.
    missingId: {
      id = R.id.iv_avatar;
      CusImageView ivAvatar = (CusImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_resend;
      ImageView ivResend = (ImageView) rootView.findViewById(id);
      if (ivResend == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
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

      // Also throws ClassCastException if the root of the inflated layout is not a
      // ConstraintLayout.
      return new ItemChatLeftTextBinding((ConstraintLayout) rootView, ivAvatar, ivResend,
          tvContent, tvRecall, tvTime);
    }
    // Reached only after a break; resolves the missing id to its resource name so the thrown
    // message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
