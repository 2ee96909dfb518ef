/*
 * Binds the ac_login layout's views to typed final fields by the same inflate-then-bind path as
 * the home binding. inflate builds the tree from R.layout.ac_login, and bind looks up 22 IDs in
 * order, creating the instance only when every one is found. The first missing ID raises a
 * NullPointerException carrying its resource name. A root that isn't a ConstraintLayout fails the
 * cast in bind.
 */
package com.dorsavik.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.view.ShapeText;

/**
 * All fields are final and set only by the private constructor, so a built binding always refers
 * to the same views.
 */
public final class AcLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etLogin;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivIcon;

  /**
   * This field and the next two are TextView despite their iv prefix, so ImageView-only calls on
   * them won't compile.
   */
  @NonNull
  public final TextView ivPhoneLogin;

  @NonNull
  public final TextView ivQqLogin;

  @NonNull
  public final TextView ivWxLogin;

  @NonNull
  public final LinearLayout llIdLogin;

  @NonNull
  public final LinearLayout llLogin;

  /**
   * rb2 and rb3 are looked up from the root like any other view; bind checks only that they exist,
   * not that they sit inside rg.
   */
  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final RadioGroup rg;

  /**
   * Every ID is required, so removing even a Space from the layout makes bind throw, whether or
   * not anything reads the field.
   */
  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvXieyi1;

  @NonNull
  public final TextView tvXieyi2;

  @NonNull
  public final TextView tvXieyi3;

  @NonNull
  public final TextView tvXieyi4;

  @NonNull
  public final ImageView viewBg;

  @NonNull
  public final ShapeText viewBottom;

  @NonNull
  public final ShapeText viewContent;

  /**
   * Reachable only from bind, which passes the views in the same order it finds them.
   */
  private AcLoginBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etLogin,
      @NonNull ImageView ivCheck, @NonNull ImageView ivIcon, @NonNull TextView ivPhoneLogin,
      @NonNull TextView ivQqLogin, @NonNull TextView ivWxLogin, @NonNull LinearLayout llIdLogin,
      @NonNull LinearLayout llLogin, @NonNull RadioButton rb2, @NonNull RadioButton rb3,
      @NonNull RadioGroup rg, @NonNull Space space1, @NonNull Space space2, @NonNull TextView tvSend,
      @NonNull TextView tvTips, @NonNull TextView tvXieyi1, @NonNull TextView tvXieyi2,
      @NonNull TextView tvXieyi3, @NonNull TextView tvXieyi4, @NonNull ImageView viewBg,
      @NonNull ShapeText viewBottom, @NonNull ShapeText viewContent) {
    this.rootView = rootView;
    this.etLogin = etLogin;
    this.ivCheck = ivCheck;
    this.ivIcon = ivIcon;
    this.ivPhoneLogin = ivPhoneLogin;
    this.ivQqLogin = ivQqLogin;
    this.ivWxLogin = ivWxLogin;
    this.llIdLogin = llIdLogin;
    this.llLogin = llLogin;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rg = rg;
    this.space1 = space1;
    this.space2 = space2;
    this.tvSend = tvSend;
    this.tvTips = tvTips;
    this.tvXieyi1 = tvXieyi1;
    this.tvXieyi2 = tvXieyi2;
    this.tvXieyi3 = tvXieyi3;
    this.tvXieyi4 = tvXieyi4;
    this.viewBg = viewBg;
    this.viewBottom = viewBottom;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the very view given to bind, as a ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static AcLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that the layout's root, not the parent, comes back and is what
    // bind searches and casts.
    View root = inflater.inflate(R.layout.ac_login, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks here with id set to the missing ID; falling through to the return
    // means all 22 were found.
    missingId: {
      id = R.id.et_login;
      EditText etLogin = rootView.findViewById(id);
      if (etLogin == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_phone_login;
      TextView ivPhoneLogin = rootView.findViewById(id);
      if (ivPhoneLogin == null) {
        break missingId;
      }

      id = R.id.iv_qq_login;
      TextView ivQqLogin = rootView.findViewById(id);
      if (ivQqLogin == null) {
        break missingId;
      }

      id = R.id.iv_wx_login;
      TextView ivWxLogin = rootView.findViewById(id);
      if (ivWxLogin == null) {
        break missingId;
      }

      id = R.id.ll_id_login;
      LinearLayout llIdLogin = rootView.findViewById(id);
      if (llIdLogin == null) {
        break missingId;
      }

      id = R.id.ll_login;
      LinearLayout llLogin = rootView.findViewById(id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.rb2;
      // The result is cast to RadioButton at assignment, so a different view class at rb2 throws
      // ClassCastException rather than failing the null check.
      RadioButton rb2 = rootView.findViewById(id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rb3;
      RadioButton rb3 = rootView.findViewById(id);
      if (rb3 == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup rg = rootView.findViewById(id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.space1;
      Space space1 = rootView.findViewById(id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = rootView.findViewById(id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_xieyi_1;
      TextView tvXieyi1 = rootView.findViewById(id);
      if (tvXieyi1 == null) {
        break missingId;
      }

      id = R.id.tv_xieyi_2;
      TextView tvXieyi2 = rootView.findViewById(id);
      if (tvXieyi2 == null) {
        break missingId;
      }

      id = R.id.tv_xieyi_3;
      TextView tvXieyi3 = rootView.findViewById(id);
      if (tvXieyi3 == null) {
        break missingId;
      }

      id = R.id.tv_xieyi_4;
      TextView tvXieyi4 = rootView.findViewById(id);
      if (tvXieyi4 == null) {
        break missingId;
      }

      id = R.id.view_bg;
      ImageView viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      ShapeText viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_content;
      ShapeText viewContent = rootView.findViewById(id);
      if (viewContent == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException when bind is handed a view whose class
      // isn't ConstraintLayout.
      return new AcLoginBinding((ConstraintLayout) rootView, etLogin, ivCheck, ivIcon, ivPhoneLogin,
          ivQqLogin, ivWxLogin, llIdLogin, llLogin, rb2, rb3, rg, space1, space2, tvSend, tvTips,
          tvXieyi1, tvXieyi2, tvXieyi3, tvXieyi4, viewBg, viewBottom, viewContent);
    }
    // getResourceName gives package:type/entry, so a missing et_login produces a message ending in
    // id/et_login. Only the first gap in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
