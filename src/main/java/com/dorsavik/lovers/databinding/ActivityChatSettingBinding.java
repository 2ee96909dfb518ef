/*
 * Binds the chat settings layout, R.layout.activity_chat_setting, to typed references for a
 * container, a switch, a toolbar and a title. inflate builds the tree and passes it to bind. bind
 * looks up the four ids in order, then either builds the immutable holder or throws, naming the
 * first id it did not find.
 */
package com.dorsavik.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.view.AutoToolbar;

public final class ActivityChatSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consJubao;

  @NonNull
  public final Switch swiChatStatus;

  @NonNull
  public final AutoToolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  private ActivityChatSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consJubao, @NonNull Switch swiChatStatus,
      @NonNull AutoToolbar toolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.consJubao = consJubao;
    this.swiChatStatus = swiChatStatus;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's own root. Attaching, if requested,
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast only at the final return. A root that is not a ConstraintLayout therefore
   * throws ClassCastException only after all four ids were found.
   */
  @NonNull
  public static ActivityChatSettingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.cons_jubao;
      ConstraintLayout consJubao = rootView.findViewById(id);
      if (consJubao == null) {
        break missingId;
      }

      id = R.id.swi_chat_status;
      // The view with this id must be android.widget.Switch or a subclass, or the cast fails.
      Switch swiChatStatus = rootView.findViewById(id);
      if (swiChatStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AutoToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityChatSettingBinding((ConstraintLayout) rootView, consJubao, swiChatStatus,
          toolbar, tvTitle);
    }
    // For example, if tv_title is absent, id still holds R.id.tv_title, and the message becomes
    // the prefix followed by "com.dorsavik.lovers:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
