/*
 * Maps the item_myinfo_ad layout onto three typed fields: a nested ConstraintLayout, an ImageView
 * and a TextView, held beside the root ConstraintLayout. The inflate overloads and bind share one
 * path. Bind checks the children in field order and builds the binding only after all three are
 * found.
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

public final class ItemMyinfoAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clWawa;

  @NonNull
  public final ImageView ivWawaIcon;

  @NonNull
  public final TextView tvWawa;

  private ItemMyinfoAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clWawa, @NonNull ImageView ivWawaIcon, @NonNull TextView tvWawa) {
    this.rootView = rootView;
    this.clWawa = clWawa;
    this.ivWawaIcon = ivWawaIcon;
    this.tvWawa = tvWawa;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyinfoAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyinfoAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but attaching waits for the explicit addView
    // so the return value stays the layout root.
    View root = inflater.inflate(R.layout.item_myinfo_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyinfoAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cl_wawa;
      // findViewById also matches the view it is called on, so any view carrying cl_wawa in the
      // tree satisfies this lookup, the top view included.
      ConstraintLayout clWawa = rootView.findViewById(id);
      if (clWawa == null) {
        break missingId;
      }

      id = R.id.iv_wawa_icon;
      ImageView ivWawaIcon = rootView.findViewById(id);
      if (ivWawaIcon == null) {
        break missingId;
      }

      id = R.id.tv_wawa;
      TextView tvWawa = rootView.findViewById(id);
      if (tvWawa == null) {
        break missingId;
      }

      return new ItemMyinfoAdBinding((ConstraintLayout) rootView, clWawa, ivWawaIcon, tvWawa);
    }
    // Example: with cl_wawa present and iv_wawa_icon absent, the message names iv_wawa_icon and
    // tv_wawa is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
