/*
 * Holds typed references into the item_happniess_way layout: a RoundImageView, two TextViews and a
 * ShapeText, all under a ConstraintLayout root. Inflation and binding form one path, inflate then
 * bind. Bind checks the four children in a fixed order, so the error always names the earliest
 * absent id.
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
import com.dorsavik.lovers.view.ShapeText;

import org.raphets.roundimageview.RoundImageView;

public final class ItemHappniessWayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final ShapeText tvItemBg;

  private ItemHappniessWayBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivIcon, @NonNull TextView tvDesc, @NonNull TextView tvFinish,
      @NonNull ShapeText tvItemBg) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvFinish = tvFinish;
    this.tvItemBg = tvItemBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHappniessWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHappniessWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to inflate only to build the root's layout params; adding the root to it
    // is left to the branch below.
    View root = inflater.inflate(R.layout.item_happniess_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHappniessWayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_icon;
      RoundImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = rootView.findViewById(id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_item_bg;
      // findViewById is generic, so if the view under tv_item_bg is not a ShapeText the assignment
      // throws ClassCastException instead of taking the missing-view path.
      ShapeText tvItemBg = rootView.findViewById(id);
      if (tvItemBg == null) {
        break missingId;
      }

      return new ItemHappniessWayBinding((ConstraintLayout) rootView, ivIcon, tvDesc, tvFinish,
          tvItemBg);
    }
    // Example: if tv_desc is absent after ivIcon was found, id was set to R.id.tv_desc before the
    // break, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
