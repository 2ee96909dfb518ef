/*
 * Binds the fr_shop_child layout, whose ConstraintLayout root must contain a RecyclerView with id
 * recycle. inflate creates the tree unattached, optionally adds it to the parent, and passes it to
 * bind, which performs the single lookup and builds the holder.
 */
package com.dorsavik.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;

public final class FrShopChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recycle;

  private FrShopChildBinding(@NonNull ConstraintLayout rootLayout, @NonNull RecyclerView recycle) {
    this.rootLayout = rootLayout;
    this.recycle = recycle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FrShopChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrShopChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fr_shop_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrShopChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that, if the RecyclerView is not found, the code after the
      // block can report its resource name.
      id = R.id.recycle;
      RecyclerView recycle = rootView.findViewById(id);
      if (recycle == null) {
        break missingId;
      }

      return new FrShopChildBinding((ConstraintLayout) rootView, recycle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException whose message is "Missing required view with ID: "
    // followed by the package-qualified name of recycle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
