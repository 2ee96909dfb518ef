/*
 * Binds the item_soul_road layout: a space, date, score, "see" and title text, and a view_bg view.
 * Each inflate overload inflates the layout and hands the tree to bind. bind looks up the six
 * children in a fixed order and, if all are found, wraps them with the ConstraintLayout root in an
 * immutable holder. A null lookup ends binding with a NullPointerException that names the first
 * missing id.
 */
package com.dorsavik.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.view.ComposeTextView;

public final class ItemSoulRoadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final ComposeTextView tvScore;

  @NonNull
  public final TextView tvSee;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView viewBg;

  private ItemSoulRoadBinding(@NonNull ConstraintLayout rootView, @NonNull Space space,
      @NonNull TextView tvDate, @NonNull ComposeTextView tvScore, @NonNull TextView tvSee,
      @NonNull TextView tvTitle, @NonNull TextView viewBg) {
    this.rootView = rootView;
    this.space = space;
    this.tvDate = tvDate;
    this.tvScore = tvScore;
    this.tvSee = tvSee;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSoulRoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSoulRoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false while still passing the parent keeps the parent's layout
    // params on the root. The root is then attached by addView only when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_soul_road, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoulRoadBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a break leaves this block it holds the id of
    // the lookup that returned null. For example, a missing tv_score leaves R.id.tv_score, and
    // tv_see, tv_title and view_bg are never looked up.
    missingId: {
      id = R.id.space;
      Space space = (Space) rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_score;
      // The score view must be a ComposeTextView; a view of another class under tv_score throws
      // ClassCastException instead of being reported missing.
      ComposeTextView tvScore = (ComposeTextView) rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_see;
      TextView tvSee = (TextView) rootView.findViewById(id);
      if (tvSee == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      // view_bg is stored and cast as a TextView, so the layout must declare a TextView or a
      // subclass under this id.
      TextView viewBg = (TextView) rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException once all six
      // children are found.
      return new ItemSoulRoadBinding((ConstraintLayout) rootView, space, tvDate, tvScore, tvSee,
          tvTitle, viewBg);
    }
    // The message uses the resource's full name, obtained from the view's Resources, rather than
    // the raw int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
