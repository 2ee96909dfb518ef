/*
 * Gives typed access to the views of the empty_default layout: inflate builds the view tree and
 * hands it to bind, which looks up each required child by id and packs them into one immutable
 * holder. The root must be a ConstraintLayout, and emptyBg is that same root object rather than a
 * separate child. Lookups run in a fixed order and stop at the first missing id, whose resource
 * name goes into the thrown exception.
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

public final class EmptyDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Same object as rootLayout, because bind assigns the cast root view to both.
   */
  @NonNull
  public final ConstraintLayout emptyBg;

  @NonNull
  public final ShapeText emptyButton;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvEmpty;

  private EmptyDefaultBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout emptyBg,
      @NonNull ShapeText emptyButton, @NonNull ImageView ivEmpty, @NonNull TextView tvEmpty) {
    this.rootLayout = rootLayout;
    this.emptyBg = emptyBg;
    this.emptyButton = emptyButton;
    this.ivEmpty = ivEmpty;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static EmptyDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build layout parameters; attaching is
    // left to the addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.empty_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyDefaultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast happens before any lookup, so a root of another type fails with a
      // ClassCastException instead of the missing-view message.
      ConstraintLayout emptyBg = (ConstraintLayout) rootView;

      id = R.id.empty_button;
      ShapeText emptyButton = rootView.findViewById(id);
      if (emptyButton == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new EmptyDefaultBinding((ConstraintLayout) rootView, emptyBg, emptyButton, ivEmpty,
          tvEmpty);
    }
    // id still holds the last id tried: if empty_button is found but iv_empty is not, the message
    // ends with the qualified name of iv_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
