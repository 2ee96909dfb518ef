/*
 * Binds the twenty-one child views of the activity_remember_day_share layout, plus its root, to
 * typed fields. Either inflate overload inflates the layout and calls bind, which also works on a
 * root inflated elsewhere. bind looks up every child by ID in a fixed order and throws at the
 * first one that is absent; otherwise it casts the root to ConstraintLayout and calls the private
 * constructor. Each field is final and non-null once construction finishes, so callers can use any
 * of them without checks.
 */
package com.dorsavik.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.view.AutoToolbar;
import com.dorsavik.lovers.view.ComposeTextView;
import com.dorsavik.lovers.view.CusImageView;

public final class ActivityRememberDayShareBinding implements ViewBinding {
  /**
   * This is the view passed to bind, which is not necessarily the same object as consRoot:
   * consRoot is whatever findViewById returns for cons_root, and that search also checks the root
   * view itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consDate;

  @NonNull
  public final ConstraintLayout consDay;

  @NonNull
  public final ConstraintLayout consQrcode;

  @NonNull
  public final ConstraintLayout consRoot;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBianji;

  /**
   * ivLogo, toolbar and tvDay are typed as the app's own view classes. The generic findViewById
   * result is cast on assignment in bind, so a view of another class under that ID throws
   * ClassCastException instead of yielding null.
   */
  @NonNull
  public final CusImageView ivLogo;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivXiazai;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvDateMD;

  @NonNull
  public final TextView tvDateY;

  @NonNull
  public final ComposeTextView tvDay;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments are positional and many share a type, so swapping two TextView or ConstraintLayout
   * arguments still compiles but wires a field to the wrong view. The order must match the fields
   * and the call in bind.
   */
  private ActivityRememberDayShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consDate, @NonNull ConstraintLayout consDay,
      @NonNull ConstraintLayout consQrcode, @NonNull ConstraintLayout consRoot,
      @NonNull ImageView ivBg, @NonNull ImageView ivBianji, @NonNull CusImageView ivLogo,
      @NonNull ImageView ivQrcode, @NonNull ImageView ivShare, @NonNull ImageView ivXiazai,
      @NonNull LinearLayout llButton, @NonNull AutoToolbar toolbar, @NonNull TextView tv1,
      @NonNull TextView tvAppName, @NonNull TextView tvDateMD, @NonNull TextView tvDateY,
      @NonNull ComposeTextView tvDay, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull TextView tvName2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.consDate = consDate;
    this.consDay = consDay;
    this.consQrcode = consQrcode;
    this.consRoot = consRoot;
    this.ivBg = ivBg;
    this.ivBianji = ivBianji;
    this.ivLogo = ivLogo;
    this.ivQrcode = ivQrcode;
    this.ivShare = ivShare;
    this.ivXiazai = ivXiazai;
    this.llButton = llButton;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tvAppName = tvAppName;
    this.tvDateMD = tvDateMD;
    this.tvDateY = tvDateY;
    this.tvDay = tvDay;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvName2 = tvName2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRememberDayShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching, so the root gets no
    // layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRememberDayShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here and applied by hand below, so the method always
    // returns the inflated layout root. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_remember_day_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRememberDayShareBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one leaves the block and is reported.
    int id;
    // Only the first absent view in this sequence is reported. If tv_name and tv_name2 are both
    // missing, the break at tv_name ends the block, so the message names tv_name and tv_name2 is
    // never looked up.
    missingId: {
      id = R.id.cons_date;
      ConstraintLayout consDate = rootView.findViewById(id);
      if (consDate == null) {
        break missingId;
      }

      id = R.id.cons_day;
      ConstraintLayout consDay = rootView.findViewById(id);
      if (consDay == null) {
        break missingId;
      }

      id = R.id.cons_qrcode;
      ConstraintLayout consQrcode = rootView.findViewById(id);
      if (consQrcode == null) {
        break missingId;
      }

      id = R.id.cons_root;
      ConstraintLayout consRoot = rootView.findViewById(id);
      if (consRoot == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_bianji;
      ImageView ivBianji = rootView.findViewById(id);
      if (ivBianji == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      CusImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = rootView.findViewById(id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_xiazai;
      ImageView ivXiazai = rootView.findViewById(id);
      if (ivXiazai == null) {
        break missingId;
      }

      id = R.id.ll_button;
      LinearLayout llButton = rootView.findViewById(id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_date_m_d;
      TextView tvDateMD = rootView.findViewById(id);
      if (tvDateMD == null) {
        break missingId;
      }

      id = R.id.tv_date_y;
      TextView tvDateY = rootView.findViewById(id);
      if (tvDateY == null) {
        break missingId;
      }

      id = R.id.tv_day;
      ComposeTextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      TextView tvName2 = rootView.findViewById(id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the cast then requires the layout root
      // to be a ConstraintLayout or ClassCastException is thrown.
      return new ActivityRememberDayShareBinding((ConstraintLayout) rootView, consDate, consDay,
          consQrcode, consRoot, ivBg, ivBianji, ivLogo, ivQrcode, ivShare, ivXiazai, llButton,
          toolbar, tv1, tvAppName, tvDateMD, tvDateY, tvDay, tvDesc, tvName, tvName2, tvTitle);
    }
    // getResourceName turns the numeric ID left in id into its full resource name for the message,
    // for example one ending in id/tv_title when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
