/*
 * Binds the rv_item_emote layout, a ConstraintLayout root holding one required ImageView, ivEmoji.
 * Each inflate overload produces the tree and delegates to bind, which resolves ivEmoji by ID and
 * returns the binding or throws naming the missing resource.
 */
package com.dorsavik.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;

public final class RvItemEmoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmoji;

  private RvItemEmoteBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEmoji) {
    this.rootView = rootView;
    this.ivEmoji = ivEmoji;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemEmoteBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form is the same as passing a null parent with no attachment, so the root
    // gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemEmoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the attachToParent check below, not by the inflater, so the root
    // returned here is always the layout's own root.
    View root = inflater.inflate(R.layout.rv_item_emote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemEmoteBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_emoji;
      ImageView ivEmoji = rootView.findViewById(id);
      if (ivEmoji == null) {
        break missingId;
      }

      // Only ivEmoji is checked, and the root is cast to ConstraintLayout, which throws
      // ClassCastException for any other root type.
      return new RvItemEmoteBinding((ConstraintLayout) rootView, ivEmoji);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
