/*
 * Holds typed references to the views of the ac_cancel_account layout, so callers reach each child
 * without repeated lookups. Both inflate methods build the view tree from that layout and pass its
 * root to bind. bind looks up twelve child views by ID in a fixed order and stops at the first one
 * that is absent; otherwise it hands them all, with the root, to the private constructor. Every
 * field is final and set once, so a binding keeps pointing at the views it was built from.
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
import com.dorsavik.lovers.view.AutoToolbar;
import com.dorsavik.lovers.view.ShapeText;
import com.dorsavik.lovers.view.ShapeView;

public final class AcCancelAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ShapeView sv1;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final ShapeText tvCancelAccount;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final ShapeText tvNoCancel;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvXieyi;

  @NonNull
  public final View viewContent;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewTop;

  /**
   * Private, so bind is the only way to get an instance, and bind reaches this call only after
   * every lookup returned a non-null view.
   */
  private AcCancelAccountBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCheck,
      @NonNull ShapeView sv1, @NonNull AutoToolbar toolbar, @NonNull ShapeText tvCancelAccount,
      @NonNull TextView tvMessage, @NonNull ShapeText tvNoCancel, @NonNull TextView tvTips,
      @NonNull TextView tvTitle, @NonNull TextView tvXieyi, @NonNull View viewContent,
      @NonNull View viewLine, @NonNull View viewTop) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.sv1 = sv1;
    this.toolbar = toolbar;
    this.tvCancelAccount = tvCancelAccount;
    this.tvMessage = tvMessage;
    this.tvNoCancel = tvNoCancel;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvXieyi = tvXieyi;
    this.viewContent = viewContent;
    this.viewLine = viewLine;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcCancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from a parent and is never attached, so the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams that suit the parent's type. Passing
    // false keeps the root detached, so it is attached at most once, below, and bind receives the
    // layout root rather than the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.ac_cancel_account, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcCancelAccountBinding bind(@NonNull View rootView) {
    // Holds the last ID looked up, so after a break it names exactly the view that was missing.
    int id;
    // A failed lookup breaks out of this labelled block to the throw below, and only passing every
    // check reaches the return. Lookups run in this order, so if both tv_tips and tv_title are
    // absent, the message names tv_tips.
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.sv_1;
      ShapeView sv1 = rootView.findViewById(id);
      if (sv1 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_cancel_account;
      ShapeText tvCancelAccount = rootView.findViewById(id);
      if (tvCancelAccount == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_no_cancel;
      ShapeText tvNoCancel = rootView.findViewById(id);
      if (tvNoCancel == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_xieyi;
      TextView tvXieyi = rootView.findViewById(id);
      if (tvXieyi == null) {
        break missingId;
      }

      id = R.id.view_content;
      View viewContent = rootView.findViewById(id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException rather than the missing-view error.
      return new AcCancelAccountBinding((ConstraintLayout) rootView, ivCheck, sv1, toolbar,
          tvCancelAccount, tvMessage, tvNoCancel, tvTips, tvTitle, tvXieyi, viewContent, viewLine,
          viewTop);
    }
    // Converts the numeric ID into its readable package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
