/*
 * Inflates dialog_long_click_speak and holds its root ConstraintLayout with the two views the
 * dialog uses. Both inflate overloads lead to bind, which looks up the required views by ID. bind
 * fails with the name of the first view it cannot find.
 */
package com.dorsavik.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.view.ShapeText;

/**
 * Binds dialog_long_click_speak: flHeart and tvLongClick are required.
 */
public final class DialogLongClickSpeakBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flHeart;

  @NonNull
  public final ShapeText tvLongClick;

  private DialogLongClickSpeakBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flHeart, @NonNull ShapeText tvLongClick) {
    this.rootView = rootView;
    this.flHeart = flHeart;
    this.tvLongClick = tvLongClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLongClickSpeakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLongClickSpeakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent's layout params still apply. It is added by hand
    // below, and attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.dialog_long_click_speak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLongClickSpeakBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The labeled block lets each lookup jump to one shared error path; only a full match reaches
    // the return.
    missingId: {
      id = R.id.fl_heart;
      FrameLayout flHeart = rootView.findViewById(id);
      if (flHeart == null) {
        break missingId;
      }

      id = R.id.tv_long_click;
      ShapeText tvLongClick = rootView.findViewById(id);
      if (tvLongClick == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other view type throws ClassCastException here.
      return new DialogLongClickSpeakBinding((ConstraintLayout) rootView, flHeart, tvLongClick);
    }
    // The resource name makes the error readable, for example the name of tv_long_click instead of
    // its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
