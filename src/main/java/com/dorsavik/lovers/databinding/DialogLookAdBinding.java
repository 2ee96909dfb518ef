/*
 * Binds the nine child views of the dialog_look_ad layout to typed fields. inflate builds the tree
 * and passes it to bind, which searches each id in a fixed order, throws NullPointerException
 * naming the first absent one, and otherwise hands all references to the private constructor.
 * Instances hold only these references and the root returned by getRoot, so every public field is
 * non-null once bind returns.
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
import com.dorsavik.lovers.view.CusImageView;
import com.dorsavik.lovers.view.ShapeText;

public final class DialogLookAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as the app's CusImageView, so the view with id iv_pic must be that class or bind throws
   * ClassCastException.
   */
  @NonNull
  public final CusImageView ivPic;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final ShapeText tvLook;

  @NonNull
  public final ShapeText tvNo;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed ShapeText like tvLook and tvNo, so all three ids must be that class in the layout.
   */
  @NonNull
  public final ShapeText viewBg;

  /**
   * Private, so the only route in is bind, which has already rejected null views.
   */
  private DialogLookAdBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull CusImageView ivPic, @NonNull ImageView ivPlay, @NonNull TextView tvDesc1,
      @NonNull TextView tvDesc2, @NonNull ShapeText tvLook, @NonNull ShapeText tvNo,
      @NonNull TextView tvTime, @NonNull ShapeText viewBg) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivPic = ivPic;
    this.ivPlay = ivPlay;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvLook = tvLook;
    this.tvNo = tvNo;
    this.tvTime = tvTime;
    this.viewBg = viewBg;
  }

  /**
   * Returns the root typed as ConstraintLayout rather than the plain View declared by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLookAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes produce no LayoutParams and it is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLookAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent create LayoutParams for the root while
    // leaving the add to the step below.
    View root = inflater.inflate(R.layout.dialog_look_ad, parent, false);
    // attachToParent set to true needs a non-null parent, and the view is added before bind can
    // throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLookAdBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the exception below names the first missing view.
    int id;
    // Each lookup that finds nothing breaks out here with id still naming that lookup; later ids
    // go unchecked.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      CusImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_desc1;
      TextView tvDesc1 = rootView.findViewById(id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_desc2;
      TextView tvDesc2 = rootView.findViewById(id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_look;
      ShapeText tvLook = rootView.findViewById(id);
      if (tvLook == null) {
        break missingId;
      }

      id = R.id.tv_no;
      ShapeText tvNo = rootView.findViewById(id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_bg;
      ShapeText viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // Runs only after all nine views were found; a root that is not a ConstraintLayout fails on
      // this cast.
      return new DialogLookAdBinding((ConstraintLayout) rootView, ivClose, ivPic, ivPlay, tvDesc1,
          tvDesc2, tvLook, tvNo, tvTime, viewBg);
    }
    // Example: with iv_close, iv_pic, iv_play and tv_desc1 present but tv_desc2 absent, id is
    // R.id.tv_desc2 and the message ends with a name of the form package:id/tv_desc2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
