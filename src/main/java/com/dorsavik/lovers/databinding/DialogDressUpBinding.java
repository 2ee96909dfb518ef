/*
 * Binds the views of the dialog_dress_up layout to typed fields along the same path as the other
 * bindings here: inflate builds the tree, bind finds each child by id and throws on the first
 * absent one, and the private constructor stores the references. Unlike the other fields, clRoot
 * is not looked up; it is the root view itself, so clRoot and getRoot() return the same object.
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
import com.dorsavik.lovers.view.ShapeText;

public final class DialogDressUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeText bottonViewBg;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeText topViewBg;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvDressUpShop;

  @NonNull
  public final TextView tvMyStorage;

  private DialogDressUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeText bottonViewBg, @NonNull ConstraintLayout clRoot, @NonNull ImageView ivClose,
      @NonNull ShapeText topViewBg, @NonNull TextView tv1, @NonNull TextView tvDressUpShop,
      @NonNull TextView tvMyStorage) {
    this.rootView = rootView;
    this.bottonViewBg = bottonViewBg;
    this.clRoot = clRoot;
    this.ivClose = ivClose;
    this.topViewBg = topViewBg;
    this.tv1 = tv1;
    this.tvDressUpShop = tvDressUpShop;
    this.tvMyStorage = tvMyStorage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDressUpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout attributes produce no LayoutParams, and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDressUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. Adding happens below, and a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_dress_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDressUpBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the exception below names the first missing view.
    int id;
    missingId: {
      id = R.id.botton_view_bg;
      ShapeText bottonViewBg = rootView.findViewById(id);
      if (bottonViewBg == null) {
        break missingId;
      }

      // The root itself serves as clRoot without a lookup. A root that is not a ConstraintLayout
      // throws ClassCastException here, after botton_view_bg was found but before the remaining
      // ids are checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.top_view_bg;
      ShapeText topViewBg = rootView.findViewById(id);
      if (topViewBg == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_dress_up_shop;
      TextView tvDressUpShop = rootView.findViewById(id);
      if (tvDressUpShop == null) {
        break missingId;
      }

      id = R.id.tv_my_storage;
      TextView tvMyStorage = rootView.findViewById(id);
      if (tvMyStorage == null) {
        break missingId;
      }

      // clRoot and the first argument are the same object, so the constructor stores one reference
      // in two fields.
      return new DialogDressUpBinding((ConstraintLayout) rootView, bottonViewBg, clRoot, ivClose,
          topViewBg, tv1, tvDressUpShop, tvMyStorage);
    }
    // Example: a layout lacking tv_my_storage passes the five lookups before it, leaves id at
    // R.id.tv_my_storage, and yields a message ending in that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
