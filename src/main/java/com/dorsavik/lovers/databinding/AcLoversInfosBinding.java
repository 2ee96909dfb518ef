/*
 * Holds typed references to the views of the ac_lovers_infos layout so callers can reach them
 * without repeated lookups. Either inflate method builds the view tree from that layout and hands
 * its root to bind. bind finds every required child by ID and passes them all to the private
 * constructor, and callers can also call bind directly on a tree they already inflated. The
 * resulting object never changes: each field is final and set once, and getRoot returns the
 * layout's top ConstraintLayout. If any child is absent, bind throws instead of returning a
 * partial binding.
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
import com.dorsavik.lovers.view.AutoToolbar;
import com.dorsavik.lovers.view.CusImageView;
import com.dorsavik.lovers.view.ShapeText;

public final class AcLoversInfosBinding implements ViewBinding {
  /**
   * Top-level view of the layout, kept private and reachable only through getRoot as the
   * ViewBinding interface expects.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow1;

  @NonNull
  public final ImageView ivArrow2;

  @NonNull
  public final ImageView ivArrow3;

  @NonNull
  public final ImageView ivArrowAt;

  @NonNull
  public final CusImageView ivMyAvatar;

  @NonNull
  public final CusImageView ivTaAvatar;

  @NonNull
  public final AutoToolbar toolbar;

  /**
   * Typed as an ImageView even though its name starts with tv, matching the cast in bind, so only
   * ImageView methods are available on it without a cast.
   */
  @NonNull
  public final ImageView tvAtName;

  @NonNull
  public final TextView tvBindType;

  @NonNull
  public final TextView tvMyId;

  @NonNull
  public final TextView tvMyNick;

  @NonNull
  public final TextView tvMySex;

  @NonNull
  public final TextView tvTaId;

  @NonNull
  public final TextView tvTaNick;

  @NonNull
  public final TextView tvTaSex;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTip3;

  @NonNull
  public final TextView tvTip4;

  @NonNull
  public final TextView tvTip5;

  @NonNull
  public final TextView tvTip6;

  @NonNull
  public final TextView tvTip7;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ShapeText viewAtTa;

  /**
   * Plain View fields carry no widget-specific type, so callers get only generic View methods such
   * as visibility or click listeners unless they cast.
   */
  @NonNull
  public final View viewBind;

  @NonNull
  public final View viewContent;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewNick;

  @NonNull
  public final View viewRight;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so every field of
   * every instance holds a real view.
   */
  private AcLoversInfosBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow1,
      @NonNull ImageView ivArrow2, @NonNull ImageView ivArrow3, @NonNull ImageView ivArrowAt,
      @NonNull CusImageView ivMyAvatar, @NonNull CusImageView ivTaAvatar,
      @NonNull AutoToolbar toolbar, @NonNull ImageView tvAtName, @NonNull TextView tvBindType,
      @NonNull TextView tvMyId, @NonNull TextView tvMyNick, @NonNull TextView tvMySex,
      @NonNull TextView tvTaId, @NonNull TextView tvTaNick, @NonNull TextView tvTaSex,
      @NonNull TextView tvTip1, @NonNull TextView tvTip2, @NonNull TextView tvTip3,
      @NonNull TextView tvTip4, @NonNull TextView tvTip5, @NonNull TextView tvTip6,
      @NonNull TextView tvTip7, @NonNull TextView tvTitle, @NonNull ShapeText viewAtTa,
      @NonNull View viewBind, @NonNull View viewContent, @NonNull View viewLine,
      @NonNull View viewNick, @NonNull View viewRight) {
    this.rootView = rootView;
    this.ivArrow1 = ivArrow1;
    this.ivArrow2 = ivArrow2;
    this.ivArrow3 = ivArrow3;
    this.ivArrowAt = ivArrowAt;
    this.ivMyAvatar = ivMyAvatar;
    this.ivTaAvatar = ivTaAvatar;
    this.toolbar = toolbar;
    this.tvAtName = tvAtName;
    this.tvBindType = tvBindType;
    this.tvMyId = tvMyId;
    this.tvMyNick = tvMyNick;
    this.tvMySex = tvMySex;
    this.tvTaId = tvTaId;
    this.tvTaNick = tvTaNick;
    this.tvTaSex = tvTaSex;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
    this.tvTip4 = tvTip4;
    this.tvTip5 = tvTip5;
    this.tvTip6 = tvTip6;
    this.tvTip7 = tvTip7;
    this.tvTitle = tvTitle;
    this.viewAtTa = viewAtTa;
    this.viewBind = viewBind;
    this.viewContent = viewContent;
    this.viewLine = viewLine;
    this.viewNick = viewNick;
    this.viewRight = viewRight;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind, so showing it, for example with
   * setContentView, displays all the bound children.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a parent and stays detached until the
   * caller adds it somewhere.
   */
  @NonNull
  public static AcLoversInfosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcLoversInfosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater returns the layout's
    // own root rather than the parent; parent, when given, still supplies the layout params.
    View root = inflater.inflate(R.layout.ac_lovers_infos, parent, false);
    // The root is added by hand only when requested, and this step needs parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcLoversInfosBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // returned null, letting the error below name it.
    int id;
    // Lookups run in field order, and the first null breaks out of the block, skipping the
    // remaining lookups and the constructor; for example, if iv_arrow3 is absent, id equals
    // R.id.iv_arrow3 at the break and the exception names that resource.
    missingId: {
      id = R.id.iv_arrow1;
      // findViewById searches rootView and its descendants; if the view found is of another class,
      // the cast throws ClassCastException rather than yielding null.
      ImageView ivArrow1 = (ImageView) rootView.findViewById(id);
      if (ivArrow1 == null) {
        break missingId;
      }

      id = R.id.iv_arrow2;
      ImageView ivArrow2 = (ImageView) rootView.findViewById(id);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = R.id.iv_arrow3;
      ImageView ivArrow3 = (ImageView) rootView.findViewById(id);
      if (ivArrow3 == null) {
        break missingId;
      }

      id = R.id.iv_arrow_at;
      ImageView ivArrowAt = (ImageView) rootView.findViewById(id);
      if (ivArrowAt == null) {
        break missingId;
      }

      id = R.id.iv_my_avatar;
      CusImageView ivMyAvatar = (CusImageView) rootView.findViewById(id);
      if (ivMyAvatar == null) {
        break missingId;
      }

      id = R.id.iv_ta_avatar;
      CusImageView ivTaAvatar = (CusImageView) rootView.findViewById(id);
      if (ivTaAvatar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = (AutoToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_at_name;
      ImageView tvAtName = (ImageView) rootView.findViewById(id);
      if (tvAtName == null) {
        break missingId;
      }

      id = R.id.tv_bind_type;
      TextView tvBindType = (TextView) rootView.findViewById(id);
      if (tvBindType == null) {
        break missingId;
      }

      id = R.id.tv_my_id;
      TextView tvMyId = (TextView) rootView.findViewById(id);
      if (tvMyId == null) {
        break missingId;
      }

      id = R.id.tv_my_nick;
      TextView tvMyNick = (TextView) rootView.findViewById(id);
      if (tvMyNick == null) {
        break missingId;
      }

      id = R.id.tv_my_sex;
      TextView tvMySex = (TextView) rootView.findViewById(id);
      if (tvMySex == null) {
        break missingId;
      }

      id = R.id.tv_ta_id;
      TextView tvTaId = (TextView) rootView.findViewById(id);
      if (tvTaId == null) {
        break missingId;
      }

      id = R.id.tv_ta_nick;
      TextView tvTaNick = (TextView) rootView.findViewById(id);
      if (tvTaNick == null) {
        break missingId;
      }

      id = R.id.tv_ta_sex;
      TextView tvTaSex = (TextView) rootView.findViewById(id);
      if (tvTaSex == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = (TextView) rootView.findViewById(id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      TextView tvTip2 = (TextView) rootView.findViewById(id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_tip3;
      TextView tvTip3 = (TextView) rootView.findViewById(id);
      if (tvTip3 == null) {
        break missingId;
      }

      id = R.id.tv_tip4;
      TextView tvTip4 = (TextView) rootView.findViewById(id);
      if (tvTip4 == null) {
        break missingId;
      }

      id = R.id.tv_tip5;
      TextView tvTip5 = (TextView) rootView.findViewById(id);
      if (tvTip5 == null) {
        break missingId;
      }

      id = R.id.tv_tip6;
      TextView tvTip6 = (TextView) rootView.findViewById(id);
      if (tvTip6 == null) {
        break missingId;
      }

      id = R.id.tv_tip7;
      TextView tvTip7 = (TextView) rootView.findViewById(id);
      if (tvTip7 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_at_ta;
      ShapeText viewAtTa = (ShapeText) rootView.findViewById(id);
      if (viewAtTa == null) {
        break missingId;
      }

      id = R.id.view_bind;
      // No cast here because these views are held only as generic Views.
      View viewBind = rootView.findViewById(id);
      if (viewBind == null) {
        break missingId;
      }

      id = R.id.view_content;
      View viewContent = rootView.findViewById(id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_nick;
      View viewNick = rootView.findViewById(id);
      if (viewNick == null) {
        break missingId;
      }

      id = R.id.view_right;
      View viewRight = rootView.findViewById(id);
      if (viewRight == null) {
        break missingId;
      }

      // Casting rootView requires the layout's root element to be a ConstraintLayout; calling bind
      // on a tree with any other root type throws ClassCastException here, after all lookups have
      // succeeded.
      return new AcLoversInfosBinding((ConstraintLayout) rootView, ivArrow1, ivArrow2, ivArrow3,
          ivArrowAt, ivMyAvatar, ivTaAvatar, toolbar, tvAtName, tvBindType, tvMyId, tvMyNick,
          tvMySex, tvTaId, tvTaNick, tvTaSex, tvTip1, tvTip2, tvTip3, tvTip4, tvTip5, tvTip6,
          tvTip7, tvTitle, viewAtTa, viewBind, viewContent, viewLine, viewNick, viewRight);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message reads
    // like "...:id/tv_tip5" instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a layout that lacks a required view break at bind time rather than later,
    // when a field would first be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
