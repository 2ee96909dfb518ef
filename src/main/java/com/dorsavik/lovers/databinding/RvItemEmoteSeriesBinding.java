/*
 * Binds the rv_item_emote_series layout, exposing its ConstraintLayout root both via getRoot() and
 * as consRoot, along with the required ImageView ivIcon. Inflation creates the tree and hands it
 * to bind, which looks up ivIcon by ID. A missing ivIcon yields a NullPointerException naming its
 * resource.
 */
package com.dorsavik.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;

public final class RvItemEmoteSeriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consRoot;

  @NonNull
  public final ImageView ivIcon;

  private RvItemEmoteSeriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consRoot, @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.consRoot = consRoot;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemEmoteSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemEmoteSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here, and the attachToParent check below
    // does the attaching and needs that parent to be non-null.
    View root = inflater.inflate(R.layout.rv_item_emote_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemEmoteSeriesBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // consRoot is the root object itself, not a separate child, so getRoot() and consRoot always
      // refer to the same view.
      ConstraintLayout consRoot = (ConstraintLayout) rootView;

      return new RvItemEmoteSeriesBinding((ConstraintLayout) rootView, consRoot, ivIcon);
    }
    // This line runs only after the break, with id still set to iv_icon, the sole lookup in bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
