/*
 * Gives typed access to the eight child views of the item_chat_right_audio layout plus its
 * ConstraintLayout root. Layouts flow from either inflate overload into bind, or straight into
 * bind from a caller that inflated them elsewhere. bind checks the ids one by one in a fixed order
 * and constructs the holder only after all eight are found. The returned fields are final, so one
 * binding stays tied to the views it was built from.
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

public final class ItemChatRightAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  private ItemChatRightAudioBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemChatRightAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching. The root view then has no
    // parent-derived layout params until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRightAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only to shape layout params, and adding is done
    // separately below. A true attachToParent with a null parent would fail at addView, so callers
    // that attach must pass a container.
    View root = inflater.inflate(R.layout.item_chat_right_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRightAudioBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a lookup returns null and the block is left,
    // id names that view. For example, if red_point and tv_time are both missing, red_point is
    // reported because it is checked first.
    missingId: {
      id = R.id.cons_voice;
      ConstraintLayout consVoice = rootView.findViewById(id);
      if (consVoice == null) {
        break missingId;
      }

      id = R.id.iv_audio_anima;
      ImageView ivAudioAnima = rootView.findViewById(id);
      if (ivAudioAnima == null) {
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

      id = R.id.red_point;
      ShapeView redPoint = rootView.findViewById(id);
      if (redPoint == null) {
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

      id = R.id.tv_yuyin_second;
      TextView tvYuyinSecond = rootView.findViewById(id);
      if (tvYuyinSecond == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root is cast to ConstraintLayout, so a
      // layout whose top view is another type fails here with a ClassCastException.
      return new ItemChatRightAudioBinding((ConstraintLayout) rootView, consVoice, ivAudioAnima,
          ivAvatar, ivResend, redPoint, tvRecall, tvTime, tvYuyinSecond);
    }
    // Turns the numeric id into its resource name for the error text, such as
    // <package>:id/tv_yuyin_second when that view is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
