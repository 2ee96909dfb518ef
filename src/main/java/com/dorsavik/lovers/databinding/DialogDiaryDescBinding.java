/*
 * Typed view holder for the dialog_diary_desc layout: a ShapeText, three TextViews and the
 * ConstraintLayout root. inflate builds the tree and passes it to bind. bind resolves the four IDs
 * in order, and the private constructor only stores what bind found.
 */
package com.dorsavik.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.view.ShapeText;

public final class DialogDiaryDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This view is cast to ShapeText, while positive is a plain TextView, so the layout must declare
   * each ID with a matching class.
   */
  @NonNull
  public final ShapeText negative;

  @NonNull
  public final TextView positive;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitleText;

  private DialogDiaryDescBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeText negative,
      @NonNull TextView positive, @NonNull TextView tvMsg, @NonNull TextView tvTitleText) {
    this.rootView = rootView;
    this.negative = negative;
    this.positive = positive;
    this.tvMsg = tvMsg;
    this.tvTitleText = tvTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment, so layout parameters
   * declared on the root element are not applied.
   */
  @NonNull
  public static DialogDiaryDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiaryDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_diary_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiaryDescBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.negative;
      ShapeText negative = (ShapeText) rootView.findViewById(id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      TextView positive = (TextView) rootView.findViewById(id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = (TextView) rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      TextView tvTitleText = (TextView) rootView.findViewById(id);
      if (tvTitleText == null) {
        break missingId;
      }

      return new DialogDiaryDescBinding((ConstraintLayout) rootView, negative, positive, tvMsg,
          tvTitleText);
    }
    // id holds whichever of negative, positive, tv_msg or tv_title_text failed first, since each
    // assignment comes before its lookup and the break skips the rest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
