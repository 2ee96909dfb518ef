/*
 * Binds the activity_soul_road layout's RecyclerView, toolbar and title text to final fields, with
 * the ConstraintLayout root kept for getRoot. Both inflate overloads funnel into bind, which looks
 * up the three children and throws for the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.view.AutoToolbar;

public final class ActivitySoulRoadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  private ActivitySoulRoadBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvData, @NonNull AutoToolbar toolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvData = rvData;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoulRoadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root carries no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoulRoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout itself; attaching is done below so the layout root is
    // returned, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_soul_road, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoulRoadBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one leaves the block and is reported.
    int id;
    // If both rv_data and tv_title are absent, only rv_data is reported, since the break at the
    // first lookup skips the other two.
    missingId: {
      id = R.id.rv_data;
      RecyclerView rvData = rootView.findViewById(id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivitySoulRoadBinding((ConstraintLayout) rootView, rvData, toolbar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
