/*
 * Binds the fr_small_world layout, giving typed fields for nineteen children of a ConstraintLayout
 * root, among them ImageView, CusImageView, ClickImageView and MyHorizontalScrollView instances.
 * inflate creates the tree unattached, optionally adds it to a parent, and passes it to bind. bind
 * looks up every child in the same order as the fields and stops at the first one missing, so the
 * constructor is reached only when every field can be non-null.
 */
package com.dorsavik.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.view.ClickImageView;
import com.dorsavik.lovers.view.CusImageView;
import com.dorsavik.lovers.view.MyHorizontalScrollView;

public final class FrSmallWorldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Found by the id cl_content, unlike rootLayout, which is the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Typed as CusImageView, so the view under this id must be that class or a subclass; otherwise
   * the assignment in bind throws a ClassCastException before the null check.
   */
  @NonNull
  public final CusImageView ivBoyAvatar;

  @NonNull
  public final ImageView ivFlowerShop;

  @NonNull
  public final ImageView ivFood;

  @NonNull
  public final ImageView ivGarden;

  @NonNull
  public final CusImageView ivGirlAvatar;

  @NonNull
  public final ImageView ivHotel;

  @NonNull
  public final ImageView ivMarket;

  @NonNull
  public final ImageView ivMovie;

  /**
   * ivOurHome, ivPlayPark and ivWishTree share this ClickImageView typing, while their paired name
   * fields are plain ImageView.
   */
  @NonNull
  public final ClickImageView ivOurHome;

  @NonNull
  public final ImageView ivOurHomeName;

  @NonNull
  public final ImageView ivPet;

  @NonNull
  public final ClickImageView ivPlayPark;

  @NonNull
  public final ImageView ivPlayParkName;

  @NonNull
  public final ImageView ivSchool;

  @NonNull
  public final ClickImageView ivWishTree;

  @NonNull
  public final ImageView ivWishTreeName;

  /**
   * Typed as MyHorizontalScrollView, so the layout must use that class for scroll_view or bind
   * fails on the cast.
   */
  @NonNull
  public final MyHorizontalScrollView scrollView;

  @NonNull
  public final ImageView viewBg;

  /**
   * Parameter order must match the argument order in bind; since most parameters are ImageView,
   * swapping two would still compile but wire the wrong views to the fields.
   */
  private FrSmallWorldBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout clContent, @NonNull CusImageView ivBoyAvatar,
      @NonNull ImageView ivFlowerShop, @NonNull ImageView ivFood, @NonNull ImageView ivGarden,
      @NonNull CusImageView ivGirlAvatar, @NonNull ImageView ivHotel, @NonNull ImageView ivMarket,
      @NonNull ImageView ivMovie, @NonNull ClickImageView ivOurHome,
      @NonNull ImageView ivOurHomeName, @NonNull ImageView ivPet,
      @NonNull ClickImageView ivPlayPark, @NonNull ImageView ivPlayParkName,
      @NonNull ImageView ivSchool, @NonNull ClickImageView ivWishTree,
      @NonNull ImageView ivWishTreeName, @NonNull MyHorizontalScrollView scrollView,
      @NonNull ImageView viewBg) {
    this.rootLayout = rootLayout;
    this.clContent = clContent;
    this.ivBoyAvatar = ivBoyAvatar;
    this.ivFlowerShop = ivFlowerShop;
    this.ivFood = ivFood;
    this.ivGarden = ivGarden;
    this.ivGirlAvatar = ivGirlAvatar;
    this.ivHotel = ivHotel;
    this.ivMarket = ivMarket;
    this.ivMovie = ivMovie;
    this.ivOurHome = ivOurHome;
    this.ivOurHomeName = ivOurHomeName;
    this.ivPet = ivPet;
    this.ivPlayPark = ivPlayPark;
    this.ivPlayParkName = ivPlayParkName;
    this.ivSchool = ivSchool;
    this.ivWishTree = ivWishTree;
    this.ivWishTreeName = ivWishTreeName;
    this.scrollView = scrollView;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FrSmallWorldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrSmallWorldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; attaching happens through addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fr_small_world, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrSmallWorldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With several ids missing, the exception names the earliest in this order, for example
      // cl_content rather than view_bg.
      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_boy_avatar;
      CusImageView ivBoyAvatar = rootView.findViewById(id);
      if (ivBoyAvatar == null) {
        break missingId;
      }

      id = R.id.iv_flower_shop;
      ImageView ivFlowerShop = rootView.findViewById(id);
      if (ivFlowerShop == null) {
        break missingId;
      }

      id = R.id.iv_food;
      ImageView ivFood = rootView.findViewById(id);
      if (ivFood == null) {
        break missingId;
      }

      id = R.id.iv_garden;
      ImageView ivGarden = rootView.findViewById(id);
      if (ivGarden == null) {
        break missingId;
      }

      id = R.id.iv_girl_avatar;
      CusImageView ivGirlAvatar = rootView.findViewById(id);
      if (ivGirlAvatar == null) {
        break missingId;
      }

      id = R.id.iv_hotel;
      ImageView ivHotel = rootView.findViewById(id);
      if (ivHotel == null) {
        break missingId;
      }

      id = R.id.iv_market;
      ImageView ivMarket = rootView.findViewById(id);
      if (ivMarket == null) {
        break missingId;
      }

      id = R.id.iv_movie;
      ImageView ivMovie = rootView.findViewById(id);
      if (ivMovie == null) {
        break missingId;
      }

      id = R.id.iv_our_home;
      ClickImageView ivOurHome = rootView.findViewById(id);
      if (ivOurHome == null) {
        break missingId;
      }

      id = R.id.iv_our_home_name;
      ImageView ivOurHomeName = rootView.findViewById(id);
      if (ivOurHomeName == null) {
        break missingId;
      }

      id = R.id.iv_pet;
      ImageView ivPet = rootView.findViewById(id);
      if (ivPet == null) {
        break missingId;
      }

      id = R.id.iv_play_park;
      ClickImageView ivPlayPark = rootView.findViewById(id);
      if (ivPlayPark == null) {
        break missingId;
      }

      id = R.id.iv_play_park_name;
      ImageView ivPlayParkName = rootView.findViewById(id);
      if (ivPlayParkName == null) {
        break missingId;
      }

      id = R.id.iv_school;
      ImageView ivSchool = rootView.findViewById(id);
      if (ivSchool == null) {
        break missingId;
      }

      id = R.id.iv_wish_tree;
      ClickImageView ivWishTree = rootView.findViewById(id);
      if (ivWishTree == null) {
        break missingId;
      }

      id = R.id.iv_wish_tree_name;
      ImageView ivWishTreeName = rootView.findViewById(id);
      if (ivWishTreeName == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      MyHorizontalScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.view_bg;
      ImageView viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // The root is cast only here, after all nineteen lookups succeed.
      return new FrSmallWorldBinding((ConstraintLayout) rootView, clContent, ivBoyAvatar,
          ivFlowerShop, ivFood, ivGarden, ivGirlAvatar, ivHotel, ivMarket, ivMovie, ivOurHome,
          ivOurHomeName, ivPet, ivPlayPark, ivPlayParkName, ivSchool, ivWishTree, ivWishTreeName,
          scrollView, viewBg);
    }
    // Resolving the name uses the root view's Resources; if only iv_school is absent, the message
    // reads "Missing required view with ID: " followed by the qualified name ending in
    // id/iv_school.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
