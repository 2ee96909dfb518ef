/*
 * Holds the item_recommend_code layout's ConstraintLayout root and its single ShapeText with id
 * tv_code. Every path builds the holder through bind, which throws a NullPointerException naming
 * tv_code if the view is absent. Callers therefore never receive a binding with a null field.
 */
package com.dorsavik.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.view.ShapeText;

public final class ItemRecommendCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeText tvCode;

  private ItemRecommendCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeText tvCode) {
    this.rootView = rootView;
    this.tvCode = tvCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the root's XML layout params be honoured
    // without adding it yet.
    View root = inflater.inflate(R.layout.item_recommend_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_code;
      // findViewById is generic, so assigning to ShapeText casts the result. A view with this id
      // of another type fails with a ClassCastException rather than a null.
      ShapeText tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      return new ItemRecommendCodeBinding((ConstraintLayout) rootView, tvCode);
    }
    // getResourceName throws if the id is unknown to these resources, which would replace the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
