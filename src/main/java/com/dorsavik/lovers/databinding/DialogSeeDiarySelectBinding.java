/*
 * Collects the five required children of the dialog_see_diary_select layout (close, see_it,
 * see_me, tv_title_text, write) and its ConstraintLayout root into one object. Callers inflate
 * through either overload, which delegates to bind; bind can also be used on an existing tree.
 * Both paths throw rather than return a partly filled binding.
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

public final class DialogSeeDiarySelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView seeIt;

  @NonNull
  public final ShapeText seeMe;

  @NonNull
  public final TextView tvTitleText;

  @NonNull
  public final TextView write;

  private DialogSeeDiarySelectBinding(@NonNull ConstraintLayout root, @NonNull ImageView close,
      @NonNull TextView seeIt, @NonNull ShapeText seeMe, @NonNull TextView tvTitleText,
      @NonNull TextView write) {
    this.root = root;
    this.close = close;
    this.seeIt = seeIt;
    this.seeMe = seeMe;
    this.tvTitleText = tvTitleText;
    this.write = write;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSeeDiarySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so layout attributes on the root element are dropped and the
    // returned root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSeeDiarySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_see_diary_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSeeDiarySelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.see_it;
      TextView seeIt = rootView.findViewById(id);
      if (seeIt == null) {
        break missingId;
      }

      // Example: if close and see_it exist but see_me is absent, the block exits here with id
      // equal to R.id.see_me, and the exception names that id.
      id = R.id.see_me;
      ShapeText seeMe = rootView.findViewById(id);
      if (seeMe == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      TextView tvTitleText = rootView.findViewById(id);
      if (tvTitleText == null) {
        break missingId;
      }

      id = R.id.write;
      TextView write = rootView.findViewById(id);
      if (write == null) {
        break missingId;
      }

      return new DialogSeeDiarySelectBinding((ConstraintLayout) rootView, close, seeIt, seeMe,
          tvTitleText, write);
    }
    // This line is reached only through a break, so id always names a view that was not found,
    // never one that was.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
