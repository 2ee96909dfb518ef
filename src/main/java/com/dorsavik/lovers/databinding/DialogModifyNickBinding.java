/*
 * Binds the dialog_modify_nick layout to typed fields. inflate creates the view tree and passes
 * its root to bind, which looks up the text entry, the icon and the three text views by id and
 * builds the binding only if all are present. getRoot returns the inflated root for the dialog to
 * display.
 */
package com.dorsavik.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;

public final class DialogModifyNickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etNick;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView negative;

  @NonNull
  public final TextView positive;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind after each lookup succeeded, so none of these fields is ever null.
   */
  private DialogModifyNickBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etNick,
      @NonNull ImageView ivIcon, @NonNull TextView negative, @NonNull TextView positive,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etNick = etNick;
    this.ivIcon = ivIcon;
    this.negative = negative;
    this.positive = positive;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModifyNickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifyNickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the optional addView below does the
    // attaching, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_modify_nick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifyNickBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps past the return to the error path below, with id still holding the id that
    // failed.
    missingId: {
      id = R.id.et_nick;
      EditText etNick = rootView.findViewById(id);
      if (etNick == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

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

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a different root type throws
      // ClassCastException here.
      return new DialogModifyNickBinding((ConstraintLayout) rootView, etNick, ivIcon, negative,
          positive, tvTitle);
    }
    // Resolves the numeric id to its resource name so the exception names the missing view, e.g.
    // id/tv_title if only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
