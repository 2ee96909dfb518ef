/*
 * Holds typed references to the views in the ac_home layout that carry the IDs it looks up, so
 * callers don't repeat findViewById. Either inflate method inflates R.layout.ac_home and passes
 * the root to bind. bind resolves 28 IDs in a fixed order and calls the private constructor only
 * after all of them are found. A missing ID stops binding with a NullPointerException that names
 * that resource, so a built instance never holds a null view. The root must be a ConstraintLayout,
 * because bind casts it to that type.
 */
package com.dorsavik.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.view.DisplayAdsView;
import com.dorsavik.lovers.view.ShapeText;

/**
 * Instances can't change after construction: every field is final and is set once by the
 * constructor.
 */
public final class AcHomeBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, as the top view of the bound tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomTab;

  @NonNull
  public final ConstraintLayout clGold;

  @NonNull
  public final ConstraintLayout clGuidle;

  @NonNull
  public final ConstraintLayout clMsg;

  @NonNull
  public final ConstraintLayout clSilver;

  @NonNull
  public final DisplayAdsView dav;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivArbitraryGate;

  @NonNull
  public final ImageView ivGold;

  @NonNull
  public final ImageView ivHand;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final ImageView ivMy;

  @NonNull
  public final ImageView ivOurHome;

  @NonNull
  public final ImageView ivShop;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final ImageView ivSilver;

  @NonNull
  public final ImageView ivSmallWold;

  @NonNull
  public final ImageView ivTimeCapsule;

  /**
   * Typed TextView even though its name starts like the ImageView fields, so only TextView methods
   * are available on it.
   */
  @NonNull
  public final TextView ivTip1;

  @NonNull
  public final ImageView ivWhisper;

  @NonNull
  public final FrameLayout shopFragment;

  @NonNull
  public final ShapeText tvDot;

  @NonNull
  public final ShapeText tvGoldNum;

  @NonNull
  public final ShapeText tvSilverNum;

  @NonNull
  public final ShapeText tvUnreadMsgDot;

  @NonNull
  public final ImageView viewMask;

  /**
   * Typed plain View, so a view of any class at view_space passes the lookup.
   */
  @NonNull
  public final View viewSpace;

  /**
   * Private, so bind is the only way to build one, and bind has already checked every argument for
   * null; the arguments follow bind's lookup order.
   */
  private AcHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBottomTab,
      @NonNull ConstraintLayout clGold, @NonNull ConstraintLayout clGuidle,
      @NonNull ConstraintLayout clMsg, @NonNull ConstraintLayout clSilver,
      @NonNull DisplayAdsView dav, @NonNull FrameLayout fragment, @NonNull ImageView ivAdd,
      @NonNull ImageView ivArbitraryGate, @NonNull ImageView ivGold, @NonNull ImageView ivHand,
      @NonNull ImageView ivMsg, @NonNull ImageView ivMy, @NonNull ImageView ivOurHome,
      @NonNull ImageView ivShop, @NonNull ImageView ivSign, @NonNull ImageView ivSilver,
      @NonNull ImageView ivSmallWold, @NonNull ImageView ivTimeCapsule, @NonNull TextView ivTip1,
      @NonNull ImageView ivWhisper, @NonNull FrameLayout shopFragment, @NonNull ShapeText tvDot,
      @NonNull ShapeText tvGoldNum, @NonNull ShapeText tvSilverNum,
      @NonNull ShapeText tvUnreadMsgDot, @NonNull ImageView viewMask, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.clBottomTab = clBottomTab;
    this.clGold = clGold;
    this.clGuidle = clGuidle;
    this.clMsg = clMsg;
    this.clSilver = clSilver;
    this.dav = dav;
    this.fragment = fragment;
    this.ivAdd = ivAdd;
    this.ivArbitraryGate = ivArbitraryGate;
    this.ivGold = ivGold;
    this.ivHand = ivHand;
    this.ivMsg = ivMsg;
    this.ivMy = ivMy;
    this.ivOurHome = ivOurHome;
    this.ivShop = ivShop;
    this.ivSign = ivSign;
    this.ivSilver = ivSilver;
    this.ivSmallWold = ivSmallWold;
    this.ivTimeCapsule = ivTimeCapsule;
    this.ivTip1 = ivTip1;
    this.ivWhisper = ivWhisper;
    this.shopFragment = shopFragment;
    this.tvDot = tvDot;
    this.tvGoldNum = tvGoldNum;
    this.tvSilverNum = tvSilverNum;
    this.tvUnreadMsgDot = tvUnreadMsgDot;
    this.viewMask = viewMask;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view that was passed to bind, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static AcHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no parent-derived layout params and
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root; with true,
    // LayoutInflater would return the parent, and bind would search and cast the wrong view. A
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.ac_home, parent, false);
    // With attachToParent true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the ID that wasn't found;
    // reaching the return means all 28 lookups succeeded.
    missingId: {
      id = R.id.cl_bottom_tab;
      // findViewById checks rootView itself and then its descendants and returns the first match,
      // so a duplicated ID binds whichever view is met first.
      ConstraintLayout clBottomTab = rootView.findViewById(id);
      if (clBottomTab == null) {
        break missingId;
      }

      id = R.id.cl_gold;
      ConstraintLayout clGold = rootView.findViewById(id);
      if (clGold == null) {
        break missingId;
      }

      id = R.id.cl_guidle;
      ConstraintLayout clGuidle = rootView.findViewById(id);
      if (clGuidle == null) {
        break missingId;
      }

      id = R.id.cl_msg;
      ConstraintLayout clMsg = rootView.findViewById(id);
      if (clMsg == null) {
        break missingId;
      }

      id = R.id.cl_silver;
      ConstraintLayout clSilver = rootView.findViewById(id);
      if (clSilver == null) {
        break missingId;
      }

      id = R.id.dav;
      // findViewById's generic return is cast at this assignment, so a view of another type at
      // this ID throws ClassCastException here instead of returning null.
      DisplayAdsView dav = rootView.findViewById(id);
      if (dav == null) {
        break missingId;
      }

      id = R.id.fragment;
      FrameLayout fragment = rootView.findViewById(id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_arbitrary_gate;
      ImageView ivArbitraryGate = rootView.findViewById(id);
      if (ivArbitraryGate == null) {
        break missingId;
      }

      id = R.id.iv_gold;
      ImageView ivGold = rootView.findViewById(id);
      if (ivGold == null) {
        break missingId;
      }

      id = R.id.iv_hand;
      ImageView ivHand = rootView.findViewById(id);
      if (ivHand == null) {
        break missingId;
      }

      id = R.id.iv_msg;
      ImageView ivMsg = rootView.findViewById(id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.iv_my;
      ImageView ivMy = rootView.findViewById(id);
      if (ivMy == null) {
        break missingId;
      }

      id = R.id.iv_our_home;
      ImageView ivOurHome = rootView.findViewById(id);
      if (ivOurHome == null) {
        break missingId;
      }

      id = R.id.iv_shop;
      ImageView ivShop = rootView.findViewById(id);
      if (ivShop == null) {
        break missingId;
      }

      id = R.id.iv_sign;
      ImageView ivSign = rootView.findViewById(id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.iv_silver;
      ImageView ivSilver = rootView.findViewById(id);
      if (ivSilver == null) {
        break missingId;
      }

      id = R.id.iv_small_wold;
      ImageView ivSmallWold = rootView.findViewById(id);
      if (ivSmallWold == null) {
        break missingId;
      }

      id = R.id.iv_time_capsule;
      ImageView ivTimeCapsule = rootView.findViewById(id);
      if (ivTimeCapsule == null) {
        break missingId;
      }

      id = R.id.iv_tip1;
      TextView ivTip1 = rootView.findViewById(id);
      if (ivTip1 == null) {
        break missingId;
      }

      id = R.id.iv_whisper;
      ImageView ivWhisper = rootView.findViewById(id);
      if (ivWhisper == null) {
        break missingId;
      }

      id = R.id.shop_fragment;
      FrameLayout shopFragment = rootView.findViewById(id);
      if (shopFragment == null) {
        break missingId;
      }

      id = R.id.tv_dot;
      ShapeText tvDot = rootView.findViewById(id);
      if (tvDot == null) {
        break missingId;
      }

      id = R.id.tv_gold_num;
      ShapeText tvGoldNum = rootView.findViewById(id);
      if (tvGoldNum == null) {
        break missingId;
      }

      id = R.id.tv_silver_num;
      ShapeText tvSilverNum = rootView.findViewById(id);
      if (tvSilverNum == null) {
        break missingId;
      }

      id = R.id.tv_unread_msg_dot;
      ShapeText tvUnreadMsgDot = rootView.findViewById(id);
      if (tvUnreadMsgDot == null) {
        break missingId;
      }

      id = R.id.view_mask;
      ImageView viewMask = rootView.findViewById(id);
      if (viewMask == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = rootView.findViewById(id);
      if (viewSpace == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind isn't a ConstraintLayout, for example
      // a view that didn't come from ac_home.
      return new AcHomeBinding((ConstraintLayout) rootView, clBottomTab, clGold, clGuidle, clMsg,
          clSilver, dav, fragment, ivAdd, ivArbitraryGate, ivGold, ivHand, ivMsg, ivMy, ivOurHome,
          ivShop, ivSign, ivSilver, ivSmallWold, ivTimeCapsule, ivTip1, ivWhisper, shopFragment,
          tvDot, tvGoldNum, tvSilverNum, tvUnreadMsgDot, viewMask, viewSpace);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry form, so a missing cl_gold gives a message ending in id/cl_gold. Only the
    // first missing view in lookup order is reported, so fixing one can expose the next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
