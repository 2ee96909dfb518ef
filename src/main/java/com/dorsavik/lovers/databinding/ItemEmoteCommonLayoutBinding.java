/*
 * Binds the item_emote_common_layout tree to typed fields: a RecyclerView and a title TextView
 * under a ConstraintLayout root. Both inflate overloads end in bind, which looks each child up
 * once, in field order. It either builds the binding or throws naming the first absent id, so a
 * returned instance never holds a null view.
 */
package com.dorsavik.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;

public final class ItemEmoteCommonLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvEmoteData;

  @NonNull
  public final TextView tvTitle;

  private ItemEmoteCommonLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvEmoteData, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvEmoteData = rvEmoteData;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmoteCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmoteCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root, which bind casts; with
    // true, inflate would return the parent instead. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_emote_common_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmoteCommonLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.rv_emote_data;
      RecyclerView rvEmoteData = rootView.findViewById(id);
      if (rvEmoteData == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemEmoteCommonLayoutBinding((ConstraintLayout) rootView, rvEmoteData, tvTitle);
    }
    // Reached only through a break, so id is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
