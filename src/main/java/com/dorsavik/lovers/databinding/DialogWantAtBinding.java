/*
 * Holds typed references to the views of the dialog_want_at layout, including a RecyclerView and
 * two ShapeText views. Both inflate methods build the tree and hand it to bind, the single place
 * that finds the views and calls the private constructor. A binding exists only when all six views
 * were found, so its fields can be read without null checks.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.view.ShapeText;
import com.dorsavik.lovers.view.ShapeView;

public final class DialogWantAtBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as ConstraintLayout rather than View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ShapeText negative;

  @NonNull
  public final ShapeText positive;

  @NonNull
  public final RecyclerView recycle;

  @NonNull
  public final ShapeView sv1;

  @NonNull
  public final TextView tvTitle;

  private DialogWantAtBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ShapeText negative, @NonNull ShapeText positive, @NonNull RecyclerView recycle,
      @NonNull ShapeView sv1, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.negative = negative;
    this.positive = positive;
    this.recycle = recycle;
    this.sv1 = sv1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWantAtBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout attributes into layout params,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWantAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached means the returned root is the layout's own view, not the parent, which
    // bind needs for its cast. The parent is then added to only on request.
    View root = inflater.inflate(R.layout.dialog_want_at, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Six lookups run in order. If negative or positive is found as something other than ShapeText,
   * it fails with ClassCastException, not the missing-view error.
   */
  @NonNull
  public static DialogWantAtBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.negative;
      ShapeText negative = rootView.findViewById(id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      ShapeText positive = rootView.findViewById(id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.recycle;
      RecyclerView recycle = rootView.findViewById(id);
      if (recycle == null) {
        break missingId;
      }

      id = R.id.sv_1;
      ShapeView sv1 = rootView.findViewById(id);
      if (sv1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogWantAtBinding((ConstraintLayout) rootView, ivIcon, negative, positive,
          recycle, sv1, tvTitle);
    }
    // Example: if iv_icon is absent, the very first lookup fails, so id is R.id.iv_icon and no
    // other id is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
