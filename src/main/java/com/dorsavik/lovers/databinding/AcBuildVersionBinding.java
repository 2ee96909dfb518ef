/*
 * Binds the ac_build_version layout: a ConstraintLayout root with an EditText, a RecyclerView, a
 * toolbar, two ShapeText views, several TextViews and two plain views. Both inflate overloads
 * funnel into bind. bind resolves all eleven children by ID and either builds the instance through
 * the private constructor or throws naming the first missing one. The binding only stores
 * references; text, adapters and listeners are set by its users.
 */
package com.dorsavik.lovers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.view.AutoToolbar;
import com.dorsavik.lovers.view.ShapeText;

public final class AcBuildVersionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etSuggest;

    /**
     * Only the view reference is stored; this class sets neither adapter nor layout manager.
     */
    @NonNull
    public final RecyclerView rvPic;

    @NonNull
    public final AutoToolbar toolbar;

    /**
     * A ShapeText rather than a TextView, so its type comes from the project's own view class.
     */
    @NonNull
    public final ShapeText tvCommit;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvPicTip;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ShapeText viewContent;

    @NonNull
    public final View viewLine;

    @NonNull
    public final View viewTop;

    /**
     * Private, so bind is the only source of instances. Several TextView parameters sit next to
     * each other, so the argument order in bind's final call must match this list.
     */
    private AcBuildVersionBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSuggest,
                                  @NonNull RecyclerView rvPic, @NonNull AutoToolbar toolbar,
                                  @NonNull ShapeText tvCommit, @NonNull TextView tvNum,
                                  @NonNull TextView tvPicTip, @NonNull TextView tvTips,
                                  @NonNull TextView tvTitle, @NonNull ShapeText viewContent,
                                  @NonNull View viewLine, @NonNull View viewTop) {
        this.rootView = rootView;
        this.etSuggest = etSuggest;
        this.rvPic = rvPic;
        this.toolbar = toolbar;
        this.tvCommit = tvCommit;
        this.tvNum = tvNum;
        this.tvPicTip = tvPicTip;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
        this.viewContent = viewContent;
        this.viewLine = viewLine;
        this.viewTop = viewTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcBuildVersionBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach; the root keeps no LayoutParams from its XML until it is
        // added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcBuildVersionBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false at the inflater; attaching happens by hand below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.ac_build_version, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcBuildVersionBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its ID in id before searching. The first null jumps past the
        // constructor to the error path, so only that view is reported and later IDs are not
        // searched.
        missingId: {
            id = R.id.et_suggest;
            EditText etSuggest = rootView.findViewById(id);
            if (etSuggest == null) {
                break missingId;
            }

            id = R.id.rv_pic;
            RecyclerView rvPic = rootView.findViewById(id);
            if (rvPic == null) {
                break missingId;
            }

            id = R.id.toolbar;
            AutoToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_commit;
            ShapeText tvCommit = rootView.findViewById(id);
            if (tvCommit == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView tvNum = rootView.findViewById(id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tv_pic_tip;
            TextView tvPicTip = rootView.findViewById(id);
            if (tvPicTip == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = rootView.findViewById(id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_content;
            ShapeText viewContent = rootView.findViewById(id);
            if (viewContent == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }

            id = R.id.view_top;
            View viewTop = rootView.findViewById(id);
            if (viewTop == null) {
                break missingId;
            }

            // The cast of rootView throws ClassCastException if the root is not a
            // ConstraintLayout, even though all eleven lookups succeeded.
            return new AcBuildVersionBinding((ConstraintLayout) rootView, etSuggest, rvPic, toolbar,
                    tvCommit, tvNum, tvPicTip, tvTips, tvTitle, viewContent, viewLine, viewTop);
        }
        // Resolves the failing ID to its full resource name for the message. The failure is raised
        // as NullPointerException, the type callers must catch.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
