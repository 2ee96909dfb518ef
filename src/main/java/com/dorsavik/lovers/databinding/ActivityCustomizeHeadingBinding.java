/*
 * Holds typed references to the views of the activity_customize_heading layout: a heading field,
 * four answer fields, a progress bar, a toolbar and three text views. Both inflate overloads build
 * the view tree and hand its root to bind. bind looks up each required ID in a fixed order and
 * either builds the binding or throws, naming the first ID it could not find. Every field is
 * assigned once in the private constructor, so a binding stays tied to the single tree it was
 * built from.
 */
package com.dorsavik.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.view.AutoToolbar;
import com.dorsavik.lovers.view.ComposeTextView;
import com.dorsavik.lovers.view.ShapeText;

/**
 * ViewBinding for {@code activity_customize_heading}.
 */
public final class ActivityCustomizeHeadingBinding implements ViewBinding {
  /**
   * This is the exact view passed to bind, cast to ConstraintLayout, and it is exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consHeading;

  @NonNull
  public final EditText edtAnswer1;

  @NonNull
  public final EditText edtAnswer2;

  @NonNull
  public final EditText edtAnswer3;

  @NonNull
  public final EditText edtAnswer4;

  @NonNull
  public final EditText edtHeading;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final ShapeText tvBack;

  @NonNull
  public final ComposeTextView tvHeadingNumber;

  @NonNull
  public final ShapeText tvSave;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after every lookup returned non-null, which is what lets each
   * field be marked NonNull.
   */
  private ActivityCustomizeHeadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consHeading, @NonNull EditText edtAnswer1,
      @NonNull EditText edtAnswer2, @NonNull EditText edtAnswer3, @NonNull EditText edtAnswer4,
      @NonNull EditText edtHeading, @NonNull ProgressBar pb, @NonNull AutoToolbar toolbar,
      @NonNull ShapeText tvBack, @NonNull ComposeTextView tvHeadingNumber,
      @NonNull ShapeText tvSave, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.consHeading = consHeading;
    this.edtAnswer1 = edtAnswer1;
    this.edtAnswer2 = edtAnswer2;
    this.edtAnswer3 = edtAnswer3;
    this.edtAnswer4 = edtAnswer4;
    this.edtHeading = edtHeading;
    this.pb = pb;
    this.toolbar = toolbar;
    this.tvBack = tvBack;
    this.tvHeadingNumber = tvHeadingNumber;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomizeHeadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomizeHeadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it, but attachment is always
    // false here so the branch below controls adding; attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_customize_heading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so if a required view is missing the exception is thrown while the
    // root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCustomizeHeadingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step writes id before its lookup, so after a break id holds the ID that came back null.
    // For example, if edt_answer_3 is absent, the three views already found are discarded and the
    // message below names edt_answer_3.
    missingId: {
      id = R.id.cons_heading;
      ConstraintLayout consHeading = rootView.findViewById(id);
      if (consHeading == null) {
        break missingId;
      }

      id = R.id.edt_answer_1;
      EditText edtAnswer1 = rootView.findViewById(id);
      if (edtAnswer1 == null) {
        break missingId;
      }

      id = R.id.edt_answer_2;
      EditText edtAnswer2 = rootView.findViewById(id);
      if (edtAnswer2 == null) {
        break missingId;
      }

      id = R.id.edt_answer_3;
      EditText edtAnswer3 = rootView.findViewById(id);
      if (edtAnswer3 == null) {
        break missingId;
      }

      id = R.id.edt_answer_4;
      EditText edtAnswer4 = rootView.findViewById(id);
      if (edtAnswer4 == null) {
        break missingId;
      }

      id = R.id.edt_heading;
      EditText edtHeading = rootView.findViewById(id);
      if (edtHeading == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_back;
      ShapeText tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_heading_number;
      ComposeTextView tvHeadingNumber = rootView.findViewById(id);
      if (tvHeadingNumber == null) {
        break missingId;
      }

      id = R.id.tv_save;
      ShapeText tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException, even when
      // every child was found.
      return new ActivityCustomizeHeadingBinding((ConstraintLayout) rootView, consHeading,
          edtAnswer1, edtAnswer2, edtAnswer3, edtAnswer4, edtHeading, pb, toolbar, tvBack,
          tvHeadingNumber, tvSave, tvTitle);
    }
    // Reached only through a break; getResourceName turns the int ID into its full
    // package:type/entry name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
