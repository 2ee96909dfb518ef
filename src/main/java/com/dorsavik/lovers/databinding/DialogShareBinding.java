/*
 * Maps the dialog_share layout onto ten final fields: eight children looked up by id, and clRoot,
 * which is the root itself rather than a looked-up child. The inflate overloads create the tree
 * and call bind. bind verifies each id in field order and throws on the first absence, so every
 * field of a returned binding is non-null.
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
import com.dorsavik.lovers.view.ShapeText;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ShapeText base;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView llQq;

  @NonNull
  public final TextView llSave;

  @NonNull
  public final TextView llWxHaoyou;

  @NonNull
  public final TextView llWxPengyouquan;

  @NonNull
  public final ShapeText space;

  @NonNull
  public final TextView tvTitle;

  private DialogShareBinding(@NonNull ConstraintLayout root, @NonNull ShapeText base,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView close, @NonNull TextView llQq,
      @NonNull TextView llSave, @NonNull TextView llWxHaoyou, @NonNull TextView llWxPengyouquan,
      @NonNull ShapeText space, @NonNull TextView tvTitle) {
    this.root = root;
    this.base = base;
    this.clRoot = clRoot;
    this.close = close;
    this.llQq = llQq;
    this.llSave = llSave;
    this.llWxHaoyou = llWxHaoyou;
    this.llWxPengyouquan = llWxPengyouquan;
    this.space = space;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps the returned view as the layout root while still using
    // parent for layout parameters. attachToParent true therefore needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.base;
      ShapeText base = rootView.findViewById(id);
      if (base == null) {
        break missingId;
      }

      // clRoot is not searched by id. It is rootView cast directly, so clRoot and getRoot() return
      // the same object. Because the cast runs after the base lookup, a missing base reports a
      // NullPointerException first. A found base with a non-ConstraintLayout root throws
      // ClassCastException before close and the later views are checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ll_qq;
      TextView llQq = rootView.findViewById(id);
      if (llQq == null) {
        break missingId;
      }

      id = R.id.ll_save;
      TextView llSave = rootView.findViewById(id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.ll_wx_haoyou;
      TextView llWxHaoyou = rootView.findViewById(id);
      if (llWxHaoyou == null) {
        break missingId;
      }

      id = R.id.ll_wx_pengyouquan;
      TextView llWxPengyouquan = rootView.findViewById(id);
      if (llWxPengyouquan == null) {
        break missingId;
      }

      // Example: if every view up to ll_wx_pengyouquan exists but space does not, the search stops
      // here and tv_title is never checked.
      id = R.id.space;
      ShapeText space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogShareBinding((ConstraintLayout) rootView, base, clRoot, close, llQq, llSave,
          llWxHaoyou, llWxPengyouquan, space, tvTitle);
    }
    // The message carries the package-qualified name of the first missing id, not its integer
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
