/*
 * Binds the empty_photo_album_list layout into a holder of four required views plus the
 * ConstraintLayout root. inflate creates the tree without attaching it, optionally adds it to the
 * parent, then calls bind; bind can also be called directly on a tree inflated elsewhere. Each
 * child is looked up by id under the root in a fixed order, and the first one not found ends the
 * search with an exception naming it.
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

public final class EmptyPhotoAlbumListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView emptyEdit;

  @NonNull
  public final TextView emptyUpload;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvText;

  /**
   * Private, so instances come only from bind, which reaches this call only after every view was
   * found.
   */
  private EmptyPhotoAlbumListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView emptyEdit, @NonNull TextView emptyUpload, @NonNull ImageView iv,
      @NonNull TextView tvText) {
    this.rootLayout = rootLayout;
    this.emptyEdit = emptyEdit;
    this.emptyUpload = emptyUpload;
    this.iv = iv;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static EmptyPhotoAlbumListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyPhotoAlbumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, leaving that to addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.empty_photo_album_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyPhotoAlbumListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_edit;
      TextView emptyEdit = rootView.findViewById(id);
      if (emptyEdit == null) {
        break missingId;
      }

      id = R.id.empty_upload;
      TextView emptyUpload = rootView.findViewById(id);
      if (emptyUpload == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root of the wrong type
      // surfaces here as a ClassCastException.
      return new EmptyPhotoAlbumListBinding((ConstraintLayout) rootView, emptyEdit, emptyUpload, iv,
          tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
