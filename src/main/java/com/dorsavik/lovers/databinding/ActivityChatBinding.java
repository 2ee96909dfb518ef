/*
 * Turns the chat layout into a holder of typed view references. Both inflate overloads build the
 * tree from R.layout.activity_chat and pass its root to bind. bind looks up each required id in
 * turn and stops at the first one it cannot find; otherwise it hands every view to the private
 * constructor. Every field is final and set once, so a binding never changes after creation.
 * getRoot returns the top ConstraintLayout, which consRoot also points to.
 */
package com.dorsavik.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.view.ShapeText;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The views themselves
 * are public final fields, read directly and never replaced after bind.
 */
public final class ActivityChatBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object bind receives, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consAudio;

  @NonNull
  public final ConstraintLayout consBottom;

  @NonNull
  public final ConstraintLayout consChatStatus;

  @NonNull
  public final ConstraintLayout consHeart;

  @NonNull
  public final LinearLayout consInput;

  @NonNull
  public final ConstraintLayout consMore;

  /**
   * Not looked up by id: bind stores the root view itself here, so consRoot and getRoot() are one
   * object.
   */
  @NonNull
  public final ConstraintLayout consRoot;

  @NonNull
  public final EditText edtInput;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivEmote;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivNetwork;

  @NonNull
  public final ImageView ivOnline;

  @NonNull
  public final ImageView ivRecordHeart;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final LinearLayout llBattery;

  @NonNull
  public final ConstraintLayout llEmoji;

  @NonNull
  public final LinearLayout llNetwork;

  @NonNull
  public final LinearLayout llOnline;

  @NonNull
  public final RecyclerView rvEmojiSeries;

  @NonNull
  public final RecyclerView rvEmote;

  @NonNull
  public final RecyclerView rvMore;

  @NonNull
  public final RecyclerView rvMsg;

  @NonNull
  public final Space space;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbarView;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvDown5second;

  @NonNull
  public final ShapeText tvLongClick;

  @NonNull
  public final TextView tvNetwork;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final ShapeText tvSend;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBClick;

  /**
   * Private, so instances come only from bind, which checks every argument for null first. Many
   * parameters share a type, such as the ImageView run, so bind's call must match this order by
   * position; two swapped arguments would still compile but would wire the wrong views.
   */
  private ActivityChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consAudio, @NonNull ConstraintLayout consBottom,
      @NonNull ConstraintLayout consChatStatus, @NonNull ConstraintLayout consHeart,
      @NonNull LinearLayout consInput, @NonNull ConstraintLayout consMore,
      @NonNull ConstraintLayout consRoot, @NonNull EditText edtInput, @NonNull ImageView ivAdd,
      @NonNull ImageView ivBack, @NonNull ImageView ivBattery, @NonNull ImageView ivEmote,
      @NonNull ImageView ivIcon, @NonNull ImageView ivMore, @NonNull ImageView ivNetwork,
      @NonNull ImageView ivOnline, @NonNull ImageView ivRecordHeart, @NonNull ImageView ivVoice,
      @NonNull LinearLayout llBattery, @NonNull ConstraintLayout llEmoji,
      @NonNull LinearLayout llNetwork, @NonNull LinearLayout llOnline,
      @NonNull RecyclerView rvEmojiSeries, @NonNull RecyclerView rvEmote,
      @NonNull RecyclerView rvMore, @NonNull RecyclerView rvMsg, @NonNull Space space,
      @NonNull SwipeRefreshLayout swipe, @NonNull TextView title,
      @NonNull ConstraintLayout toolbarView, @NonNull TextView tvBattery,
      @NonNull TextView tvDown5second, @NonNull ShapeText tvLongClick,
      @NonNull TextView tvNetwork, @NonNull TextView tvOnline, @NonNull ShapeText tvSend,
      @NonNull TextView tvTip, @NonNull TextView tvTitle, @NonNull View viewBClick) {
    this.rootView = rootView;
    this.consAudio = consAudio;
    this.consBottom = consBottom;
    this.consChatStatus = consChatStatus;
    this.consHeart = consHeart;
    this.consInput = consInput;
    this.consMore = consMore;
    this.consRoot = consRoot;
    this.edtInput = edtInput;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivBattery = ivBattery;
    this.ivEmote = ivEmote;
    this.ivIcon = ivIcon;
    this.ivMore = ivMore;
    this.ivNetwork = ivNetwork;
    this.ivOnline = ivOnline;
    this.ivRecordHeart = ivRecordHeart;
    this.ivVoice = ivVoice;
    this.llBattery = llBattery;
    this.llEmoji = llEmoji;
    this.llNetwork = llNetwork;
    this.llOnline = llOnline;
    this.rvEmojiSeries = rvEmojiSeries;
    this.rvEmote = rvEmote;
    this.rvMore = rvMore;
    this.rvMsg = rvMsg;
    this.space = space;
    this.swipe = swipe;
    this.title = title;
    this.toolbarView = toolbarView;
    this.tvBattery = tvBattery;
    this.tvDown5second = tvDown5second;
    this.tvLongClick = tvLongClick;
    this.tvNetwork = tvNetwork;
    this.tvOnline = tvOnline;
    this.tvSend = tvSend;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.viewBClick = viewBClick;
  }

  /**
   * Returns the layout's top view, which the caller must place on screen itself when inflate was
   * called without attaching.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached tree. With no parent, the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater uses parent only to build layout params and
    // returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView, so callers that
    // attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach. A missing view is therefore reported only after the tree is
    // already in parent.
    return bind(root);
  }

  /**
   * Accepts a tree inflated anywhere, provided its root is a ConstraintLayout holding every
   * required id. findViewById searches the root and all its descendants, so ids may sit at any
   * depth. Each result is cast to its local type, so an id attached to a different kind of view
   * throws ClassCastException instead of the NullPointerException below.
   */
  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    // Every lookup sets id before calling findViewById, so after a break, id still holds the id
    // that failed. A new lookup added without that assignment would report the previous view's
    // name instead.
    missingId: {
      // Lookups run in field declaration order, so only the first gap in this sequence is
      // reported. For example, with both cons_bottom and tv_tip absent, the message names
      // cons_bottom.
      id = R.id.cons_audio;
      ConstraintLayout consAudio = rootView.findViewById(id);
      if (consAudio == null) {
        break missingId;
      }

      id = R.id.cons_bottom;
      ConstraintLayout consBottom = rootView.findViewById(id);
      if (consBottom == null) {
        break missingId;
      }

      id = R.id.cons_chat_status;
      ConstraintLayout consChatStatus = rootView.findViewById(id);
      if (consChatStatus == null) {
        break missingId;
      }

      id = R.id.cons_heart;
      ConstraintLayout consHeart = rootView.findViewById(id);
      if (consHeart == null) {
        break missingId;
      }

      // This id must be a LinearLayout in the layout, unlike the ConstraintLayout lookups around
      // it, or the assignment's cast fails.
      id = R.id.cons_input;
      LinearLayout consInput = rootView.findViewById(id);
      if (consInput == null) {
        break missingId;
      }

      id = R.id.cons_more;
      ConstraintLayout consMore = rootView.findViewById(id);
      if (consMore == null) {
        break missingId;
      }

      // The root is cast, not searched for, and the cast happens partway through the lookups. A
      // root that is not a ConstraintLayout throws ClassCastException here, after the six
      // container lookups above succeed and before edt_input is checked.
      ConstraintLayout consRoot = (ConstraintLayout) rootView;

      id = R.id.edt_input;
      EditText edtInput = rootView.findViewById(id);
      if (edtInput == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_battery;
      ImageView ivBattery = rootView.findViewById(id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_emote;
      ImageView ivEmote = rootView.findViewById(id);
      if (ivEmote == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_network;
      ImageView ivNetwork = rootView.findViewById(id);
      if (ivNetwork == null) {
        break missingId;
      }

      id = R.id.iv_online;
      ImageView ivOnline = rootView.findViewById(id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.iv_record_heart;
      ImageView ivRecordHeart = rootView.findViewById(id);
      if (ivRecordHeart == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = rootView.findViewById(id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.ll_battery;
      LinearLayout llBattery = rootView.findViewById(id);
      if (llBattery == null) {
        break missingId;
      }

      // ll_emoji must be a ConstraintLayout, while the other ll_ ids must be LinearLayouts. The
      // local type decides which cast applies.
      id = R.id.ll_emoji;
      ConstraintLayout llEmoji = rootView.findViewById(id);
      if (llEmoji == null) {
        break missingId;
      }

      id = R.id.ll_network;
      LinearLayout llNetwork = rootView.findViewById(id);
      if (llNetwork == null) {
        break missingId;
      }

      id = R.id.ll_online;
      LinearLayout llOnline = rootView.findViewById(id);
      if (llOnline == null) {
        break missingId;
      }

      id = R.id.rv_emoji_series;
      RecyclerView rvEmojiSeries = rootView.findViewById(id);
      if (rvEmojiSeries == null) {
        break missingId;
      }

      id = R.id.rv_emote;
      RecyclerView rvEmote = rootView.findViewById(id);
      if (rvEmote == null) {
        break missingId;
      }

      id = R.id.rv_more;
      RecyclerView rvMore = rootView.findViewById(id);
      if (rvMore == null) {
        break missingId;
      }

      id = R.id.rv_msg;
      RecyclerView rvMsg = rootView.findViewById(id);
      if (rvMsg == null) {
        break missingId;
      }

      id = R.id.space;
      // Space is androidx.legacy.widget.Space, so the view with this id must be that class or a
      // subclass. An android.widget.Space fails the cast.
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = rootView.findViewById(id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_view;
      ConstraintLayout toolbarView = rootView.findViewById(id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      TextView tvBattery = rootView.findViewById(id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_down_5second;
      TextView tvDown5second = rootView.findViewById(id);
      if (tvDown5second == null) {
        break missingId;
      }

      // tv_long_click, and tv_send below, must be ShapeText instances in the layout. A view of any
      // other class fails the cast.
      id = R.id.tv_long_click;
      ShapeText tvLongClick = rootView.findViewById(id);
      if (tvLongClick == null) {
        break missingId;
      }

      id = R.id.tv_network;
      TextView tvNetwork = rootView.findViewById(id);
      if (tvNetwork == null) {
        break missingId;
      }

      id = R.id.tv_online;
      TextView tvOnline = rootView.findViewById(id);
      if (tvOnline == null) {
        break missingId;
      }

      id = R.id.tv_send;
      ShapeText tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_b_click;
      // Typed as plain View, so any view carrying this id passes. Only its absence stops binding.
      View viewBClick = rootView.findViewById(id);
      if (viewBClick == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast once more to fill the private
      // field; it is the same object already passed as consRoot.
      return new ActivityChatBinding((ConstraintLayout) rootView, consAudio, consBottom,
          consChatStatus, consHeart, consInput, consMore, consRoot, edtInput, ivAdd, ivBack,
          ivBattery, ivEmote, ivIcon, ivMore, ivNetwork, ivOnline, ivRecordHeart, ivVoice,
          llBattery, llEmoji, llNetwork, llOnline, rvEmojiSeries, rvEmote, rvMore, rvMsg, space,
          swipe, title, toolbarView, tvBattery, tvDown5second, tvLongClick, tvNetwork, tvOnline,
          tvSend, tvTip, tvTitle, viewBClick);
    }
    // Yields the full resource name, for example "com.dorsavik.lovers:id/cons_audio" when the
    // audio container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps the @NonNull return contract. The message is
    // the fixed prefix joined to the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
