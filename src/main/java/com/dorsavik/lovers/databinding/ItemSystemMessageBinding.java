/*
 * Binds the item_system_message layout: a button container, an icon, three ShapeText buttons,
 * message and time text, and a bottom view. Both inflate overloads inflate the layout and delegate
 * to bind. bind resolves the eight children by id in a fixed order and builds an immutable holder
 * with the ConstraintLayout root. The first child not found aborts binding with a
 * NullPointerException that names its id, so a binding that is returned has every field non-null.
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

import org.raphets.roundimageview.RoundImageView;

public final class ItemSystemMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clButton;

  @NonNull
  public final RoundImageView ivIcon;

  /**
   * The three button fields use ids that differ only in their suffix: svButton1, svButton2 and
   * svButton3 come from sv_button_1, sv_button_2 and sv_button_3.
   */
  @NonNull
  public final ShapeText svButton1;

  @NonNull
  public final ShapeText svButton2;

  @NonNull
  public final ShapeText svButton3;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewBottom;

  private ItemSystemMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clButton, @NonNull RoundImageView ivIcon,
      @NonNull ShapeText svButton1, @NonNull ShapeText svButton2, @NonNull ShapeText svButton3,
      @NonNull TextView tvMessage, @NonNull TextView tvTime, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.clButton = clButton;
    this.ivIcon = ivIcon;
    this.svButton1 = svButton1;
    this.svButton2 = svButton2;
    this.svButton3 = svButton3;
    this.tvMessage = tvMessage;
    this.tvTime = tvTime;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the root is attached only by the explicit addView
    // when attachToParent is true, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_system_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this block leaves id on the child that returned
    // null. For example, if sv_button_2 is missing, the message names sv_button_2, and sv_button_3
    // through view_bottom are never looked up.
    missingId: {
      id = R.id.cl_button;
      ConstraintLayout clButton = (ConstraintLayout) rootView.findViewById(id);
      if (clButton == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      // The icon is cast to RoundImageView from the org.raphets.roundimageview library; a view of
      // another class under iv_icon throws ClassCastException.
      RoundImageView ivIcon = (RoundImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.sv_button_1;
      ShapeText svButton1 = (ShapeText) rootView.findViewById(id);
      if (svButton1 == null) {
        break missingId;
      }

      id = R.id.sv_button_2;
      ShapeText svButton2 = (ShapeText) rootView.findViewById(id);
      if (svButton2 == null) {
        break missingId;
      }

      id = R.id.sv_button_3;
      ShapeText svButton3 = (ShapeText) rootView.findViewById(id);
      if (svButton3 == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = (TextView) rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      // view_bottom is kept as a plain View with no cast, so any view class is accepted under this
      // id.
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eight children resolve; another root
      // class throws ClassCastException here.
      return new ItemSystemMessageBinding((ConstraintLayout) rootView, clButton, ivIcon, svButton1,
          svButton2, svButton3, tvMessage, tvTime, viewBottom);
    }
    // getResourceName converts the failing id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
