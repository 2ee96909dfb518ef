/*
 * Binds the dialog_create_photo_album layout, exposing an EditText and three TextViews together
 * with the ConstraintLayout root. The inflate path and a direct bind call both end in bind. bind
 * locates each child by ID and either constructs the binding or reports the first absent ID.
 */
package com.dorsavik.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;

public final class DialogCreatePhotoAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as EditText, so callers can read input with getText without a cast; the layout must
   * declare an EditText or subclass under edi_name.
   */
  @NonNull
  public final EditText ediName;

  @NonNull
  public final TextView negative;

  @NonNull
  public final TextView positive;

  @NonNull
  public final TextView tvTitleText;

  private DialogCreatePhotoAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText ediName, @NonNull TextView negative, @NonNull TextView positive,
      @NonNull TextView tvTitleText) {
    this.rootView = rootView;
    this.ediName = ediName;
    this.negative = negative;
    this.positive = positive;
    this.tvTitleText = tvTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreatePhotoAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, addView adds the root as the last child of parent, after inflation
   * and before the views are bound.
   */
  @NonNull
  public static DialogCreatePhotoAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_create_photo_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreatePhotoAlbumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edi_name;
      EditText ediName = (EditText) rootView.findViewById(id);
      if (ediName == null) {
        break missingId;
      }

      id = R.id.negative;
      TextView negative = (TextView) rootView.findViewById(id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      TextView positive = (TextView) rootView.findViewById(id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      TextView tvTitleText = (TextView) rootView.findViewById(id);
      if (tvTitleText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The root cast assumes the layout's top
      // element is a ConstraintLayout.
      return new DialogCreatePhotoAlbumBinding((ConstraintLayout) rootView, ediName, negative,
          positive, tvTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
