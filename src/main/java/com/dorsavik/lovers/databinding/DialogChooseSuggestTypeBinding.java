/*
 * Gives typed access to the dialog_choose_suggest_type layout: an ImageView, two ShapeText views,
 * a RecyclerView, a ShapeView and a TextView under a ConstraintLayout root. inflate builds the
 * tree and delegates to bind. bind looks up the six children in a fixed order and throws on the
 * first missing ID, so a returned instance has every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.view.ShapeText;
import com.dorsavik.lovers.view.ShapeView;

public final class DialogChooseSuggestTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ShapeText negative;

  @NonNull
  public final ShapeText positive;

  /**
   * The RecyclerView is handed over as found. Nothing here sets an adapter or layout manager, so
   * the caller has to supply both before the list can show items.
   */
  @NonNull
  public final RecyclerView recycle;

  @NonNull
  public final ShapeView sv1;

  @NonNull
  public final TextView tvTitle;

  private DialogChooseSuggestTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ShapeText negative, @NonNull ShapeText positive,
      @NonNull RecyclerView recycle, @NonNull ShapeView sv1, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.negative = negative;
    this.positive = positive;
    this.recycle = recycle;
    this.sv1 = sv1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseSuggestTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseSuggestTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choose_suggest_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No state is kept between calls. Each call runs six findViewById searches over the tree and
   * returns a new instance, so rebinding the same tree yields a distinct object that refers to the
   * same views.
   */
  @NonNull
  public static DialogChooseSuggestTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.negative;
      ShapeText negative = (ShapeText) rootView.findViewById(id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      ShapeText positive = (ShapeText) rootView.findViewById(id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.recycle;
      RecyclerView recycle = (RecyclerView) rootView.findViewById(id);
      if (recycle == null) {
        break missingId;
      }

      id = R.id.sv_1;
      ShapeView sv1 = (ShapeView) rootView.findViewById(id);
      if (sv1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which is alphabetical by field
      // name rather than layout order. Swapping the two ShapeText arguments would still compile
      // but would wire negative and positive the wrong way round.
      return new DialogChooseSuggestTypeBinding((ConstraintLayout) rootView, ivIcon, negative,
          positive, recycle, sv1, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
