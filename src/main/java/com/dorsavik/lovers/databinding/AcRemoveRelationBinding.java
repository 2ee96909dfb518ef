/*
 * Inflates or wraps the ac_remove_relation layout and holds typed references to thirteen of its
 * views plus its ConstraintLayout root. Both inflate overloads end in bind, which looks each view
 * up by id beneath the root and passes them all to the private constructor, so an instance exists
 * only after every lookup has succeeded. When an id is absent, bind throws a NullPointerException
 * naming it rather than returning a partial binding. All references are final, so a binding stays
 * tied to the one view tree it was built from.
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
import com.dorsavik.lovers.view.AutoToolbar;
import com.dorsavik.lovers.view.ShapeText;
import com.dorsavik.lovers.view.ShapeView;

/**
 * A view binding for the layout {@link com.dorsavik.lovers.R.layout#ac_remove_relation}.
 */
public final class AcRemoveRelationBinding implements ViewBinding {

  /** The root view. */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ShapeView sv1;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final ShapeText tvNoRemove;

  @NonNull
  public final ShapeText tvRemove;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvXieyi;

  @NonNull
  public final ShapeText viewContent;

  private AcRemoveRelationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv1,
      @NonNull ImageView ivCheck, @NonNull ShapeView sv1, @NonNull AutoToolbar toolbar,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tvMessage, @NonNull ShapeText tvNoRemove, @NonNull ShapeText tvRemove,
      @NonNull TextView tvTitle, @NonNull TextView tvXieyi, @NonNull ShapeText viewContent) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.ivCheck = ivCheck;
    this.sv1 = sv1;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvMessage = tvMessage;
    this.tvNoRemove = tvNoRemove;
    this.tvRemove = tvRemove;
    this.tvTitle = tvTitle;
    this.tvXieyi = tvXieyi;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcRemoveRelationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcRemoveRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout params; attaching is kept false so
    // inflate returns the layout root itself rather than the parent, and bind then treats that as
    // the ConstraintLayout root.
    View root = inflater.inflate(R.layout.ac_remove_relation, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent set to true fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcRemoveRelationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // findViewById searches the root and all its descendants, so nested views are found; if two
    // views share an id, the first in traversal order is taken.
    missingId: {
      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.sv_1;
      ShapeView sv1 = rootView.findViewById(id);
      if (sv1 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_no_remove;
      ShapeText tvNoRemove = rootView.findViewById(id);
      if (tvNoRemove == null) {
        break missingId;
      }

      id = R.id.tv_remove;
      ShapeText tvRemove = rootView.findViewById(id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_xieyi;
      TextView tvXieyi = rootView.findViewById(id);
      if (tvXieyi == null) {
        break missingId;
      }

      id = R.id.view_content;
      ShapeText viewContent = rootView.findViewById(id);
      if (viewContent == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's top element is not a ConstraintLayout, even
      // though every lookup passed.
      return new AcRemoveRelationBinding((ConstraintLayout) rootView, iv1, ivCheck, sv1, toolbar,
          tv1, tv2, tv3, tvMessage, tvNoRemove, tvRemove, tvTitle, tvXieyi, viewContent);
    }
    // Only the first gap in lookup order is reported: with both tv2 and tv_title absent, the
    // message names tv2, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
