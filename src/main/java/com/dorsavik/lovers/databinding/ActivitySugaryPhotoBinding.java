/*
 * Binds the ten child views of the activity_sugary_photo layout to final fields alongside the
 * ConstraintLayout root; they include a progress bar, a swipe-refresh container and a photo list.
 * Inflating through either overload ends in bind, which searches for each child by ID in a fixed
 * order. It throws NullPointerException naming the first one it misses; otherwise it constructs
 * the binding, whose fields never change afterwards.
 */
package com.dorsavik.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.view.AutoToolbar;
import com.dorsavik.lovers.view.ShapeText;

public final class ActivitySugaryPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under R.id.bg but typed as ShapeText, so bind fails with ClassCastException if that
   * ID belongs to a view of another class.
   */
  @NonNull
  public final ShapeText bg;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final Space space;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final TextView tvCapacity;

  @NonNull
  public final TextView tvTitle;

  /**
   * Positional arguments with repeated types, such as ivImage and ivTopBg or tvCapacity and
   * tvTitle, would compile if swapped, so the order must stay aligned with bind.
   */
  private ActivitySugaryPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeText bg,
      @NonNull ImageView ivImage, @NonNull ImageView ivTopBg, @NonNull ProgressBar progress,
      @NonNull RecyclerView rvPhoto, @NonNull Space space, @NonNull SwipeRefreshLayout swipe,
      @NonNull AutoToolbar toolbar, @NonNull TextView tvCapacity, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bg = bg;
    this.ivImage = ivImage;
    this.ivTopBg = ivTopBg;
    this.progress = progress;
    this.rvPhoto = rvPhoto;
    this.space = space;
    this.swipe = swipe;
    this.toolbar = toolbar;
    this.tvCapacity = tvCapacity;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySugaryPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with attachToParent false; no container layout
    // parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySugaryPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false in this call so the layout root, not parent, comes back. With
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_sugary_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySugaryPhotoBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one leaves the block and is reported.
    int id;
    // Each null lookup breaks out before the constructor call. For instance, a missing progress
    // stops at the fourth of ten lookups, leaving R.id.progress in id for the message.
    missingId: {
      id = R.id.bg;
      ShapeText bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rv_photo;
      RecyclerView rvPhoto = rootView.findViewById(id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = rootView.findViewById(id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_capacity;
      TextView tvCapacity = rootView.findViewById(id);
      if (tvCapacity == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only once every lookup has found its view; the root must be a ConstraintLayout for
      // this cast to succeed.
      return new ActivitySugaryPhotoBinding((ConstraintLayout) rootView, bg, ivImage, ivTopBg,
          progress, rvPhoto, space, swipe, toolbar, tvCapacity, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
