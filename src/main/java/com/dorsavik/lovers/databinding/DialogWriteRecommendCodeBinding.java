/*
 * Provides typed access to the views of the dialog_write_recommend_code layout, among them an
 * EditText. Instances come only from bind, either directly or through the inflate methods, which
 * inflate the layout first. bind resolves six ids in order and throws on the first one it cannot
 * find. The fields are final, so a binding always refers to the views of the tree it was made
 * from.
 */
package com.dorsavik.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.view.ShapeText;

public final class DialogWriteRecommendCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ShapeText negative;

  @NonNull
  public final ShapeText positive;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance, and every field comes from a successful
   * lookup.
   */
  private DialogWriteRecommendCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etCode, @NonNull ImageView ivIcon, @NonNull ShapeText negative,
      @NonNull ShapeText positive, @NonNull TextView tvTip1, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.ivIcon = ivIcon;
    this.negative = negative;
    this.positive = positive;
    this.tvTip1 = tvTip1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWriteRecommendCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWriteRecommendCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding by hand means the root returned for bind is always the layout's own
    // view. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_write_recommend_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks et_code first and tv_title last. Only the earliest missing id is ever reported, even if
   * later ones are absent too.
   */
  @NonNull
  public static DialogWriteRecommendCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.negative;
      ShapeText negative = rootView.findViewById(id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      ShapeText positive = rootView.findViewById(id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = rootView.findViewById(id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six views exist. The cast still requires the root to be a ConstraintLayout.
      return new DialogWriteRecommendCodeBinding((ConstraintLayout) rootView, etCode, ivIcon,
          negative, positive, tvTip1, tvTitle);
    }
    // Example: with et_code and iv_icon found but negative absent, id holds R.id.negative. The
    // message then ends with its package:id/negative name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
