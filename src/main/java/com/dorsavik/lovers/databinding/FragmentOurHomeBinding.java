/*
 * Binds the layout R.layout.fragment_our_home to typed references for its root and twenty-one
 * child views. The inflate overloads build the view tree, optionally add it to a parent, and hand
 * the root to bind. bind looks up each required child by id in a fixed order, stops at the first
 * one that is absent, and throws a NullPointerException naming that id. The constructor is private
 * and called only from bind, so every public field of a returned binding refers to a view that was
 * found.
 */
package com.dorsavik.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dorsavik.lovers.R;
import com.dorsavik.lovers.view.CusImageView;
import com.dorsavik.lovers.view.ShapeText;

public final class FragmentOurHomeBinding implements ViewBinding {
  /**
   * This is the same ConstraintLayout object that clRoot references; it is reached from outside
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clDate;

  /**
   * This field is not a child lookup: bind fills it with the root view itself, so clRoot and
   * getRoot() are the same object in every instance.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final CusImageView ivBoy;

  @NonNull
  public final ImageView ivCarpet;

  @NonNull
  public final ImageView ivFloor;

  @NonNull
  public final CusImageView ivGirl;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final LottieAnimationView ivPersonBoy;

  @NonNull
  public final LottieAnimationView ivPersonGirl;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivSofa;

  @NonNull
  public final ImageView ivTv;

  @NonNull
  public final ImageView ivWall;

  @NonNull
  public final ImageView ivWardrobe;

  @NonNull
  public final ImageView ivWindow;

  @NonNull
  public final ImageView ivXin;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final ShapeText tvDate;

  @NonNull
  public final ImageView viewBg;

  /**
   * The field is typed as plain View, so bind stores the lookup result without a cast and accepts
   * any view class under that id.
   */
  @NonNull
  public final View viewCenterLine;

  /**
   * The constructor only stores references and does no checks of its own; it relies on bind having
   * rejected every null lookup.
   */
  private FragmentOurHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clDate,
      @NonNull ConstraintLayout clRoot, @NonNull CusImageView ivBoy, @NonNull ImageView ivCarpet,
      @NonNull ImageView ivFloor, @NonNull CusImageView ivGirl, @NonNull ImageView ivLeft,
      @NonNull ImageView ivLight, @NonNull LottieAnimationView ivPersonBoy,
      @NonNull LottieAnimationView ivPersonGirl, @NonNull ImageView ivRight,
      @NonNull ImageView ivSofa, @NonNull ImageView ivTv, @NonNull ImageView ivWall,
      @NonNull ImageView ivWardrobe, @NonNull ImageView ivWindow, @NonNull ImageView ivXin,
      @NonNull HorizontalScrollView scrollView, @NonNull ShapeText tvDate,
      @NonNull ImageView viewBg, @NonNull View viewCenterLine) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clDate = clDate;
    this.clRoot = clRoot;
    this.ivBoy = ivBoy;
    this.ivCarpet = ivCarpet;
    this.ivFloor = ivFloor;
    this.ivGirl = ivGirl;
    this.ivLeft = ivLeft;
    this.ivLight = ivLight;
    this.ivPersonBoy = ivPersonBoy;
    this.ivPersonGirl = ivPersonGirl;
    this.ivRight = ivRight;
    this.ivSofa = ivSofa;
    this.ivTv = ivTv;
    this.ivWall = ivWall;
    this.ivWardrobe = ivWardrobe;
    this.ivWindow = ivWindow;
    this.ivXin = ivXin;
    this.scrollView = scrollView;
    this.tvDate = tvDate;
    this.viewBg = viewBg;
    this.viewCenterLine = viewCenterLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOurHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root element's layout attributes are not resolved against a
    // container, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOurHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent is passed
    // only so the root gets LayoutParams generated from it, and attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.fragment_our_home, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, because addView is
      // called on it directly. bind runs after the view is attached, and its lookups search only
      // the root's own subtree.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind accepts any view whose tree holds all the required ids. Each found view must match its
   * declared type, and the root must be a ConstraintLayout; otherwise a ClassCastException is
   * thrown instead of the missing-id error.
   */
  @NonNull
  public static FragmentOurHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // The labeled block is the single success path. Any break skips the constructor and falls
    // through to the error below, with id still holding the lookup that failed.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_date;
      ConstraintLayout clDate = (ConstraintLayout) rootView.findViewById(id);
      if (clDate == null) {
        break missingId;
      }

      // The root serves as clRoot with no lookup and no null check. This cast runs only after
      // cl_content and cl_date have been found.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_boy;
      CusImageView ivBoy = (CusImageView) rootView.findViewById(id);
      if (ivBoy == null) {
        break missingId;
      }

      id = R.id.iv_carpet;
      ImageView ivCarpet = (ImageView) rootView.findViewById(id);
      if (ivCarpet == null) {
        break missingId;
      }

      id = R.id.iv_floor;
      ImageView ivFloor = (ImageView) rootView.findViewById(id);
      if (ivFloor == null) {
        break missingId;
      }

      id = R.id.iv_girl;
      CusImageView ivGirl = (CusImageView) rootView.findViewById(id);
      if (ivGirl == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = (ImageView) rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView ivLight = (ImageView) rootView.findViewById(id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.iv_person_boy;
      LottieAnimationView ivPersonBoy = (LottieAnimationView) rootView.findViewById(id);
      if (ivPersonBoy == null) {
        break missingId;
      }

      id = R.id.iv_person_girl;
      LottieAnimationView ivPersonGirl = (LottieAnimationView) rootView.findViewById(id);
      if (ivPersonGirl == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = (ImageView) rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_sofa;
      ImageView ivSofa = (ImageView) rootView.findViewById(id);
      if (ivSofa == null) {
        break missingId;
      }

      id = R.id.iv_tv;
      ImageView ivTv = (ImageView) rootView.findViewById(id);
      if (ivTv == null) {
        break missingId;
      }

      id = R.id.iv_wall;
      ImageView ivWall = (ImageView) rootView.findViewById(id);
      if (ivWall == null) {
        break missingId;
      }

      id = R.id.iv_wardrobe;
      ImageView ivWardrobe = (ImageView) rootView.findViewById(id);
      if (ivWardrobe == null) {
        break missingId;
      }

      id = R.id.iv_window;
      ImageView ivWindow = (ImageView) rootView.findViewById(id);
      if (ivWindow == null) {
        break missingId;
      }

      id = R.id.iv_xin;
      ImageView ivXin = (ImageView) rootView.findViewById(id);
      if (ivXin == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      HorizontalScrollView scrollView = (HorizontalScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_date;
      ShapeText tvDate = (ShapeText) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.view_bg;
      ImageView viewBg = (ImageView) rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_center_line;
      View viewCenterLine = rootView.findViewById(id);
      if (viewCenterLine == null) {
        break missingId;
      }

      // This line is reached only when all twenty-one lookups returned a view. The root is cast
      // again for the private rootView field.
      return new FragmentOurHomeBinding((ConstraintLayout) rootView, clContent, clDate, clRoot,
          ivBoy, ivCarpet, ivFloor, ivGirl, ivLeft, ivLight, ivPersonBoy, ivPersonGirl, ivRight,
          ivSofa, ivTv, ivWall, ivWardrobe, ivWindow, ivXin, scrollView, tvDate, viewBg,
          viewCenterLine);
    }
    // Example: if cl_content is found but cl_date is not, the second break leaves id equal to
    // R.id.cl_date. getResourceName then returns its full name in package:type/entry form ending
    // in id/cl_date. Only the first missing id is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises an exception instead of returning null, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
