/*
 * Binds a layout holding a list, a toolbar and a title text, and exposes these three child views
 * as typed final fields. Both inflate methods end in bind, which resolves each id under the root
 * and constructs the binding only when all three are found; otherwise it throws an exception
 * naming the missing id.
 */
package com.dorsavik.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.view.AutoToolbar;

public final class AcPlayParkBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recycle;

    @NonNull
    public final AutoToolbar toolbar;

    @NonNull
    public final TextView tvTitle;

    private AcPlayParkBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recycle,
            @NonNull AutoToolbar toolbar, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.recycle = recycle;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcPlayParkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcPlayParkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching is done afterwards by hand, which
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.ac_play_park, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcPlayParkBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run recycle, toolbar, tv_title in that order. The first null breaks out with id
        // still holding that lookup's id, so a layout lacking both toolbar and tv_title reports
        // only toolbar.
        missingId: {
            id = R.id.recycle;
            RecyclerView recycle = rootView.findViewById(id);
            if (recycle == null) {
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

            // The root must be a ConstraintLayout, since the cast is applied after all ids are
            // found.
            return new AcPlayParkBinding((ConstraintLayout) rootView, recycle, toolbar, tvTitle);
        }
        // Converts the failing id to a name such as com.dorsavik.lovers:id/recycle for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
