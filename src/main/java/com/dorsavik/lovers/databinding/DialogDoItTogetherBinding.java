/*
 * Binds the views of the dialog_do_it_together layout to typed fields, so the twenty-three child
 * views can be reached without separate lookups. Either inflate overload builds the view tree and
 * passes it to bind. bind finds each view by id, stops at the first one that is absent, and
 * otherwise hands them all to the private constructor. An instance only holds references: it keeps
 * no other state and changes none of the views. Because bind throws instead of returning a partial
 * result, every public field of an instance is non-null.
 */
package com.dorsavik.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.view.CusImageView;
import com.dorsavik.lovers.view.ShapeText;

/**
 * Final, and built only through bind, so the set of fields matches exactly the ids that bind
 * checks.
 */
public final class DialogDoItTogetherBinding implements ViewBinding {
  /**
   * The top of the bound tree as passed to bind, held as ConstraintLayout; only getRoot exposes
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl1;

  /**
   * Looked up by the id cl_root like any child, so it is not assumed to be the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout consQrcode;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final ImageView ivAllEdit;

  @NonNull
  public final ImageView ivDescEdit;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Typed as the app's CusImageView; if the view with id iv_picture is of another class, the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CusImageView ivPicture;

  /**
   * The ShapeText fields (ivQrBg, tvDeclare, tvNext, tvOk) likewise depend on the layout declaring
   * that class for their ids.
   */
  @NonNull
  public final ShapeText ivQrBg;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ImageView ivXin;

  /**
   * Typed as the androidx.legacy Space, so the element with id space_top must be that class rather
   * than android.widget.Space, or bind throws ClassCastException.
   */
  @NonNull
  public final Space spaceTop;

  @NonNull
  public final TextView tvAddrDate;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final ShapeText tvDeclare;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ShapeText tvNext;

  @NonNull
  public final ShapeText tvOk;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor only stores the references.
   */
  private DialogDoItTogetherBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl1,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView close,
      @NonNull ConstraintLayout consQrcode, @NonNull EditText etDesc, @NonNull ImageView ivAllEdit,
      @NonNull ImageView ivDescEdit, @NonNull ImageView ivLogo, @NonNull CusImageView ivPicture,
      @NonNull ShapeText ivQrBg, @NonNull ImageView ivQrcode, @NonNull ImageView ivXin,
      @NonNull Space spaceTop, @NonNull TextView tvAddrDate, @NonNull TextView tvAddress,
      @NonNull TextView tvAppName, @NonNull TextView tvDate, @NonNull ShapeText tvDeclare,
      @NonNull TextView tvDesc, @NonNull ShapeText tvNext, @NonNull ShapeText tvOk,
      @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.clRoot = clRoot;
    this.close = close;
    this.consQrcode = consQrcode;
    this.etDesc = etDesc;
    this.ivAllEdit = ivAllEdit;
    this.ivDescEdit = ivDescEdit;
    this.ivLogo = ivLogo;
    this.ivPicture = ivPicture;
    this.ivQrBg = ivQrBg;
    this.ivQrcode = ivQrcode;
    this.ivXin = ivXin;
    this.spaceTop = spaceTop;
    this.tvAddrDate = tvAddrDate;
    this.tvAddress = tvAddress;
    this.tvAppName = tvAppName;
    this.tvDate = tvDate;
    this.tvDeclare = tvDeclare;
    this.tvDesc = tvDesc;
    this.tvNext = tvNext;
    this.tvOk = tvOk;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root as ConstraintLayout, narrowing the View type declared by ViewBinding, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the root's layout attributes produce no LayoutParams, and the root
   * stays attached to nothing.
   */
  @NonNull
  public static DialogDoItTogetherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDoItTogetherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets parent build LayoutParams for the
    // root from the layout's attributes; the adding itself is left to the next step.
    View root = inflater.inflate(R.layout.dialog_do_it_together, parent, false);
    // A true attachToParent needs a non-null parent. The add happens before binding, so if bind
    // then throws, root is still left attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree from any source, such as a view inflated elsewhere, but the root must be a
   * ConstraintLayout or the cast in the final return throws after all lookups succeed.
   */
  @NonNull
  public static DialogDoItTogetherBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the exception below names the first missing view.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just
    // searched, skipping the return. Later ids are never checked, so only the first absence in
    // this order is reported.
    missingId: {
      // findViewById searches rootView and its descendants, so each view may sit at any depth
      // below the root.
      id = R.id.cl_1;
      ConstraintLayout cl1 = rootView.findViewById(id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl_root;
      ConstraintLayout clRoot = rootView.findViewById(id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.cons_qrcode;
      ConstraintLayout consQrcode = rootView.findViewById(id);
      if (consQrcode == null) {
        break missingId;
      }

      id = R.id.et_desc;
      EditText etDesc = rootView.findViewById(id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.iv_all_edit;
      ImageView ivAllEdit = rootView.findViewById(id);
      if (ivAllEdit == null) {
        break missingId;
      }

      id = R.id.iv_desc_edit;
      ImageView ivDescEdit = rootView.findViewById(id);
      if (ivDescEdit == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      CusImageView ivPicture = rootView.findViewById(id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_qr_bg;
      ShapeText ivQrBg = rootView.findViewById(id);
      if (ivQrBg == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = rootView.findViewById(id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.iv_xin;
      ImageView ivXin = rootView.findViewById(id);
      if (ivXin == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = rootView.findViewById(id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.tv_addr_date;
      TextView tvAddrDate = rootView.findViewById(id);
      if (tvAddrDate == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_declare;
      ShapeText tvDeclare = rootView.findViewById(id);
      if (tvDeclare == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_next;
      ShapeText tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      ShapeText tvOk = rootView.findViewById(id);
      if (tvOk == null) {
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

      // Reached only when all twenty-three lookups found a view; the root's type is checked by
      // this cast only now.
      return new DialogDoItTogetherBinding((ConstraintLayout) rootView, cl1, clRoot, close,
          consQrcode, etDesc, ivAllEdit, ivDescEdit, ivLogo, ivPicture, ivQrBg, ivQrcode, ivXin,
          spaceTop, tvAddrDate, tvAddress, tvAppName, tvDate, tvDeclare, tvDesc, tvNext, tvOk,
          tvTip, tvTitle);
    }
    // Turns the numeric id left by the failed lookup into its resource name. For example, if cl_1,
    // cl_root, close and cons_qrcode are found but et_desc is not, id is R.id.et_desc and the
    // message ends with a name of the form package:id/et_desc.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException to match the non-null fields; callers never receive a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
