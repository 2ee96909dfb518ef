/*
 * Binds the layout_shop_child_type layout, exposing its ConstraintLayout root both through
 * getRoot() and as the field llRoot, plus the required TextView tvTitle. The inflate overloads
 * produce the view tree and pass it to bind, the only place the lookup happens. If tvTitle is
 * absent, bind throws a NullPointerException naming its resource instead of returning a binding
 * with a null field.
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

public final class LayoutShopChildTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final TextView tvTitle;

  private LayoutShopChildTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llRoot, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShopChildTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShopChildTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, while the parent still supplies layout
    // params, and parent.addView below then attaches only on request.
    View root = inflater.inflate(R.layout.layout_shop_child_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShopChildTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // llRoot is not found by ID; it is the same object as rootView, so callers reach the root
      // layout through either name.
      ConstraintLayout llRoot = (ConstraintLayout) rootView;

      return new LayoutShopChildTypeBinding((ConstraintLayout) rootView, llRoot, tvTitle);
    }
    // getResourceName turns the numeric ID left in id into a readable name such as the package and
    // entry of tv_title, used only for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
