/*
 * Binds R.layout.item_build_version_pic to its root ConstraintLayout and three child views: ivAdd,
 * ivDelete and ivImage. inflate builds the view tree, optionally adds it to a parent, and calls
 * bind. bind looks up the children in the order add, delete, image and throws a
 * NullPointerException naming the first id it cannot find. Otherwise it calls the private
 * constructor, so every field of a returned binding is non-null.
 */
package com.dorsavik.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.view.CusImageView;

public final class ItemBuildVersionPicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final CusImageView ivImage;

  private ItemBuildVersionPicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivDelete, @NonNull CusImageView ivImage) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivDelete = ivDelete;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuildVersionPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuildVersionPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the parent only supplies LayoutParams. Attaching, when
    // requested, is done by the addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_build_version_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuildVersionPicBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = (ImageView) rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_image;
      // The cast assumes the layout declares iv_image as a CusImageView. A view of any other type
      // gives a ClassCastException rather than the missing-id error.
      CusImageView ivImage = (CusImageView) rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      return new ItemBuildVersionPicBinding((ConstraintLayout) rootView, ivAdd, ivDelete, ivImage);
    }
    // Example: if iv_add and iv_delete are found but iv_image is not, id still holds
    // R.id.iv_image, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
