/*
 * Binds the base_waiting_progress_toast layout, whose root is a LinearLayout holding two
 * ImageViews, ivLoading1 and ivLoading2. Both inflate overloads end in bind. bind finds the two
 * images in order and throws NullPointerException naming the first absent id, so a built binding
 * never has a null field.
 */
package com.dorsavik.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;

public final class BaseWaitingProgressToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLoading1;

  @NonNull
  public final ImageView ivLoading2;

  private BaseWaitingProgressToastBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLoading1, @NonNull ImageView ivLoading2) {
    this.rootView = rootView;
    this.ivLoading1 = ivLoading1;
    this.ivLoading2 = ivLoading2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseWaitingProgressToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseWaitingProgressToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // needs to cast. Attaching is left to the explicit addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.base_waiting_progress_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseWaitingProgressToastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_loading1;
      ImageView ivLoading1 = rootView.findViewById(id);
      if (ivLoading1 == null) {
        break missingId;
      }

      id = R.id.iv_loading2;
      ImageView ivLoading2 = rootView.findViewById(id);
      if (ivLoading2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout, the type
      // getRoot declares.
      return new BaseWaitingProgressToastBinding((LinearLayout) rootView, ivLoading1, ivLoading2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
