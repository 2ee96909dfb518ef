/*
 * Wraps the views of the dialog_time_capsule layout in final, typed fields. Creation always goes
 * through bind: the one-argument inflate forwards to the three-argument one, which inflates the
 * layout and calls bind on the new root. bind fails with a NullPointerException naming the first
 * required view it cannot find.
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
import com.dorsavik.lovers.view.ShapeText;

public final class DialogTimeCapsuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeText bottonViewBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeText topViewBg;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvHappyWay;

  @NonNull
  public final TextView tvLoveDiary;

  @NonNull
  public final TextView tvPhotoAlbum;

  @NonNull
  public final TextView tvRememberDay;

  /**
   * Called only from bind after every lookup has returned a view, which is what makes the NonNull
   * field annotations hold.
   */
  private DialogTimeCapsuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeText bottonViewBg, @NonNull ImageView ivClose, @NonNull ShapeText topViewBg,
      @NonNull TextView tv1, @NonNull TextView tvHappyWay, @NonNull TextView tvLoveDiary,
      @NonNull TextView tvPhotoAlbum, @NonNull TextView tvRememberDay) {
    this.rootView = rootView;
    this.bottonViewBg = bottonViewBg;
    this.ivClose = ivClose;
    this.topViewBg = topViewBg;
    this.tv1 = tv1;
    this.tvHappyWay = tvHappyWay;
    this.tvLoveDiary = tvLoveDiary;
    this.tvPhotoAlbum = tvPhotoAlbum;
    this.tvRememberDay = tvRememberDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeCapsuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeCapsuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching, and the check below does it instead.
    // So parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_time_capsule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks eight ids in order, from botton_view_bg to tv_remember_day. If a found view is of
   * another class than its variable, it fails with ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public static DialogTimeCapsuleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.botton_view_bg;
      ShapeText bottonViewBg = rootView.findViewById(id);
      if (bottonViewBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.top_view_bg;
      ShapeText topViewBg = rootView.findViewById(id);
      if (topViewBg == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_happy_way;
      TextView tvHappyWay = rootView.findViewById(id);
      if (tvHappyWay == null) {
        break missingId;
      }

      id = R.id.tv_love_diary;
      TextView tvLoveDiary = rootView.findViewById(id);
      if (tvLoveDiary == null) {
        break missingId;
      }

      id = R.id.tv_photo_album;
      TextView tvPhotoAlbum = rootView.findViewById(id);
      if (tvPhotoAlbum == null) {
        break missingId;
      }

      id = R.id.tv_remember_day;
      TextView tvRememberDay = rootView.findViewById(id);
      if (tvRememberDay == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. rootView must itself be a ConstraintLayout
      // for the cast to pass.
      return new DialogTimeCapsuleBinding((ConstraintLayout) rootView, bottonViewBg, ivClose,
          topViewBg, tv1, tvHappyWay, tvLoveDiary, tvPhotoAlbum, tvRememberDay);
    }
    // Example: if tv_love_diary is absent, the first five lookups (botton_view_bg through
    // tv_happy_way) pass and id holds R.id.tv_love_diary. The NullPointerException message then
    // ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
