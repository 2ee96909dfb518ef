/*
 * Binds the views of the dialog_update layout, among them a ScrollView and six other views, to
 * final typed fields. inflate builds the tree and passes it to bind, and bind may also be called
 * on a tree from elsewhere. Either way, bind looks up each id once, in order. It then either
 * builds the binding or throws, naming the first missing view.
 */
package com.dorsavik.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View base;

  @NonNull
  public final TextView negative;

  @NonNull
  public final TextView positive;

  @NonNull
  public final TextView positiveOne;

  @NonNull
  public final ScrollView scMsg;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvVersion;

  private DialogUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull View base,
      @NonNull TextView negative, @NonNull TextView positive, @NonNull TextView positiveOne,
      @NonNull ScrollView scMsg, @NonNull TextView tvMsg, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.base = base;
    this.negative = negative;
    this.positive = positive;
    this.positiveOne = positiveOne;
    this.scMsg = scMsg;
    this.tvMsg = tvMsg;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the root separately means bind always receives
    // the layout's own root. A true attachToRoot would have returned the parent instead.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first id with no view, checking in this order: base, negative, positive,
   * positive_one, sc_msg, tv_msg, tv_version.
   */
  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.base;
      // Typed as plain View, so any widget with the base id is accepted. The other lookups also
      // require their stated class.
      View base = rootView.findViewById(id);
      if (base == null) {
        break missingId;
      }

      id = R.id.negative;
      TextView negative = rootView.findViewById(id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      TextView positive = rootView.findViewById(id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.positive_one;
      TextView positiveOne = rootView.findViewById(id);
      if (positiveOne == null) {
        break missingId;
      }

      id = R.id.sc_msg;
      ScrollView scMsg = rootView.findViewById(id);
      if (scMsg == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // All seven views were found. A root that is not a ConstraintLayout fails this cast.
      return new DialogUpdateBinding((ConstraintLayout) rootView, base, negative, positive,
          positiveOne, scMsg, tvMsg, tvVersion);
    }
    // Example: when only sc_msg is missing, id equals R.id.sc_msg here. getResourceName turns it
    // into the package:id/sc_msg name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
