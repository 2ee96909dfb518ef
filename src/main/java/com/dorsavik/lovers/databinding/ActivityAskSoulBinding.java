/*
 * Binds the activity_ask_soul screen. inflate turns the layout into a view tree, bind resolves
 * sixteen child views by id into public final fields, and getRoot returns the enclosing
 * ConstraintLayout. The children include three nested ConstraintLayout sections, next and previous
 * image views, a progress bar, several text views and a BannerViewPager. The constructor is
 * private, so every instance comes from inflate or bind, and its fields stay fixed once built.
 */
package com.dorsavik.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.view.AutoToolbar;
import com.dorsavik.lovers.view.ComposeTextView;
import com.zhpan.bannerview.BannerViewPager;

public final class ActivityAskSoulBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * consComplete, consHeading and consQuestion are ConstraintLayouts inside the root, so hiding
   * one also hides every view it contains.
   */
  @NonNull
  public final ConstraintLayout consComplete;

  @NonNull
  public final ConstraintLayout consHeading;

  @NonNull
  public final ConstraintLayout consQuestion;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvCustomizeHeading;

  /**
   * Assigning the found view to ComposeTextView casts it, so the element with id tv_heading_number
   * must be that class or a subclass; otherwise bind fails with ClassCastException rather than
   * reporting a missing view.
   */
  @NonNull
  public final ComposeTextView tvHeadingNumber;

  @NonNull
  public final TextView tvLu;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTitle;

  /**
   * The same cast rule holds here: the view with id vp_answer must be a BannerViewPager from the
   * zhpan library.
   */
  @NonNull
  public final BannerViewPager vpAnswer;

  private ActivityAskSoulBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consComplete, @NonNull ConstraintLayout consHeading,
      @NonNull ConstraintLayout consQuestion, @NonNull ImageView ivNext,
      @NonNull ImageView ivPrevious, @NonNull ProgressBar pb, @NonNull AutoToolbar toolbar,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tvChange,
      @NonNull TextView tvCustomizeHeading, @NonNull ComposeTextView tvHeadingNumber,
      @NonNull TextView tvLu, @NonNull TextView tvSend, @NonNull TextView tvTitle,
      @NonNull BannerViewPager vpAnswer) {
    this.rootView = rootView;
    this.consComplete = consComplete;
    this.consHeading = consHeading;
    this.consQuestion = consQuestion;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.pb = pb;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvChange = tvChange;
    this.tvCustomizeHeading = tvCustomizeHeading;
    this.tvHeadingNumber = tvHeadingNumber;
    this.tvLu = tvLu;
    this.tvSend = tvSend;
    this.tvTitle = tvTitle;
    this.vpAnswer = vpAnswer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAskSoulBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attach false means this overload never attaches the root
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAskSoulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is the layout root rather than the parent;
    // attaching, when requested, happens just below.
    View root = inflater.inflate(R.layout.activity_ask_soul, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent makes this line throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAskSoulBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // The labeled block lets any failed lookup leave with one break instead of nesting sixteen
    // ifs; only the return at its end exits normally. The checks run in field order, so if a
    // layout lacked both tv_1 and tv_send, tv_1 fails first, the message names tv_1, and tv_send
    // is never looked up.
    missingId: {
      id = R.id.cons_complete;
      ConstraintLayout consComplete = rootView.findViewById(id);
      if (consComplete == null) {
        break missingId;
      }

      id = R.id.cons_heading;
      ConstraintLayout consHeading = rootView.findViewById(id);
      if (consHeading == null) {
        break missingId;
      }

      id = R.id.cons_question;
      ConstraintLayout consQuestion = rootView.findViewById(id);
      if (consQuestion == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView ivPrevious = rootView.findViewById(id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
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

      id = R.id.tv_2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = rootView.findViewById(id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_customize_heading;
      TextView tvCustomizeHeading = rootView.findViewById(id);
      if (tvCustomizeHeading == null) {
        break missingId;
      }

      id = R.id.tv_heading_number;
      ComposeTextView tvHeadingNumber = rootView.findViewById(id);
      if (tvHeadingNumber == null) {
        break missingId;
      }

      id = R.id.tv_lu;
      TextView tvLu = rootView.findViewById(id);
      if (tvLu == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_answer;
      BannerViewPager vpAnswer = rootView.findViewById(id);
      if (vpAnswer == null) {
        break missingId;
      }

      // The cast requires the root element of activity_ask_soul to be a ConstraintLayout and
      // throws ClassCastException otherwise.
      return new ActivityAskSoulBinding((ConstraintLayout) rootView, consComplete, consHeading,
          consQuestion, ivNext, ivPrevious, pb, toolbar, tv1, tv2, tvChange, tvCustomizeHeading,
          tvHeadingNumber, tvLu, tvSend, tvTitle, vpAnswer);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form so the
    // exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
