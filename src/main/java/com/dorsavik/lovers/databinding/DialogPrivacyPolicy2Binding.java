/*
 * Wraps the dialog_privacy_policy2 layout with typed references to its two ShapeText views and
 * three TextViews. Both inflate overloads end in bind, which finds each view by id and constructs
 * the binding only when all five exist. Otherwise it throws a NullPointerException naming the
 * first missing id.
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

public final class DialogPrivacyPolicy2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeText tvAgree;

  @NonNull
  public final TextView tvNotAgree;

  @NonNull
  public final TextView tvXieyi3;

  @NonNull
  public final TextView tvXieyi4;

  @NonNull
  public final ShapeText vBg;

  /**
   * Only bind calls this, after checking each view, so callers can use the fields without null
   * checks.
   */
  private DialogPrivacyPolicy2Binding(@NonNull ConstraintLayout rootView, @NonNull ShapeText tvAgree,
      @NonNull TextView tvNotAgree, @NonNull TextView tvXieyi3, @NonNull TextView tvXieyi4,
      @NonNull ShapeText vBg) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvNotAgree = tvNotAgree;
    this.tvXieyi3 = tvXieyi3;
    this.tvXieyi4 = tvXieyi4;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyPolicy2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyPolicy2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the root it returns is the layout's own. Attaching
    // happens below only when asked, and parent is then required to be non-null.
    View root = inflater.inflate(R.layout.dialog_privacy_policy2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyPolicy2Binding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on break it identifies the view that was not found.
    missingId: {
      id = R.id.tv_agree;
      // findViewById infers ShapeText from the variable; if tv_agree exists with another class,
      // this assignment throws ClassCastException rather than reaching the null check.
      ShapeText tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_not_agree;
      TextView tvNotAgree = rootView.findViewById(id);
      if (tvNotAgree == null) {
        break missingId;
      }

      id = R.id.tv_xieyi3;
      TextView tvXieyi3 = rootView.findViewById(id);
      if (tvXieyi3 == null) {
        break missingId;
      }

      id = R.id.tv_xieyi4;
      TextView tvXieyi4 = rootView.findViewById(id);
      if (tvXieyi4 == null) {
        break missingId;
      }

      id = R.id.v_bg;
      ShapeText vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      return new DialogPrivacyPolicy2Binding((ConstraintLayout) rootView, tvAgree, tvNotAgree,
          tvXieyi3, tvXieyi4, vBg);
    }
    // For example, if v_bg is absent, the message ends in id/v_bg and no binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
