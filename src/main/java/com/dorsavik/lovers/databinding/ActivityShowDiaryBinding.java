/*
 * Binds the eleven child views of the activity_show_diary layout and its ConstraintLayout root to
 * final, non-null fields. The inflate overloads inflate the layout and delegate to bind. bind
 * checks each view in the order of the fields and either throws for the first absent one or builds
 * the binding through the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.view.AutoToolbar;
import com.dorsavik.lovers.view.ShapeText;

public final class ActivityShowDiaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consInput;

  @NonNull
  public final EditText edtInput;

  @NonNull
  public final ImageView ivEmote;

  @NonNull
  public final ImageView ivMood;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final ShapeText tvSend;

  @NonNull
  public final TextView tvTitle;

  /**
   * rvComment and rvImage share the RecyclerView type and several arguments are TextViews, so the
   * compiler cannot catch two swapped positions. Keep this order identical to the call in bind.
   */
  private ActivityShowDiaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consInput, @NonNull EditText edtInput, @NonNull ImageView ivEmote,
      @NonNull ImageView ivMood, @NonNull RecyclerView rvComment, @NonNull RecyclerView rvImage,
      @NonNull SwipeRefreshLayout swipe, @NonNull AutoToolbar toolbar, @NonNull TextView tvMsg,
      @NonNull ShapeText tvSend, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.consInput = consInput;
    this.edtInput = edtInput;
    this.ivEmote = ivEmote;
    this.ivMood = ivMood;
    this.rvComment = rvComment;
    this.rvImage = rvImage;
    this.swipe = swipe;
    this.toolbar = toolbar;
    this.tvMsg = tvMsg;
    this.tvSend = tvSend;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout parameters and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards keeps the return value the layout root, not the
    // parent. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_show_diary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowDiaryBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one leaves the block and is reported.
    int id;
    // With edt_input missing, the break comes at the second of eleven lookups and id still holds
    // R.id.edt_input. None of the later views, such as rv_comment, are searched for.
    missingId: {
      id = R.id.cons_input;
      ConstraintLayout consInput = rootView.findViewById(id);
      if (consInput == null) {
        break missingId;
      }

      id = R.id.edt_input;
      EditText edtInput = rootView.findViewById(id);
      if (edtInput == null) {
        break missingId;
      }

      id = R.id.iv_emote;
      ImageView ivEmote = rootView.findViewById(id);
      if (ivEmote == null) {
        break missingId;
      }

      id = R.id.iv_mood;
      ImageView ivMood = rootView.findViewById(id);
      if (ivMood == null) {
        break missingId;
      }

      id = R.id.rv_comment;
      RecyclerView rvComment = rootView.findViewById(id);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.rv_image;
      RecyclerView rvImage = rootView.findViewById(id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = rootView.findViewById(id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_send;
      // tvSend is typed as ShapeText; a view of another class under tv_send makes the assignment
      // throw ClassCastException rather than break out of the block.
      ShapeText tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; another root type throws
      // ClassCastException even though all lookups passed.
      return new ActivityShowDiaryBinding((ConstraintLayout) rootView, consInput, edtInput, ivEmote,
          ivMood, rvComment, rvImage, swipe, toolbar, tvMsg, tvSend, tvTitle);
    }
    // The message carries the resource name of the missing ID rather than its integer, so the
    // failing layout entry can be found by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
