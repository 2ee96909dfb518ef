/*
 * Binds R.layout.item_chat_left_audio to its root ConstraintLayout and eight child views, from
 * consVoice through tvYuyinSecond. The inflate overloads create the tree and delegate to bind.
 * bind resolves the eight ids in a fixed order and throws a NullPointerException naming the first
 * one missing. The constructor is private and called only from bind, so each public field of a
 * returned binding refers to a view found in the tree.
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
import com.dorsavik.lovers.view.ShapeView;

public final class ItemChatLeftAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * consVoice is found by id like the other children, so it is a separate ConstraintLayout inside
   * the tree, not rootView itself.
   */
  @NonNull
  public final ConstraintLayout consVoice;

  @NonNull
  public final ImageView ivAudioAnima;

  @NonNull
  public final CusImageView ivAvatar;

  @NonNull
  public final ImageView ivResend;

  @NonNull
  public final ShapeView redPoint;

  @NonNull
  public final ShapeText tvRecall;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvYuyinSecond;

  /**
   * The constructor stores the references without checks; bind has already ensured that none of
   * them is null.
   */
  private ItemChatLeftAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consVoice, @NonNull ImageView ivAudioAnima,
      @NonNull CusImageView ivAvatar, @NonNull ImageView ivResend, @NonNull ShapeView redPoint,
      @NonNull ShapeText tvRecall, @NonNull TextView tvTime, @NonNull TextView tvYuyinSecond) {
    this.rootView = rootView;
    this.consVoice = consVoice;
    this.ivAudioAnima = ivAudioAnima;
    this.ivAvatar = ivAvatar;
    this.ivResend = ivResend;
    this.redPoint = redPoint;
    this.tvRecall = tvRecall;
    this.tvTime = tvTime;
    this.tvYuyinSecond = tvYuyinSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatLeftAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLeftAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies LayoutParams here. Attaching is done separately and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_left_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatLeftAudioBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.cons_voice;
      // findViewById searches the root and all its descendants, so this lookup succeeds wherever
      // cons_voice sits in the tree.
      ConstraintLayout consVoice = (ConstraintLayout) rootView.findViewById(id);
      if (consVoice == null) {
        break missingId;
      }

      id = R.id.iv_audio_anima;
      ImageView ivAudioAnima = (ImageView) rootView.findViewById(id);
      if (ivAudioAnima == null) {
        break missingId;
      }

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

      id = R.id.red_point;
      // This is cast to ShapeView. A view of another type under red_point throws a
      // ClassCastException instead of the missing-id error.
      ShapeView redPoint = (ShapeView) rootView.findViewById(id);
      if (redPoint == null) {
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

      id = R.id.tv_yuyin_second;
      TextView tvYuyinSecond = (TextView) rootView.findViewById(id);
      if (tvYuyinSecond == null) {
        break missingId;
      }

      // This line is reached only after all eight lookups returned non-null. The root is cast
      // here, so a root that is not a ConstraintLayout fails only at this point.
      return new ItemChatLeftAudioBinding((ConstraintLayout) rootView, consVoice, ivAudioAnima,
          ivAvatar, ivResend, redPoint, tvRecall, tvTime, tvYuyinSecond);
    }
    // Example: if every id through red_point is found but tv_recall is missing, id holds
    // R.id.tv_recall and the message names it. tv_time and tv_yuyin_second are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
