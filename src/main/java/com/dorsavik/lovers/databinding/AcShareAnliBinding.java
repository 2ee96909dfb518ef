/*
 * Inflates or wraps the ac_share_anli layout and holds typed references to twelve of its views,
 * including a RecyclerView and two plain View fields, plus the ConstraintLayout root. inflate
 * leads into bind, which resolves each id beneath the root in a fixed order and only then builds
 * the instance through the private constructor. A missing id ends binding with a
 * NullPointerException naming it, so no partially filled binding is returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.view.AutoToolbar;
import com.dorsavik.lovers.view.ShapeText;
import com.dorsavik.lovers.view.ShapeView;

/**
 * A view binding for the layout {@link com.dorsavik.lovers.R.layout#ac_share_anli}.
 */
public final class AcShareAnliBinding implements ViewBinding {

  /** The root view. */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RecyclerView recycle;

  @NonNull
  public final ShapeView sv1;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final ShapeText tvCopy;

  @NonNull
  public final ShapeText tvInvite;

  @NonNull
  public final TextView tvRecommendIdTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWriteCode;

  @NonNull
  public final ShapeText viewContent;

  /**
   * Typed as plain View, so any view class under view_left is accepted; the typed fields instead
   * fail with ClassCastException if their id resolves to another class.
   */
  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewRight;

  /**
   * Reached only from bind, after all twelve lookups returned non-null views.
   */
  private AcShareAnliBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull RecyclerView recycle, @NonNull ShapeView sv1, @NonNull AutoToolbar toolbar,
      @NonNull ShapeText tvCopy, @NonNull ShapeText tvInvite, @NonNull TextView tvRecommendIdTip,
      @NonNull TextView tvTitle, @NonNull TextView tvWriteCode, @NonNull ShapeText viewContent,
      @NonNull View viewLeft, @NonNull View viewRight) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.recycle = recycle;
    this.sv1 = sv1;
    this.toolbar = toolbar;
    this.tvCopy = tvCopy;
    this.tvInvite = tvInvite;
    this.tvRecommendIdTip = tvRecommendIdTip;
    this.tvTitle = tvTitle;
    this.tvWriteCode = tvWriteCode;
    this.viewContent = viewContent;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives back the root passed to bind, cast once there to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static AcShareAnliBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the inflated root carries no container layout params and is
    // not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcShareAnliBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; since inflate never attaches, it returns the
    // layout's own root, which is what bind expects.
    View root = inflater.inflate(R.layout.ac_share_anli, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcShareAnliBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // findViewById searches the whole subtree, root included, so the first view carrying each id
    // is taken, however deeply nested.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.recycle;
      RecyclerView recycle = rootView.findViewById(id);
      if (recycle == null) {
        break missingId;
      }

      id = R.id.sv_1;
      ShapeView sv1 = rootView.findViewById(id);
      if (sv1 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      ShapeText tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_invite;
      ShapeText tvInvite = rootView.findViewById(id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tv_recommend_id_tip;
      TextView tvRecommendIdTip = rootView.findViewById(id);
      if (tvRecommendIdTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_write_code;
      TextView tvWriteCode = rootView.findViewById(id);
      if (tvWriteCode == null) {
        break missingId;
      }

      id = R.id.view_content;
      ShapeText viewContent = rootView.findViewById(id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.view_left;
      View viewLeft = rootView.findViewById(id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.view_right;
      View viewRight = rootView.findViewById(id);
      if (viewRight == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a ConstraintLayout.
      return new AcShareAnliBinding((ConstraintLayout) rootView, ivIcon, recycle, sv1, toolbar,
          tvCopy, tvInvite, tvRecommendIdTip, tvTitle, tvWriteCode, viewContent, viewLeft,
          viewRight);
    }
    // The message names only the first absent id in lookup order; if tv_copy and view_right were
    // both missing, tv_copy is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
