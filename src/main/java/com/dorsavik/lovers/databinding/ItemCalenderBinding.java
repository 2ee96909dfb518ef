/*
 * Binds R.layout.item_calender to its root ConstraintLayout plus ivMan, ivWoman and tvDay. bind
 * looks these up in that order, stops at the first absent one, and throws a NullPointerException
 * naming its id. Only when all three exist does it build the binding, so the inflate overloads
 * either return a fully populated instance or throw.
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

public final class ItemCalenderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMan;

  @NonNull
  public final ImageView ivWoman;

  @NonNull
  public final TextView tvDay;

  private ItemCalenderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMan,
      @NonNull ImageView ivWoman, @NonNull TextView tvDay) {
    this.rootView = rootView;
    this.ivMan = ivMan;
    this.ivWoman = ivWoman;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false. If attachToParent is true, parent must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_calender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalenderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_man;
      ImageView ivMan = (ImageView) rootView.findViewById(id);
      if (ivMan == null) {
        break missingId;
      }

      id = R.id.iv_woman;
      ImageView ivWoman = (ImageView) rootView.findViewById(id);
      if (ivWoman == null) {
        break missingId;
      }

      id = R.id.tv_day;
      // The TextView cast also accepts any TextView subclass the layout declares under tv_day.
      TextView tvDay = (TextView) rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      return new ItemCalenderBinding((ConstraintLayout) rootView, ivMan, ivWoman, tvDay);
    }
    // Example: if iv_man is present and iv_woman is absent, the second check breaks out and id
    // equals R.id.iv_woman. That name appears in the message, and tv_day is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
