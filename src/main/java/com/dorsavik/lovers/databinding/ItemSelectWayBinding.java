/*
 * Holds the item_select_way layout's ConstraintLayout root and its one TextView, tv_way. Both
 * inflate overloads delegate to bind. bind resolves the text view and throws a
 * NullPointerException naming tv_way if the layout lacks it.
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

public final class ItemSelectWayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvWay;

  private ItemSelectWayBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvWay) {
    this.rootView = rootView;
    this.tvWay = tvWay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectWayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false returns a detached view whose root layout_ attributes are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_way, parent, false);
    if (attachToParent) {
      // The flag is honoured only here, so passing true with a null parent throws a
      // NullPointerException from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectWayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_way;
      TextView tvWay = rootView.findViewById(id);
      if (tvWay == null) {
        break missingId;
      }

      // getRoot hands back this same root instance on every call.
      return new ItemSelectWayBinding((ConstraintLayout) rootView, tvWay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
