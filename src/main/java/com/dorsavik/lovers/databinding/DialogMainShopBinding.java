/*
 * Caches typed references to the views of the dialog_main_shop layout, so dialog code can use them
 * without repeated id lookups. The inflate overloads build that layout with a LayoutInflater and
 * pass its root to bind. bind finds each required child by id, and only when all are present does
 * it call the private constructor; getRoot hands back the inflated root. Every field is final and
 * set once, so a binding exists only when all views were found, and it holds no state beyond these
 * references.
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
import androidx.viewpager.widget.ViewPager;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.view.ShapeText;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DialogMainShopBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; bind casts the root to ConstraintLayout, so the
   * layout's top element must be one or binding fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeText bottomBg;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout cl3;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Not found by id: bind assigns the root view itself here, so this field and getRoot() refer to
   * the same object.
   */
  @NonNull
  public final ConstraintLayout contentFrame;

  @NonNull
  public final MagicIndicator indyState;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeText topBg;

  @NonNull
  public final ShapeText tvChooseContinue;

  @NonNull
  public final TextView tvOut;

  @NonNull
  public final ShapeText tvReset;

  @NonNull
  public final ShapeText tvSave;

  @NonNull
  public final ShapeText tvSave2;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private DialogMainShopBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeText bottomBg,
      @NonNull ConstraintLayout cl2, @NonNull ConstraintLayout cl3, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout contentFrame, @NonNull MagicIndicator indyState,
      @NonNull ImageView ivClose, @NonNull ShapeText topBg, @NonNull ShapeText tvChooseContinue,
      @NonNull TextView tvOut, @NonNull ShapeText tvReset, @NonNull ShapeText tvSave,
      @NonNull ShapeText tvSave2, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.cl2 = cl2;
    this.cl3 = cl3;
    this.clContent = clContent;
    this.contentFrame = contentFrame;
    this.indyState = indyState;
    this.ivClose = ivClose;
    this.topBg = topBg;
    this.tvChooseContinue = tvChooseContinue;
    this.tvOut = tvOut;
    this.tvReset = tvReset;
    this.tvSave = tvSave;
    this.tvSave2 = tvSave2;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMainShopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes are ignored until a parent assigns them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMainShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout params from its layout_ attributes;
    // attaching is left to the addView below, so when attachToParent is true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_main_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMainShopBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; a break leaves the block with it still naming the
    // view that was missing.
    int id;
    missingId: {
      id = R.id.bottom_bg;
      ShapeText bottomBg = rootView.findViewById(id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.cl_2;
      ConstraintLayout cl2 = rootView.findViewById(id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.cl_3;
      ConstraintLayout cl3 = rootView.findViewById(id);
      if (cl3 == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      // Needs no null check, unlike the lookups around it, because rootView itself is non-null.
      ConstraintLayout contentFrame = (ConstraintLayout) rootView;

      id = R.id.indy_state;
      MagicIndicator indyState = rootView.findViewById(id);
      if (indyState == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.top_bg;
      ShapeText topBg = rootView.findViewById(id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tv_choose_continue;
      ShapeText tvChooseContinue = rootView.findViewById(id);
      if (tvChooseContinue == null) {
        break missingId;
      }

      id = R.id.tv_out;
      TextView tvOut = rootView.findViewById(id);
      if (tvOut == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      ShapeText tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_save;
      ShapeText tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_save_2;
      ShapeText tvSave2 = rootView.findViewById(id);
      if (tvSave2 == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view; a view with the right id but
      // another class fails earlier with a ClassCastException at its assignment.
      return new DialogMainShopBinding((ConstraintLayout) rootView, bottomBg, cl2, cl3, clContent,
          contentFrame, indyState, ivClose, topBg, tvChooseContinue, tvOut, tvReset, tvSave, tvSave2,
          viewpager);
    }
    // Only the first missing view is reported, because the lookups stop there; getResourceName
    // returns the full package:id/name, so a missing tv_save_2 yields a message ending in
    // id/tv_save_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
