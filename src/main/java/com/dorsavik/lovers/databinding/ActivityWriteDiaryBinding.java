/*
 * Holds typed references to the views of the activity_write_diary layout: a calendar container, a
 * text input, three image views, two linear layouts, a RecyclerView, a toolbar and several text
 * views. inflate builds the view tree and hands it to bind. bind looks up every child by id in a
 * fixed order and stops at the first one absent, so a returned binding always has all fifteen
 * child fields set. Callers reach the children through the public final fields, which never change
 * after construction.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.view.AutoToolbar;
import com.dorsavik.lovers.view.ShapeText;

public final class ActivityWriteDiaryBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind fills it by casting the view it was given
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consCalender;

  @NonNull
  public final EditText editInput;

  @NonNull
  public final ImageView ivEmote;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivSelectMood;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final LinearLayout llSelectDate;

  @NonNull
  public final RecyclerView rvPic;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final TextView tvCalenderYMDW;

  @NonNull
  public final TextView tvInputCount;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ShapeText viewCalenderBottom;

  @NonNull
  public final TextView viewCalenderTop;

  private ActivityWriteDiaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consCalender, @NonNull EditText editInput,
      @NonNull ImageView ivEmote, @NonNull ImageView ivPic, @NonNull ImageView ivSelectMood,
      @NonNull LinearLayout llAdd, @NonNull LinearLayout llSelectDate,
      @NonNull RecyclerView rvPic, @NonNull AutoToolbar toolbar,
      @NonNull TextView tvCalenderYMDW, @NonNull TextView tvInputCount,
      @NonNull TextView tvPublish, @NonNull TextView tvTitle,
      @NonNull ShapeText viewCalenderBottom, @NonNull TextView viewCalenderTop) {
    this.rootView = rootView;
    this.consCalender = consCalender;
    this.editInput = editInput;
    this.ivEmote = ivEmote;
    this.ivPic = ivPic;
    this.ivSelectMood = ivSelectMood;
    this.llAdd = llAdd;
    this.llSelectDate = llSelectDate;
    this.rvPic = rvPic;
    this.toolbar = toolbar;
    this.tvCalenderYMDW = tvCalenderYMDW;
    this.tvInputCount = tvInputCount;
    this.tvPublish = tvPublish;
    this.tvTitle = tvTitle;
    this.viewCalenderBottom = viewCalenderBottom;
    this.viewCalenderTop = viewCalenderTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWriteDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so the root gets LayoutParams from it. Attaching is done
   * separately by addView, so attachToParent true with a null parent throws NullPointerException
   * at addView.
   */
  @NonNull
  public static ActivityWriteDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_write_diary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWriteDiaryBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so that, after a break out of the block, the error
    // names exactly the view that was not found.
    int id;
    // Each lookup breaks out of this labelled block on a null result; reaching the return means
    // every view was found. For example, if edit_input is present but iv_emote is absent, id holds
    // R.id.iv_emote when the break happens, and later views are never searched.
    missingId: {
      id = R.id.cons_calender;
      // findViewById searches rootView and its descendants, so a view with this id is accepted at
      // any depth.
      ConstraintLayout consCalender = rootView.findViewById(id);
      if (consCalender == null) {
        break missingId;
      }

      id = R.id.edit_input;
      EditText editInput = rootView.findViewById(id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.iv_emote;
      ImageView ivEmote = rootView.findViewById(id);
      if (ivEmote == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_select_mood;
      ImageView ivSelectMood = rootView.findViewById(id);
      if (ivSelectMood == null) {
        break missingId;
      }

      id = R.id.ll_add;
      LinearLayout llAdd = rootView.findViewById(id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.ll_select_date;
      LinearLayout llSelectDate = rootView.findViewById(id);
      if (llSelectDate == null) {
        break missingId;
      }

      id = R.id.rv_pic;
      RecyclerView rvPic = rootView.findViewById(id);
      if (rvPic == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_calender_y_m_d_w;
      TextView tvCalenderYMDW = rootView.findViewById(id);
      if (tvCalenderYMDW == null) {
        break missingId;
      }

      id = R.id.tv_input_count;
      TextView tvInputCount = rootView.findViewById(id);
      if (tvInputCount == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      TextView tvPublish = rootView.findViewById(id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_calender_bottom;
      ShapeText viewCalenderBottom = rootView.findViewById(id);
      if (viewCalenderBottom == null) {
        break missingId;
      }

      id = R.id.view_calender_top;
      TextView viewCalenderTop = rootView.findViewById(id);
      if (viewCalenderTop == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityWriteDiaryBinding((ConstraintLayout) rootView, consCalender, editInput,
          ivEmote, ivPic, ivSelectMood, llAdd, llSelectDate, rvPic, toolbar, tvCalenderYMDW,
          tvInputCount, tvPublish, tvTitle, viewCalenderBottom, viewCalenderTop);
    }
    // getResourceName turns the numeric id into a package:type/entry string, such as a name ending
    // in id/iv_emote, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so no field is ever null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
