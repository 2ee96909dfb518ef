/*
 * Binds the arbitrary_door_menu layout, whose root ConstraintLayout is itself exposed as consRoot,
 * next to an icon ImageView and a tvName TextView. inflate creates the tree and defers to bind.
 * bind casts the root, looks up the two children by id, and throws on the first one missing.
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

public final class ArbitraryDoorMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consRoot;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tvName;

  private ArbitraryDoorMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consRoot, @NonNull ImageView icon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.consRoot = consRoot;
    this.icon = icon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArbitraryDoorMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArbitraryDoorMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.arbitrary_door_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArbitraryDoorMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // consRoot is the root itself rather than a looked-up child, so consRoot and getRoot return
      // the same object, and it needs no id check.
      ConstraintLayout consRoot = (ConstraintLayout) rootView;

      id = R.id.icon;
      // If icon is absent, id still holds R.id.icon at the break, so the message names icon and
      // tv_name is never searched.
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ArbitraryDoorMenuBinding((ConstraintLayout) rootView, consRoot, icon, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
