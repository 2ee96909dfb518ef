/*
 * Binds the item_remember layout, exposing seven required children of the ConstraintLayout root:
 * TextViews, ImageViews, a nested ConstraintLayout and a ComposeTextView. inflate creates the tree
 * and hands it to bind, which resolves the children one after another. If any is absent, bind
 * throws a NullPointerException with that id's resource name. A binding is never half-built,
 * because the constructor runs only after all seven lookups return non-null.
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
import com.dorsavik.lovers.view.ComposeTextView;

public final class ItemRememberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bg;

  @NonNull
  public final ConstraintLayout consAudio;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ComposeTextView tvCountdownDay;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  private ItemRememberBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bg,
      @NonNull ConstraintLayout consAudio, @NonNull ImageView ivDelete, @NonNull ImageView ivIcon,
      @NonNull ComposeTextView tvCountdownDay, @NonNull TextView tvDate,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bg = bg;
    this.consAudio = consAudio;
    this.ivDelete = ivDelete;
    this.ivIcon = ivIcon;
    this.tvCountdownDay = tvCountdownDay;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRememberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRememberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here; when the caller asks for attachment, the branch below does
    // it with addView, so the flag's effect is the same but explicit.
    View root = inflater.inflate(R.layout.item_remember, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRememberBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Seven lookups run in declaration order and the first null stops the chain. With several
    // views absent, only the earliest in this order is reported: if both iv_icon and tv_date are
    // missing, the message names iv_icon.
    missingId: {
      id = R.id.bg;
      TextView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.cons_audio;
      // consAudio is a ConstraintLayout distinct from the root. findViewById searches the root's
      // whole subtree, so nested children like this one are found as well.
      ConstraintLayout consAudio = rootView.findViewById(id);
      if (consAudio == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_countdown_day;
      // Assignment casts to ComposeTextView, so a differently typed view with this id fails with a
      // ClassCastException, not through the missing-view path.
      ComposeTextView tvCountdownDay = rootView.findViewById(id);
      if (tvCountdownDay == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which matches the field order; swapping two
      // same-typed views such as tvDate and tvTitle would compile but bind the wrong widgets.
      return new ItemRememberBinding((ConstraintLayout) rootView, bg, consAudio, ivDelete, ivIcon,
          tvCountdownDay, tvDate, tvTitle);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
