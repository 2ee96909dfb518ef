/*
 * Maps the dialog_binding_success layout onto typed fields: an ImageView, a ShapeView from the
 * app's view package and three TextViews, all under a ConstraintLayout root. inflate creates the
 * tree and calls bind. bind resolves each ID, stops at the first one missing, and otherwise passes
 * every view to the private constructor.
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
import com.dorsavik.lovers.view.ShapeView;

public final class DialogBindingSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ShapeView sv1;

  @NonNull
  public final TextView tvEnter;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private DialogBindingSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ShapeView sv1, @NonNull TextView tvEnter,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.sv1 = sv1;
    this.tvEnter = tvEnter;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindingSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindingSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_binding_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindingSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.sv_1;
      // Cast to the app's ShapeView type; the layout must declare that class or a subclass under
      // sv_1, or the cast throws ClassCastException.
      ShapeView sv1 = (ShapeView) rootView.findViewById(id);
      if (sv1 == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      TextView tvEnter = (TextView) rootView.findViewById(id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = (TextView) rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself is cast only here, after all children were found. If the layout's top
      // element is not a ConstraintLayout, this throws ClassCastException rather than the
      // missing-ID NullPointerException.
      return new DialogBindingSuccessBinding((ConstraintLayout) rootView, ivIcon, sv1, tvEnter,
          tvMessage, tvTitle);
    }
    // The NullPointerException carries the resolved resource name instead of the raw integer, so
    // the log shows which ID the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
