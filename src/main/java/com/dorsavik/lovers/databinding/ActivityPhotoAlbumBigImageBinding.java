/*
 * Binds the activity_photo_album_big_image layout: a generic background view, a button container,
 * an image view, a toolbar and three text views. The inflate overloads produce the tree and
 * delegate to bind. bind walks the seven IDs in order, throwing with the name of the first absent
 * one, or stores them all via the private constructor. The fields are final and set only there.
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

/**
 * ViewBinding for {@code activity_photo_album_big_image}.
 */
public final class ActivityPhotoAlbumBigImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any view class under ID bg satisfies the lookup; only its presence
   * is checked.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final ConstraintLayout consButton;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvSetTheCover;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind after all seven lookups succeed, which is what justifies every NonNull
   * annotation.
   */
  private ActivityPhotoAlbumBigImageBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull ConstraintLayout consButton, @NonNull ImageView ivImage,
      @NonNull AutoToolbar toolbar, @NonNull TextView tvDelete, @NonNull TextView tvSetTheCover,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bg = bg;
    this.consButton = consButton;
    this.ivImage = ivImage;
    this.toolbar = toolbar;
    this.tvDelete = tvDelete;
    this.tvSetTheCover = tvSetTheCover;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoAlbumBigImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoAlbumBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; parent only shapes layout params, and adding
    // is done explicitly below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_photo_album_big_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoAlbumBigImageBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is updated before every lookup, so on break it identifies the missing view. If
    // tv_set_the_cover is absent, the earlier five views found are discarded and the exception
    // names tv_set_the_cover.
    missingId: {
      id = R.id.bg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.cons_button;
      ConstraintLayout consButton = rootView.findViewById(id);
      if (consButton == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_set_the_cover;
      TextView tvSetTheCover = rootView.findViewById(id);
      if (tvSetTheCover == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's top element
      // is another type.
      return new ActivityPhotoAlbumBigImageBinding((ConstraintLayout) rootView, bg, consButton,
          ivImage, toolbar, tvDelete, tvSetTheCover, tvTitle);
    }
    // Executed only after a break; the int ID becomes a package:type/entry name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
