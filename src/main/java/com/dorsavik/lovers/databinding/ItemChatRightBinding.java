/*
 * Binds the item_chat_right layout, whose root holds containers for several message forms side by
 * side (image, theme, video and voice) along with text, avatar and status views. All seventeen
 * child views are required. bind searches for them in a fixed order, and a layout lacking any one
 * of them fails before a holder is built. Callers reach the layout through the inflate overloads,
 * which funnel into bind, or by calling bind on a view they inflated themselves. Every field is
 * final and non-null once bind returns, so callers can switch between the message forms by acting
 * on these references without further lookups.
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
import com.dorsavik.lovers.view.round_circle_layout.RoundCircleConstraintLayout;

public final class ItemChatRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consImage;

  /**
   * Declared as RoundCircleConstraintLayout rather than a plain ConstraintLayout. The view with
   * this id must be of that class, or the typed assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final RoundCircleConstraintLayout consTheme;

  @NonNull
  public final RoundCircleConstraintLayout consVideo;

  @NonNull
  public final ConstraintLayout consVoice;

  @NonNull
  public final ImageView ivAudioAnima;

  @NonNull
  public final CusImageView ivAvatar;

  @NonNull
  public final CusImageView ivImage;

  @NonNull
  public final ImageView ivThemeImage;

  @NonNull
  public final CusImageView ivVideoImage;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final ShapeView redPoint;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvIssue;

  @NonNull
  public final ShapeText tvRecall;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvYuyinSecond;

  /**
   * Takes the root and all seventeen children in the same order bind finds them. It is private, so
   * bind is the only way to create a holder, and that guarantees every argument has already been
   * checked for null.
   */
  private ItemChatRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consImage, @NonNull RoundCircleConstraintLayout consTheme,
      @NonNull RoundCircleConstraintLayout consVideo, @NonNull ConstraintLayout consVoice,
      @NonNull ImageView ivAudioAnima, @NonNull CusImageView ivAvatar,
      @NonNull CusImageView ivImage, @NonNull ImageView ivThemeImage,
      @NonNull CusImageView ivVideoImage, @NonNull ImageView ivVideoPlay,
      @NonNull ShapeView redPoint, @NonNull TextView tvContent, @NonNull TextView tvIssue,
      @NonNull ShapeText tvRecall, @NonNull TextView tvResult, @NonNull TextView tvTime,
      @NonNull TextView tvYuyinSecond) {
    this.rootView = rootView;
    this.consImage = consImage;
    this.consTheme = consTheme;
    this.consVideo = consVideo;
    this.consVoice = consVoice;
    this.ivAudioAnima = ivAudioAnima;
    this.ivAvatar = ivAvatar;
    this.ivImage = ivImage;
    this.ivThemeImage = ivThemeImage;
    this.ivVideoImage = ivVideoImage;
    this.ivVideoPlay = ivVideoPlay;
    this.redPoint = redPoint;
    this.tvContent = tvContent;
    this.tvIssue = tvIssue;
    this.tvRecall = tvRecall;
    this.tvResult = tvResult;
    this.tvTime = tvTime;
    this.tvYuyinSecond = tvYuyinSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root has no layout params from a container until one adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make layout params of the parent's type.
    // Attaching stays under attachToParent, which needs a non-null parent because addView is
    // called on it.
    View root = inflater.inflate(R.layout.item_chat_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRightBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id in the shared variable, so leaving the block early keeps
    // the id of the first view not found. For example, if tv_content and tv_result are both
    // missing, tv_content is named, since it comes earlier in the order.
    missingId: {
      id = R.id.cons_image;
      ConstraintLayout consImage = rootView.findViewById(id);
      if (consImage == null) {
        break missingId;
      }

      // The result of findViewById is assigned to the declared subtype, so a view here of another
      // class fails at this line rather than being reported as missing.
      id = R.id.cons_theme;
      RoundCircleConstraintLayout consTheme = rootView.findViewById(id);
      if (consTheme == null) {
        break missingId;
      }

      id = R.id.cons_video;
      RoundCircleConstraintLayout consVideo = rootView.findViewById(id);
      if (consVideo == null) {
        break missingId;
      }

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

      id = R.id.iv_image;
      CusImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_theme_image;
      ImageView ivThemeImage = rootView.findViewById(id);
      if (ivThemeImage == null) {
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

      id = R.id.red_point;
      ShapeView redPoint = rootView.findViewById(id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_issue;
      TextView tvIssue = rootView.findViewById(id);
      if (tvIssue == null) {
        break missingId;
      }

      id = R.id.tv_recall;
      ShapeText tvRecall = rootView.findViewById(id);
      if (tvRecall == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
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

      // Reached only after all seventeen lookups succeeded. The root itself must be a
      // ConstraintLayout, or this cast throws a ClassCastException.
      return new ItemChatRightBinding((ConstraintLayout) rootView, consImage, consTheme, consVideo,
          consVoice, ivAudioAnima, ivAvatar, ivImage, ivThemeImage, ivVideoImage, ivVideoPlay,
          redPoint, tvContent, tvIssue, tvRecall, tvResult, tvTime, tvYuyinSecond);
    }
    // Converts the failing id into its full resource name, such as <package>:id/tv_issue, and adds
    // it to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
