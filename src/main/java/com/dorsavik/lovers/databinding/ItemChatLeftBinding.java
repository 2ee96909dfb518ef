/*
 * Holds typed references to the views of the item_chat_left layout, so callers can fill in avatar,
 * text, image, video, voice and theme content without repeated lookups. Both inflate overloads
 * create the layout and pass its root to bind, while bind alone wraps a view that already exists.
 * In both paths bind looks up every required ID under the root and fails at once if any is absent.
 * After construction every reference is fixed, and getRoot returns the same top-level
 * ConstraintLayout that bind received.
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

public final class ItemChatLeftBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so the ViewBinding contract returns the exact
   * root object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consImage;

  @NonNull
  public final RoundCircleConstraintLayout consTheme;

  @NonNull
  public final RoundCircleConstraintLayout consVideo;

  @NonNull
  public final ConstraintLayout consVoice;

  @NonNull
  public final ImageView iv;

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
   * Private so that instances come only from bind, which has already proven every argument
   * non-null; the parameter order must match the call at the end of bind.
   */
  private ItemChatLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consImage, @NonNull RoundCircleConstraintLayout consTheme,
      @NonNull RoundCircleConstraintLayout consVideo, @NonNull ConstraintLayout consVoice,
      @NonNull ImageView iv, @NonNull ImageView ivAudioAnima, @NonNull CusImageView ivAvatar,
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
    this.iv = iv;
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

  /**
   * Inflates with no parent, so the root's layout width and height attributes are not turned into
   * layout params; pass a parent through the other overload when they matter.
   */
  @NonNull
  public static ItemChatLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the parent is used only to build matching layout params
    // and attaching happens separately below. When attachToParent is true, parent must not be
    // null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_chat_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatLeftBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the ID of the view that was
    // missing.
    int id;
    // Labeled block: any missing view jumps past the return to the error path, so only a complete
    // set of views reaches the constructor. Lookups run in a fixed order, and the first absent ID
    // in that order is the one reported.
    missingId: {
      id = R.id.cons_image;
      // findViewById searches the root and its descendants; the cast throws ClassCastException if
      // a view with this ID exists but is of an incompatible type, so the types declared here must
      // match those in item_chat_left.
      ConstraintLayout consImage = (ConstraintLayout) rootView.findViewById(id);
      if (consImage == null) {
        break missingId;
      }

      id = R.id.cons_theme;
      RoundCircleConstraintLayout consTheme = (RoundCircleConstraintLayout) rootView.findViewById(id);
      if (consTheme == null) {
        break missingId;
      }

      id = R.id.cons_video;
      RoundCircleConstraintLayout consVideo = (RoundCircleConstraintLayout) rootView.findViewById(id);
      if (consVideo == null) {
        break missingId;
      }

      id = R.id.cons_voice;
      ConstraintLayout consVoice = (ConstraintLayout) rootView.findViewById(id);
      if (consVoice == null) {
        break missingId;
      }

      id = R.id.iv_;
      ImageView iv = (ImageView) rootView.findViewById(id);
      if (iv == null) {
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

      id = R.id.iv_image;
      CusImageView ivImage = (CusImageView) rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_theme_image;
      ImageView ivThemeImage = (ImageView) rootView.findViewById(id);
      if (ivThemeImage == null) {
        break missingId;
      }

      id = R.id.iv_video_image;
      CusImageView ivVideoImage = (CusImageView) rootView.findViewById(id);
      if (ivVideoImage == null) {
        break missingId;
      }

      id = R.id.iv_video_play;
      ImageView ivVideoPlay = (ImageView) rootView.findViewById(id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      id = R.id.red_point;
      ShapeView redPoint = (ShapeView) rootView.findViewById(id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_issue;
      TextView tvIssue = (TextView) rootView.findViewById(id);
      if (tvIssue == null) {
        break missingId;
      }

      id = R.id.tv_recall;
      ShapeText tvRecall = (ShapeText) rootView.findViewById(id);
      if (tvRecall == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = (TextView) rootView.findViewById(id);
      if (tvResult == null) {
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

      // Assumes the layout's top element is a ConstraintLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new ItemChatLeftBinding((ConstraintLayout) rootView, consImage, consTheme, consVideo,
          consVoice, iv, ivAudioAnima, ivAvatar, ivImage, ivThemeImage, ivVideoImage, ivVideoPlay,
          redPoint, tvContent, tvIssue, tvRecall, tvResult, tvTime, tvYuyinSecond);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable
    // package:id/name string, e.g. a missing tv_time gives a name ending in id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
