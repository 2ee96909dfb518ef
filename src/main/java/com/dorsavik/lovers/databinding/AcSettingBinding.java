/*
 * Inflates or wraps the ac_setting layout and holds typed references to fifteen views in it, five
 * of them ConstraintLayout containers, plus the ConstraintLayout root. Control runs from either
 * inflate overload into bind, which checks every id in a fixed order and only then calls the
 * private constructor. Callers therefore receive either a complete binding or a
 * NullPointerException naming the first absent id. getRoot exposes the root, and the public final
 * fields expose the children for the lifetime of the binding.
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
import com.dorsavik.lovers.view.AutoToolbar;
import com.dorsavik.lovers.view.ShapeText;

/**
 * A view binding for the layout {@link com.dorsavik.lovers.R.layout#ac_setting}.
 */
public final class AcSettingBinding implements ViewBinding {

  /** The root view. */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCancelAccount;

  @NonNull
  public final ConstraintLayout clPrivacyPolicy;

  @NonNull
  public final ConstraintLayout clRemove;

  @NonNull
  public final ConstraintLayout clUserAgreement;

  @NonNull
  public final ConstraintLayout clVersion;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final TextView tvCancelAccountTip;

  @NonNull
  public final ShapeText tvLogOut;

  @NonNull
  public final ShapeText tvNewVersionTip;

  @NonNull
  public final TextView tvPrivacyPolicyTip;

  @NonNull
  public final TextView tvRemoveTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserAgreementTip;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVersionTip;

  /**
   * Only bind calls this, with views it has already null-checked, so none of the fifteen fields
   * can be null.
   */
  private AcSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCancelAccount, @NonNull ConstraintLayout clPrivacyPolicy,
      @NonNull ConstraintLayout clRemove, @NonNull ConstraintLayout clUserAgreement,
      @NonNull ConstraintLayout clVersion, @NonNull AutoToolbar toolbar,
      @NonNull TextView tvCancelAccountTip, @NonNull ShapeText tvLogOut,
      @NonNull ShapeText tvNewVersionTip, @NonNull TextView tvPrivacyPolicyTip,
      @NonNull TextView tvRemoveTip, @NonNull TextView tvTitle, @NonNull TextView tvUserAgreementTip,
      @NonNull TextView tvVersion, @NonNull TextView tvVersionTip) {
    this.rootView = rootView;
    this.clCancelAccount = clCancelAccount;
    this.clPrivacyPolicy = clPrivacyPolicy;
    this.clRemove = clRemove;
    this.clUserAgreement = clUserAgreement;
    this.clVersion = clVersion;
    this.toolbar = toolbar;
    this.tvCancelAccountTip = tvCancelAccountTip;
    this.tvLogOut = tvLogOut;
    this.tvNewVersionTip = tvNewVersionTip;
    this.tvPrivacyPolicyTip = tvPrivacyPolicyTip;
    this.tvRemoveTip = tvRemoveTip;
    this.tvTitle = tvTitle;
    this.tvUserAgreementTip = tvUserAgreementTip;
    this.tvVersion = tvVersion;
    this.tvVersionTip = tvVersionTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind was given, never a parent it was later attached to.
    return rootView;
  }

  @NonNull
  public static AcSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the root then has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the return value as the inflated root; passing
    // true would return the parent, which bind would then cast as the layout root.
    View root = inflater.inflate(R.layout.ac_setting, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with null this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each findViewById result is cast to its declared type at the assignment, so a view found
    // under the right id but of another class throws ClassCastException rather than being skipped.
    missingId: {
      // Lookups run in field order, and this order alone decides which id is reported when several
      // are absent; with cl_version and tv_title both missing, cl_version is named.
      id = R.id.cl_cancel_account;
      ConstraintLayout clCancelAccount = rootView.findViewById(id);
      if (clCancelAccount == null) {
        break missingId;
      }

      id = R.id.cl_privacy_policy;
      ConstraintLayout clPrivacyPolicy = rootView.findViewById(id);
      if (clPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.cl_remove;
      ConstraintLayout clRemove = rootView.findViewById(id);
      if (clRemove == null) {
        break missingId;
      }

      id = R.id.cl_user_agreement;
      ConstraintLayout clUserAgreement = rootView.findViewById(id);
      if (clUserAgreement == null) {
        break missingId;
      }

      id = R.id.cl_version;
      ConstraintLayout clVersion = rootView.findViewById(id);
      if (clVersion == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_cancel_account_tip;
      TextView tvCancelAccountTip = rootView.findViewById(id);
      if (tvCancelAccountTip == null) {
        break missingId;
      }

      id = R.id.tv_log_out;
      ShapeText tvLogOut = rootView.findViewById(id);
      if (tvLogOut == null) {
        break missingId;
      }

      id = R.id.tv_new_version_tip;
      ShapeText tvNewVersionTip = rootView.findViewById(id);
      if (tvNewVersionTip == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy_tip;
      TextView tvPrivacyPolicyTip = rootView.findViewById(id);
      if (tvPrivacyPolicyTip == null) {
        break missingId;
      }

      id = R.id.tv_remove_tip;
      TextView tvRemoveTip = rootView.findViewById(id);
      if (tvRemoveTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement_tip;
      TextView tvUserAgreementTip = rootView.findViewById(id);
      if (tvUserAgreementTip == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_version_tip;
      TextView tvVersionTip = rootView.findViewById(id);
      if (tvVersionTip == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; otherwise
      // ClassCastException is thrown after all fifteen lookups succeeded.
      return new AcSettingBinding((ConstraintLayout) rootView, clCancelAccount, clPrivacyPolicy,
          clRemove, clUserAgreement, clVersion, toolbar, tvCancelAccountTip, tvLogOut, tvNewVersionTip,
          tvPrivacyPolicyTip, tvRemoveTip, tvTitle, tvUserAgreementTip, tvVersion, tvVersionTip);
    }
    // Converts the numeric id to its resource name, in package:id/tv_version_tip form, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
