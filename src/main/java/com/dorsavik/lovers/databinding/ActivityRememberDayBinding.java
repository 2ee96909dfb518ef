/*
 * Binds the views of the activity_remember_day layout to typed fields so callers reach them
 * without their own lookups. Both inflate overloads end in bind, which also accepts a root
 * inflated elsewhere. bind finds six child views by ID in a fixed order, casts the root to
 * ConstraintLayout and passes all of them to the private constructor. The fields are final, so a
 * binding keeps the views found when bind ran.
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
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.view.AutoToolbar;

public final class ActivityRememberDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ImageView ivWrite;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final Space space;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  private ActivityRememberDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTopBg, @NonNull ImageView ivWrite, @NonNull RecyclerView rvData,
      @NonNull Space space, @NonNull AutoToolbar toolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivTopBg = ivTopBg;
    this.ivWrite = ivWrite;
    this.rvData = rvData;
    this.space = space;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRememberDayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container supplies layout parameters for the root, and the root is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRememberDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach, so the returned
    // view is the layout root rather than the parent. If a parent is given, it only supplies
    // layout parameters, and it must be non-null when attachToParent is true or addView fails.
    View root = inflater.inflate(R.layout.activity_remember_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRememberDayBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one leaves the block and is reported.
    int id;
    // Because id is declared outside the labelled block, after a break it still holds the ID whose
    // lookup returned null. With iv_top_bg present but iv_write absent, the break comes at the
    // second lookup and the message names iv_write.
    missingId: {
      id = R.id.iv_top_bg;
      ImageView ivTopBg = rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.iv_write;
      ImageView ivWrite = rootView.findViewById(id);
      if (ivWrite == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = rootView.findViewById(id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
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

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups succeeded.
      return new ActivityRememberDayBinding((ConstraintLayout) rootView, ivTopBg, ivWrite, rvData,
          space, toolbar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
