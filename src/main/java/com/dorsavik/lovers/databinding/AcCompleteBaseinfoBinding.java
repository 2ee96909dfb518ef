/*
 * Binds the ac_complete_baseinfo layout to fourteen typed, final view fields. The inflate
 * overloads create the tree and delegate to bind, which resolves each child by ID, returns a fully
 * populated binding, or throws naming the first ID it could not find. Nothing is looked up again
 * after construction, so the fields stay tied to the tree passed to bind.
 */
package com.dorsavik.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.view.AutoToolbar;
import com.dorsavik.lovers.view.CusImageView;
import com.dorsavik.lovers.view.ShapeText;

public final class AcCompleteBaseinfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusImageView ivAvatar;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivSexBoy;

  @NonNull
  public final ImageView ivSexGirl;

  @NonNull
  public final Space space1;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTip3;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ShapeText viewContent;

  private AcCompleteBaseinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CusImageView ivAvatar, @NonNull ImageView ivEdit, @NonNull ImageView ivSexBoy,
      @NonNull ImageView ivSexGirl, @NonNull Space space1, @NonNull AutoToolbar toolbar,
      @NonNull TextView tvChange, @NonNull TextView tvNext, @NonNull TextView tvNick,
      @NonNull TextView tvTip1, @NonNull TextView tvTip2, @NonNull TextView tvTip3,
      @NonNull TextView tvTitle, @NonNull ShapeText viewContent) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivEdit = ivEdit;
    this.ivSexBoy = ivSexBoy;
    this.ivSexGirl = ivSexGirl;
    this.space1 = space1;
    this.toolbar = toolbar;
    this.tvChange = tvChange;
    this.tvNext = tvNext;
    this.tvNick = tvNick;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
    this.tvTitle = tvTitle;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcCompleteBaseinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the returned root is free-standing until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcCompleteBaseinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create fitting LayoutParams. Attachment is left to the check
    // below, so bind always gets the inflated root itself.
    View root = inflater.inflate(R.layout.ac_complete_baseinfo, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcCompleteBaseinfoBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, on failure, it still carries the ID whose view was null.
    int id;
    // Each null result jumps past the return to the error path after this block. Because the
    // checks run top to bottom, a layout missing both iv_edit and tv_next reports iv_edit.
    missingId: {
      id = R.id.iv_avatar;
      // findViewById is generic, so the assignment checks the view's class; a view of another type
      // under this ID throws ClassCastException instead of taking the missing-ID path.
      CusImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_sex_boy;
      ImageView ivSexBoy = rootView.findViewById(id);
      if (ivSexBoy == null) {
        break missingId;
      }

      id = R.id.iv_sex_girl;
      ImageView ivSexGirl = rootView.findViewById(id);
      if (ivSexGirl == null) {
        break missingId;
      }

      id = R.id.space1;
      Space space1 = rootView.findViewById(id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = rootView.findViewById(id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = rootView.findViewById(id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = rootView.findViewById(id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      TextView tvTip2 = rootView.findViewById(id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_tip3;
      TextView tvTip3 = rootView.findViewById(id);
      if (tvTip3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_content;
      ShapeText viewContent = rootView.findViewById(id);
      if (viewContent == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new AcCompleteBaseinfoBinding((ConstraintLayout) rootView, ivAvatar, ivEdit, ivSexBoy,
          ivSexGirl, space1, toolbar, tvChange, tvNext, tvNick, tvTip1, tvTip2, tvTip3, tvTitle,
          viewContent);
    }
    // Only reached through a break, so id is the missing view's ID, turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
