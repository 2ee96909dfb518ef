/*
 * Binds the activity_our_answer layout: a RecyclerView, a toolbar, a ComposeTextView, two plain
 * TextViews and a ShapeText under a ConstraintLayout root. inflate builds the tree and calls bind.
 * bind looks up the six IDs in order and throws with the name of the first missing one. Otherwise
 * it stores them through the private constructor in final fields.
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
import com.dorsavik.lovers.view.ComposeTextView;
import com.dorsavik.lovers.view.ShapeText;

/**
 * ViewBinding for {@code activity_our_answer}.
 */
public final class ActivityOurAnswerBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to ConstraintLayout, and it is returned by
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvQuestionDesc;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final ComposeTextView tvTacitValue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ShapeText viewBg;

  /**
   * Only bind calls this, once every lookup is non-null.
   */
  private ActivityOurAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvQuestionDesc, @NonNull AutoToolbar toolbar, @NonNull TextView tv1,
      @NonNull ComposeTextView tvTacitValue, @NonNull TextView tvTitle, @NonNull ShapeText viewBg) {
    this.rootView = rootView;
    this.rvQuestionDesc = rvQuestionDesc;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tvTacitValue = tvTacitValue;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOurAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOurAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachment off so that bind can see the tree before any add; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_our_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOurAnswerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Because id is overwritten before each lookup, a break leaves it naming the failed lookup.
    // For example, if tv_tacit_value is missing, rv_question_desc, toolbar and tv_1 were found but
    // are dropped, and the error names tv_tacit_value.
    missingId: {
      id = R.id.rv_question_desc;
      RecyclerView rvQuestionDesc = rootView.findViewById(id);
      if (rvQuestionDesc == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_tacit_value;
      ComposeTextView tvTacitValue = rootView.findViewById(id);
      if (tvTacitValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      ShapeText viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new ActivityOurAnswerBinding((ConstraintLayout) rootView, rvQuestionDesc, toolbar,
          tv1, tvTacitValue, tvTitle, viewBg);
    }
    // Only reached via a break; getResourceName yields the full resource name of the missing ID
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
