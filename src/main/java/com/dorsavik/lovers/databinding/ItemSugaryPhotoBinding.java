/*
 * Binds the item_sugary_photo layout. Each inflate overload creates the tree and passes it to
 * bind. bind resolves the cover image, the photo count and the photo name by id, in that order,
 * and wraps them with the ConstraintLayout root. The first child that cannot be found stops
 * binding with a NullPointerException that names its id.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.dorsavik.lovers.R;
import com.dorsavik.lovers.view.ShapeText;

public final class ItemSugaryPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivTheCover;

  @NonNull
  public final ShapeText tvPhotoCount;

  @NonNull
  public final TextView tvPhotoName;

  private ItemSugaryPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivTheCover, @NonNull ShapeText tvPhotoCount,
      @NonNull TextView tvPhotoName) {
    this.rootView = rootView;
    this.ivTheCover = ivTheCover;
    this.tvPhotoCount = tvPhotoCount;
    this.tvPhotoName = tvPhotoName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSugaryPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSugaryPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built against the parent but left detached; it is added only when attachToParent
    // is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_sugary_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSugaryPhotoBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup lands after this block with id on the lookup that failed. If
    // tv_photo_count is missing, the error names tv_photo_count and tv_photo_name is skipped.
    missingId: {
      id = R.id.iv_the_cover;
      // The cover is cast to Material's ShapeableImageView, so a plain ImageView under
      // iv_the_cover throws ClassCastException.
      ShapeableImageView ivTheCover = (ShapeableImageView) rootView.findViewById(id);
      if (ivTheCover == null) {
        break missingId;
      }

      id = R.id.tv_photo_count;
      ShapeText tvPhotoCount = (ShapeText) rootView.findViewById(id);
      if (tvPhotoCount == null) {
        break missingId;
      }

      id = R.id.tv_photo_name;
      TextView tvPhotoName = (TextView) rootView.findViewById(id);
      if (tvPhotoName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three children are found.
      return new ItemSugaryPhotoBinding((ConstraintLayout) rootView, ivTheCover, tvPhotoCount,
          tvPhotoName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
