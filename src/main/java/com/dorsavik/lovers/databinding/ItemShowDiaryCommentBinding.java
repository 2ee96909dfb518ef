/*
 * Binds the item_show_diary_comment layout. Each inflate overload creates the view tree and passes
 * it to bind. bind resolves the avatar, date and message children by id and wraps them, with the
 * ConstraintLayout root, in an immutable holder. If a child is missing, bind throws a
 * NullPointerException that names that id, and no binding object is returned.
 */
package com.dorsavik.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.view.CusImageView;

public final class ItemShowDiaryCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView ivAvatar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMsg;

  private ItemShowDiaryCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CusImageView ivAvatar, @NonNull TextView tvDate, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvDate = tvDate;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowDiaryCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShowDiaryCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent but not attached; it is added only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_show_diary_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShowDiaryCommentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run avatar, date, then message. The first null breaks out with id still set to that
    // lookup, so the error names the earliest missing child.
    missingId: {
      id = R.id.iv_avatar;
      // A view under iv_avatar that is not a CusImageView makes this cast throw ClassCastException
      // rather than being reported as missing.
      CusImageView ivAvatar = (CusImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = (TextView) rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      return new ItemShowDiaryCommentBinding((ConstraintLayout) rootView, ivAvatar, tvDate, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
