/*
 * Binds the item_chat_left_play layout, exposing the theme container and image, avatar, resend
 * icon, issue, result, not-casual and recall texts, and time. Callers either inflate the layout
 * through one of the two inflate overloads or pass an existing root to bind. Both paths end in
 * bind, which resolves all nine child views and throws if one is missing. The resulting references
 * are final and tied to that single root.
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

public final class ItemChatLeftPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain ConstraintLayout here, while the cons_theme ID in item_chat_left is bound
   * as RoundCircleConstraintLayout; each binding's casts must match its own layout.
   */
  @NonNull
  public final ConstraintLayout consTheme;

  @NonNull
  public final CusImageView ivAvatar;

  @NonNull
  public final ImageView ivResend;

  /**
   * Declared as CusImageView here, whereas item_chat_left binds iv_theme_image as an ImageView, so
   * code shared between the two rows cannot assume one type for this field.
   */
  @NonNull
  public final CusImageView ivThemeImage;

  @NonNull
  public final TextView tvIssue;

  @NonNull
  public final TextView tvNotCasual;

  @NonNull
  public final ShapeText tvRecall;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind constructs instances, once all nine lookups have succeeded; the argument order must
   * stay aligned with the call at the end of bind.
   */
  private ItemChatLeftPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consTheme, @NonNull CusImageView ivAvatar,
      @NonNull ImageView ivResend, @NonNull CusImageView ivThemeImage, @NonNull TextView tvIssue,
      @NonNull TextView tvNotCasual, @NonNull ShapeText tvRecall, @NonNull TextView tvResult,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.consTheme = consTheme;
    this.ivAvatar = ivAvatar;
    this.ivResend = ivResend;
    this.ivThemeImage = ivThemeImage;
    this.tvIssue = tvIssue;
    this.tvNotCasual = tvNotCasual;
    this.tvRecall = tvRecall;
    this.tvResult = tvResult;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatLeftPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLeftPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params during inflation. When attachToParent is true, the view
    // is added afterwards, and a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_chat_left_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatLeftPlayBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from cons_theme to tv_time; a null result breaks here with id left at the
    // failing ID. For example, a layout without tv_not_casual fails after six lookups have already
    // succeeded.
    missingId: {
      id = R.id.cons_theme;
      ConstraintLayout consTheme = (ConstraintLayout) rootView.findViewById(id);
      if (consTheme == null) {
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

      id = R.id.iv_theme_image;
      CusImageView ivThemeImage = (CusImageView) rootView.findViewById(id);
      if (ivThemeImage == null) {
        break missingId;
      }

      id = R.id.tv_issue;
      TextView tvIssue = (TextView) rootView.findViewById(id);
      if (tvIssue == null) {
        break missingId;
      }

      id = R.id.tv_not_casual;
      TextView tvNotCasual = (TextView) rootView.findViewById(id);
      if (tvNotCasual == null) {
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

      // The cast of rootView requires the layout's top element to be a ConstraintLayout.
      return new ItemChatLeftPlayBinding((ConstraintLayout) rootView, consTheme, ivAvatar, ivResend,
          ivThemeImage, tvIssue, tvNotCasual, tvRecall, tvResult, tvTime);
    }
    // getResourceName maps the failing id to its package:id/name form for the exception message,
    // so a layout mismatch is reported by view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
