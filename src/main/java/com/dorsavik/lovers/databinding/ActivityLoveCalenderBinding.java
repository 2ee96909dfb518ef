/*
 * Caches the sixteen required child views of the activity_love_calender layout, including a
 * RecyclerView, a SwipeRefreshLayout and the custom DoubleProgressView, alongside its
 * ConstraintLayout root. The inflate overloads create the tree and delegate to bind. bind resolves
 * each ID in declaration order and stops at the first one missing, throwing with that ID's
 * resource name. Otherwise it passes all the found views to the private constructor, which stores
 * them in final fields that never change afterwards.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.view.AutoToolbar;
import com.dorsavik.lovers.view.DoubleProgressView;
import com.dorsavik.lovers.view.ShapeText;

/**
 * ViewBinding for {@code activity_love_calender}.
 */
public final class ActivityLoveCalenderBinding implements ViewBinding {
  /**
   * This is the exact view given to bind, narrowed to ConstraintLayout, and getRoot is its only
   * accessor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consCalender;

  @NonNull
  public final DoubleProgressView doubleBar;

  @NonNull
  public final ImageView ivIssue;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivTopIcon;

  @NonNull
  public final RecyclerView rvDataCalenderData;

  /**
   * The type is androidx.legacy.widget.Space, so the layout element with ID space must be that
   * class; a different Space class makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final TextView tvCalenderYM;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWriteJournal;

  @NonNull
  public final ShapeText viewCalenderBottom;

  @NonNull
  public final TextView viewCalenderTop;

  /**
   * Private, so instances come only from bind, after all sixteen lookups succeeded.
   */
  private ActivityLoveCalenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consCalender, @NonNull DoubleProgressView doubleBar,
      @NonNull ImageView ivIssue, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull ImageView ivTopIcon, @NonNull RecyclerView rvDataCalenderData,
      @NonNull Space space, @NonNull SwipeRefreshLayout swipe, @NonNull AutoToolbar toolbar,
      @NonNull TextView tvCalenderYM, @NonNull TextView tvTip, @NonNull TextView tvTitle,
      @NonNull TextView tvWriteJournal, @NonNull ShapeText viewCalenderBottom,
      @NonNull TextView viewCalenderTop) {
    this.rootView = rootView;
    this.consCalender = consCalender;
    this.doubleBar = doubleBar;
    this.ivIssue = ivIssue;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivTopIcon = ivTopIcon;
    this.rvDataCalenderData = rvDataCalenderData;
    this.space = space;
    this.swipe = swipe;
    this.toolbar = toolbar;
    this.tvCalenderYM = tvCalenderYM;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvWriteJournal = tvWriteJournal;
    this.viewCalenderBottom = viewCalenderBottom;
    this.viewCalenderTop = viewCalenderTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoveCalenderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the returned root has no layout params from a parent
    // and no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoveCalenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; parent only supplies layout params, and the actual add happens
    // below. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_love_calender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the add, so a missing view throws after the root has already joined
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLoveCalenderBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step sets id just before its lookup, which makes the break leave id pointing at the
    // missing view. With fifteen views present but view_calender_top absent, all sixteen lookups
    // run and the message names view_calender_top.
    missingId: {
      id = R.id.cons_calender;
      // findViewById searches the root and all its descendants. Each local's declared type acts as
      // a cast, so a view found under the right ID but with a different class throws
      // ClassCastException rather than breaking.
      ConstraintLayout consCalender = rootView.findViewById(id);
      if (consCalender == null) {
        break missingId;
      }

      id = R.id.double_bar;
      DoubleProgressView doubleBar = rootView.findViewById(id);
      if (doubleBar == null) {
        break missingId;
      }

      id = R.id.iv_issue;
      ImageView ivIssue = rootView.findViewById(id);
      if (ivIssue == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_top_icon;
      ImageView ivTopIcon = rootView.findViewById(id);
      if (ivTopIcon == null) {
        break missingId;
      }

      id = R.id.rv_data_calender_data;
      RecyclerView rvDataCalenderData = rootView.findViewById(id);
      if (rvDataCalenderData == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = rootView.findViewById(id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_calender_y_m;
      TextView tvCalenderYM = rootView.findViewById(id);
      if (tvCalenderYM == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_write_journal;
      TextView tvWriteJournal = rootView.findViewById(id);
      if (tvWriteJournal == null) {
        break missingId;
      }

      id = R.id.view_calender_bottom;
      ShapeText viewCalenderBottom = rootView.findViewById(id);
      if (viewCalenderBottom == null) {
        break missingId;
      }

      id = R.id.view_calender_top;
      TextView viewCalenderTop = rootView.findViewById(id);
      if (viewCalenderTop == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws after all children were
      // found.
      return new ActivityLoveCalenderBinding((ConstraintLayout) rootView, consCalender, doubleBar,
          ivIssue, ivLeft, ivRight, ivTopIcon, rvDataCalenderData, space, swipe, toolbar,
          tvCalenderYM, tvTip, tvTitle, tvWriteJournal, viewCalenderBottom, viewCalenderTop);
    }
    // Runs only after a break, converting the int ID into its package:type/entry resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
