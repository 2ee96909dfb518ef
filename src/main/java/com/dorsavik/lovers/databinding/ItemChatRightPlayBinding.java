/*
 * Gives typed access to the nine required child views of the item_chat_right_play layout, plus its
 * root. inflate reads the layout and delegates to bind. bind checks each child in a fixed order
 * and builds the binding only when all are present; otherwise it throws and names the first absent
 * id. Instances come only from bind because the constructor is private, and the fields are final,
 * so a binding stays tied to one view tree.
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

public final class ItemChatRightPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consTheme;

  @NonNull
  public final CusImageView ivAvatar;

  @NonNull
  public final ImageView ivResend;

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

  private ItemChatRightPlayBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemChatRightPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the result is detached and has no layout
    // parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRightPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return this layout's root, which bind needs;
    // asking it to attach would return the parent instead.
    View root = inflater.inflate(R.layout.item_chat_right_play, parent, false);
    if (attachToParent) {
      // attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRightPlayBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to the error below.
    int id;
    // The lookup order decides which id is reported: if both tv_issue and tv_time are absent, the
    // break comes at tv_issue and the error names it.
    missingId: {
      id = R.id.cons_theme;
      ConstraintLayout consTheme = rootView.findViewById(id);
      if (consTheme == null) {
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

      id = R.id.iv_theme_image;
      CusImageView ivThemeImage = rootView.findViewById(id);
      if (ivThemeImage == null) {
        break missingId;
      }

      id = R.id.tv_issue;
      TextView tvIssue = rootView.findViewById(id);
      if (tvIssue == null) {
        break missingId;
      }

      id = R.id.tv_not_casual;
      TextView tvNotCasual = rootView.findViewById(id);
      if (tvNotCasual == null) {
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

      // Reached only after every lookup succeeded; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ItemChatRightPlayBinding((ConstraintLayout) rootView, consTheme, ivAvatar,
          ivResend, ivThemeImage, tvIssue, tvNotCasual, tvRecall, tvResult, tvTime);
    }
    // id still holds the value from the failed lookup, and getResourceName turns it into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException rather than returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
