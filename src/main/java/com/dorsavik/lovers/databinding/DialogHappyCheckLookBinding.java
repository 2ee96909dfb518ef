/*
 * Binds the five child views of the dialog_happy_check_look layout, one of them a RecyclerView, to
 * typed fields. inflate builds the tree and hands it to bind, which looks up each id in order and
 * throws on the first absent one; otherwise it passes everything to the private constructor. The
 * root is kept only for getRoot.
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
import com.dorsavik.lovers.view.ShapeView;

public final class DialogHappyCheckLookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Only bound here: this class sets neither an adapter nor a layout manager on it.
   */
  @NonNull
  public final RecyclerView recycle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as the app's ShapeView, so the layout must declare that class for view_content_bg, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShapeView viewContentBg;

  private DialogHappyCheckLookBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull ImageView ivIcon, @NonNull RecyclerView recycle, @NonNull TextView tvTitle,
      @NonNull ShapeView viewContentBg) {
    this.rootView = rootView;
    this.close = close;
    this.ivIcon = ivIcon;
    this.recycle = recycle;
    this.tvTitle = tvTitle;
    this.viewContentBg = viewContentBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHappyCheckLookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHappyCheckLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams for the root; attaching is done separately just below.
    View root = inflater.inflate(R.layout.dialog_happy_check_look, parent, false);
    // A true attachToParent needs a non-null parent, and root is added before bind runs, so it
    // stays attached even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHappyCheckLookBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the exception below names the first missing view.
    int id;
    // A failed lookup breaks out with id still set to the id that was searched, so the code after
    // the block reports it.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.recycle;
      RecyclerView recycle = rootView.findViewById(id);
      if (recycle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_content_bg;
      ShapeView viewContentBg = rootView.findViewById(id);
      if (viewContentBg == null) {
        break missingId;
      }

      // The unchecked cast requires a ConstraintLayout root, and it runs only once all five
      // lookups have found a view.
      return new DialogHappyCheckLookBinding((ConstraintLayout) rootView, close, ivIcon, recycle,
          tvTitle, viewContentBg);
    }
    // For example, if close and iv_icon are found but recycle is not, id is R.id.recycle and the
    // message names that entry; tv_title and view_content_bg are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
