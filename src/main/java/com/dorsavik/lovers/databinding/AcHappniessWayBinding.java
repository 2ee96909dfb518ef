/*
 * Gives typed access to the eleven child views of the ac_happniess_way layout and to its
 * ConstraintLayout root. inflate creates the views and bind gathers them by ID. If any one is
 * absent, bind throws with that ID's resource name instead of returning a partly filled binding.
 * The fields are final and public, so screens read the views straight off the binding.
 */
package com.dorsavik.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.view.AutoToolbar;
import com.dorsavik.lovers.view.ShapeText;

public final class AcHappniessWayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeText bg;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recycle;

  @NonNull
  public final Space space;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvCapacity;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only from bind, which guarantees every argument is a non-null view found under the
   * root.
   */
  private AcHappniessWayBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeText bg,
      @NonNull ImageView ivImage, @NonNull ImageView ivTopBg, @NonNull ProgressBar progress,
      @NonNull RecyclerView recycle, @NonNull Space space, @NonNull SwipeRefreshLayout swipe,
      @NonNull AutoToolbar toolbar, @NonNull TextView tvAll, @NonNull TextView tvCapacity,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bg = bg;
    this.ivImage = ivImage;
    this.ivTopBg = ivTopBg;
    this.progress = progress;
    this.recycle = recycle;
    this.space = space;
    this.swipe = swipe;
    this.toolbar = toolbar;
    this.tvAll = tvAll;
    this.tvCapacity = tvCapacity;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcHappniessWayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the caller is responsible for attaching getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcHappniessWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater never attaches the view; the explicit
    // addView below does that when requested.
    View root = inflater.inflate(R.layout.ac_happniess_way, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcHappniessWayBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress, which the error path uses to name the missing view.
    int id;
    // A null lookup leaves this block early and skips the return. Order matters for the message:
    // with both progress and swipe missing, progress is reported.
    missingId: {
      id = R.id.bg;
      ShapeText bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycle;
      RecyclerView recycle = rootView.findViewById(id);
      if (recycle == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.swipe;
      // The typed assignment also checks the class, so a view with this ID that is not a
      // SwipeRefreshLayout throws ClassCastException.
      SwipeRefreshLayout swipe = rootView.findViewById(id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_capacity;
      TextView tvCapacity = rootView.findViewById(id);
      if (tvCapacity == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root assumes the layout's outermost element is a ConstraintLayout.
      return new AcHappniessWayBinding((ConstraintLayout) rootView, bg, ivImage, ivTopBg, progress,
          recycle, space, swipe, toolbar, tvAll, tvCapacity, tvTitle);
    }
    // Resolves the failing ID to its resource name, which is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
