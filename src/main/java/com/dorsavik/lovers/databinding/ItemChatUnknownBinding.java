/*
 * Binds the item_chat_unknown layout, whose only required child is tvUnknown, under a
 * ConstraintLayout root. inflate passes the inflated root to bind, which either returns a binding
 * or throws naming the missing id.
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

public final class ItemChatUnknownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvUnknown;

  private ItemChatUnknownBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvUnknown) {
    this.rootView = rootView;
    this.tvUnknown = tvUnknown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatUnknownBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is unattached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatUnknownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root that bind needs; attaching, when
    // requested, follows below and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_unknown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatUnknownBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.tv_unknown;
      TextView tvUnknown = rootView.findViewById(id);
      if (tvUnknown == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemChatUnknownBinding((ConstraintLayout) rootView, tvUnknown);
    }
    // Reached only when tv_unknown was not found, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
