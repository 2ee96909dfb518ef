/*
 * Gives typed access to the item_emote_big layout: an emoji image and its name text under a
 * ConstraintLayout root. inflate passes the inflated root to bind. bind finds both children by id
 * and builds the binding only when both are found; otherwise it throws with the name of the
 * missing id.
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

public final class ItemEmoteBigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final TextView tvEmojiName;

  private ItemEmoteBigBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEmoji,
      @NonNull TextView tvEmojiName) {
    this.rootView = rootView;
    this.ivEmoji = ivEmoji;
    this.tvEmojiName = tvEmojiName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmoteBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view with no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmoteBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the item root for bind; when attachToParent is true, the
    // parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.item_emote_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmoteBigBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to the error below.
    int id;
    // If iv_emoji is present and tv_emoji_name is absent, id ends at tv_emoji_name and the error
    // names it.
    missingId: {
      id = R.id.iv_emoji;
      ImageView ivEmoji = rootView.findViewById(id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.tv_emoji_name;
      TextView tvEmojiName = rootView.findViewById(id);
      if (tvEmojiName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemEmoteBigBinding((ConstraintLayout) rootView, ivEmoji, tvEmojiName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
