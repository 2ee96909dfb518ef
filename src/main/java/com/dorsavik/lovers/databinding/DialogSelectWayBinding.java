/*
 * Holds the views of the dialog_select_way layout: negative and positive text views, the rv_way
 * list, a title text and the ConstraintLayout root. Both inflate overloads end in bind. bind looks
 * up the four ids on the root in a fixed order and returns a binding only when all are present;
 * otherwise it throws.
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

public final class DialogSelectWayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView negative;

  @NonNull
  public final TextView positive;

  @NonNull
  public final RecyclerView rvWay;

  @NonNull
  public final TextView tvTitleText;

  private DialogSelectWayBinding(@NonNull ConstraintLayout root, @NonNull TextView negative,
      @NonNull TextView positive, @NonNull RecyclerView rvWay, @NonNull TextView tvTitleText) {
    this.root = root;
    this.negative = negative;
    this.positive = positive;
    this.rvWay = rvWay;
    this.tvTitleText = tvTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSelectWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters at this step. Attaching is a separate addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectWayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.negative;
      TextView negative = rootView.findViewById(id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      TextView positive = rootView.findViewById(id);
      if (positive == null) {
        break missingId;
      }

      // Example: with negative and positive found but rv_way missing, id becomes R.id.rv_way,
      // tv_title_text is skipped, and the thrown message names rv_way.
      id = R.id.rv_way;
      RecyclerView rvWay = rootView.findViewById(id);
      if (rvWay == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      TextView tvTitleText = rootView.findViewById(id);
      if (tvTitleText == null) {
        break missingId;
      }

      return new DialogSelectWayBinding((ConstraintLayout) rootView, negative, positive, rvWay,
          tvTitleText);
    }
    // This line is reached only by a break, so id always refers to the first view that
    // findViewById could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
