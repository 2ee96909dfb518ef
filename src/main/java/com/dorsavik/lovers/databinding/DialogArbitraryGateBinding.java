/*
 * Gives typed access to the views of the dialog_arbitrary_gate layout. Either inflate overload
 * builds the view tree and passes it to bind. bind finds four required children by ID and casts
 * each to its declared widget type. It then hands them, with the root cast to ConstraintLayout, to
 * the private constructor. The instance holds only final references set at construction, so
 * callers read views through its public fields and getRoot.
 */
package com.dorsavik.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.view.ShapeText;

public final class DialogArbitraryGateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeText bottonViewBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ShapeText topViewBg;

  /**
   * Private so that every instance comes from bind, which has already checked that none of these
   * arguments is null.
   */
  private DialogArbitraryGateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeText bottonViewBg, @NonNull ImageView ivClose, @NonNull LinearLayout ll,
      @NonNull ShapeText topViewBg) {
    this.rootView = rootView;
    this.bottonViewBg = bottonViewBg;
    this.ivClose = ivClose;
    this.ll = ll;
    this.topViewBg = topViewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogArbitraryGateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogArbitraryGateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false even when the caller asks for attachment,
    // so here the parent only supplies layout parameters. Attaching is done by addView below,
    // which means attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_arbitrary_gate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogArbitraryGateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.botton_view_bg;
      ShapeText bottonViewBg = (ShapeText) rootView.findViewById(id);
      if (bottonViewBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = (LinearLayout) rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.top_view_bg;
      ShapeText topViewBg = (ShapeText) rootView.findViewById(id);
      if (topViewBg == null) {
        break missingId;
      }

      return new DialogArbitraryGateBinding((ConstraintLayout) rootView, bottonViewBg, ivClose, ll,
          topViewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
