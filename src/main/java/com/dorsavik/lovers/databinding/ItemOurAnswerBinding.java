/*
 * Binds the item_our_answer layout: two nested ConstraintLayouts, two ImageViews and six
 * TextViews, beneath a ConstraintLayout root. Callers get a binding from either inflate overload
 * or from bind on an existing view, and all routes run the ten lookups in declaration order inside
 * one labeled block. Every lookup must succeed before the constructor runs, so a binding never
 * exists with a null field. A failure names the first absent id.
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

public final class ItemOurAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consMe;

  @NonNull
  public final ConstraintLayout consTa;

  @NonNull
  public final ImageView ivLineVertical;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvMe;

  @NonNull
  public final TextView tvMyAnswer;

  @NonNull
  public final TextView tvTa;

  @NonNull
  public final TextView tvTaAnswer;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared and looked up as a TextView, so the view under view_bg must be a TextView or a
   * subclass.
   */
  @NonNull
  public final TextView viewBg;

  private ItemOurAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consMe, @NonNull ConstraintLayout consTa,
      @NonNull ImageView ivLineVertical, @NonNull ImageView ivRight, @NonNull TextView tvMe,
      @NonNull TextView tvMyAnswer, @NonNull TextView tvTa, @NonNull TextView tvTaAnswer,
      @NonNull TextView tvTitle, @NonNull TextView viewBg) {
    this.rootView = rootView;
    this.consMe = consMe;
    this.consTa = consTa;
    this.ivLineVertical = ivLineVertical;
    this.ivRight = ivRight;
    this.tvMe = tvMe;
    this.tvMyAnswer = tvMyAnswer;
    this.tvTa = tvTa;
    this.tvTaAnswer = tvTaAnswer;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOurAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent and does no attaching, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOurAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate detached so the returned view is the layout root even when a parent is given;
    // attaching is done by the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_our_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOurAnswerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cons_me;
      ConstraintLayout consMe = rootView.findViewById(id);
      if (consMe == null) {
        break missingId;
      }

      id = R.id.cons_ta;
      ConstraintLayout consTa = rootView.findViewById(id);
      if (consTa == null) {
        break missingId;
      }

      id = R.id.iv_line_vertical;
      ImageView ivLineVertical = rootView.findViewById(id);
      if (ivLineVertical == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_me;
      TextView tvMe = rootView.findViewById(id);
      if (tvMe == null) {
        break missingId;
      }

      id = R.id.tv_my_answer;
      TextView tvMyAnswer = rootView.findViewById(id);
      if (tvMyAnswer == null) {
        break missingId;
      }

      id = R.id.tv_ta;
      TextView tvTa = rootView.findViewById(id);
      if (tvTa == null) {
        break missingId;
      }

      id = R.id.tv_ta_answer;
      TextView tvTaAnswer = rootView.findViewById(id);
      if (tvTaAnswer == null) {
        break missingId;
      }

      // tv_title is also used in item_emote_common_layout; the lookup is scoped to this root, so
      // only this layout's title is found.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      TextView viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      return new ItemOurAnswerBinding((ConstraintLayout) rootView, consMe, consTa, ivLineVertical,
          ivRight, tvMe, tvMyAnswer, tvTa, tvTaAnswer, tvTitle, viewBg);
    }
    // Example: if every view but tv_ta_answer is present, id holds R.id.tv_ta_answer at the break
    // and the exception names it, while the two later lookups, tv_title and view_bg, never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
