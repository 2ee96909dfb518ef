/*
 * Exposes the dialog_select_mood layout as typed fields: a negative TextView, a positive
 * ShapeText, the rv_mood list and a title text, plus the ConstraintLayout root. Inflation funnels
 * into bind. bind resolves each child by id and either returns a fully populated binding or throws
 * naming the first missing id.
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
import com.dorsavik.lovers.view.ShapeText;

public final class DialogSelectMoodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView negative;

  @NonNull
  public final ShapeText positive;

  @NonNull
  public final RecyclerView rvMood;

  @NonNull
  public final TextView tvTitleText;

  private DialogSelectMoodBinding(@NonNull ConstraintLayout root, @NonNull TextView negative,
      @NonNull ShapeText positive, @NonNull RecyclerView rvMood, @NonNull TextView tvTitleText) {
    this.root = root;
    this.negative = negative;
    this.positive = positive;
    this.rvMood = rvMood;
    this.tvTitleText = tvTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSelectMoodBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout attributes are not turned into layout parameters
    // and the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_mood, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectMoodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters for error reporting: negative, positive, rv_mood, then tv_title_text. For
      // example, a layout lacking both rv_mood and tv_title_text reports rv_mood.
      id = R.id.negative;
      TextView negative = rootView.findViewById(id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      ShapeText positive = rootView.findViewById(id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.rv_mood;
      RecyclerView rvMood = rootView.findViewById(id);
      if (rvMood == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      TextView tvTitleText = rootView.findViewById(id);
      if (tvTitleText == null) {
        break missingId;
      }

      // The cast is unchecked, so a root that is not a ConstraintLayout raises ClassCastException
      // here, after every child was found.
      return new DialogSelectMoodBinding((ConstraintLayout) rootView, negative, positive, rvMood,
          tvTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
