/*
 * Binds the chat_more_function layout: a ConstraintLayout root with a single TextView,
 * tvFunctionName. bind looks that view up by id and either builds the binding or throws a
 * NullPointerException whose message carries the resource name of the missing id.
 */
package com.dorsavik.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;

public final class ChatMoreFunctionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFunctionName;

  private ChatMoreFunctionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvFunctionName) {
    this.rootView = rootView;
    this.tvFunctionName = tvFunctionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMoreFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the root are not turned into LayoutParams of
    // any container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMoreFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_more_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMoreFunctionBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, any break out of this block means tv_function_name was absent; id then
    // holds its id for the message.
    missingId: {
      id = R.id.tv_function_name;
      TextView tvFunctionName = rootView.findViewById(id);
      if (tvFunctionName == null) {
        break missingId;
      }

      return new ChatMoreFunctionBinding((ConstraintLayout) rootView, tvFunctionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
