/*
 * Binds the activity_photo_album_list layout: a RecyclerView inside a SwipeRefreshLayout, a
 * toolbar and four text views, under a ConstraintLayout root. The inflate overloads create the
 * tree and call bind. bind resolves the seven IDs in sequence and throws naming the first missing
 * one. Otherwise it stores every view in final fields through the private constructor.
 */
package com.dorsavik.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.view.AutoToolbar;

/**
 * ViewBinding for {@code activity_photo_album_list}.
 */
public final class ActivityPhotoAlbumListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout swipe;

  /**
   * This binding looks up ID toolbar_title, not toolbar, so a layout that uses the plain toolbar
   * ID fails bind here.
   */
  @NonNull
  public final AutoToolbar toolbarTitle;

  @NonNull
  public final TextView tvBatch;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpload;

  /**
   * Private; bind calls it only once every view, including the root, is known to exist.
   */
  private ActivityPhotoAlbumListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvList, @NonNull SwipeRefreshLayout swipe,
      @NonNull AutoToolbar toolbarTitle, @NonNull TextView tvBatch, @NonNull TextView tvEdit,
      @NonNull TextView tvTitle, @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.swipe = swipe;
    this.toolbarTitle = toolbarTitle;
    this.tvBatch = tvBatch;
    this.tvEdit = tvEdit;
    this.tvTitle = tvTitle;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoAlbumListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoAlbumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachment off; a true attachToParent adds the root below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_photo_album_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoAlbumListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each lookup first records its ID in id, so a break reports exactly the failed one. For
    // example, if tv_edit is missing, rv_list, swipe, toolbar_title and tv_batch were found but
    // are dropped, and the message names tv_edit.
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = rootView.findViewById(id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AutoToolbar toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_batch;
      TextView tvBatch = rootView.findViewById(id);
      if (tvBatch == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = rootView.findViewById(id);
      if (tvUpload == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other type throws ClassCastException at
      // this cast.
      return new ActivityPhotoAlbumListBinding((ConstraintLayout) rootView, rvList, swipe,
          toolbarTitle, tvBatch, tvEdit, tvTitle, tvUpload);
    }
    // Only reached through a break, this builds the readable resource name of the missing ID for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
