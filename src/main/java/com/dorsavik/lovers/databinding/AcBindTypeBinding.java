/*
 * Holds typed references to the views of the ac_bind_type layout, whose root is a
 * ConstraintLayout. Its fields form three parallel groups for phone, Qq and Wx (a container view,
 * a bind view, a has-bind text and a tip), plus a toolbar, a title and two line views. An instance
 * comes from either inflate overload, which inflates the layout and hands the root to bind, or
 * from bind called directly on an already inflated tree. bind resolves all seventeen children
 * before the private constructor stores them. The object only holds references and sets no text,
 * visibility or listeners itself.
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
import com.dorsavik.lovers.view.AutoToolbar;

public final class AcBindTypeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AutoToolbar toolbar;

    @NonNull
    public final TextView tvPhone;

    /**
     * Typed as a plain View rather than TextView, as are tvQqBind and tvWxBind, so callers reach
     * only View methods such as listeners and visibility without a cast.
     */
    @NonNull
    public final View tvPhoneBind;

    @NonNull
    public final TextView tvPhoneHasBind;

    @NonNull
    public final TextView tvPhoneTip;

    @NonNull
    public final View tvQqBind;

    @NonNull
    public final TextView tvQqHasBind;

    @NonNull
    public final TextView tvQqTip;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View tvWxBind;

    @NonNull
    public final TextView tvWxHasBind;

    @NonNull
    public final TextView tvWxTip;

    @NonNull
    public final View viewLine1;

    @NonNull
    public final View viewLine2;

    @NonNull
    public final View viewPhone;

    @NonNull
    public final View viewQq;

    @NonNull
    public final View viewWx;

    /**
     * Private, so bind is the only way to get an instance. Many parameters share the type View or
     * TextView, so a swapped argument in bind's final call would still compile; keep the order
     * matched to the field list.
     */
    private AcBindTypeBinding(@NonNull ConstraintLayout rootView, @NonNull AutoToolbar toolbar,
                              @NonNull TextView tvPhone, @NonNull View tvPhoneBind,
                              @NonNull TextView tvPhoneHasBind, @NonNull TextView tvPhoneTip,
                              @NonNull View tvQqBind, @NonNull TextView tvQqHasBind,
                              @NonNull TextView tvQqTip, @NonNull TextView tvTitle,
                              @NonNull View tvWxBind, @NonNull TextView tvWxHasBind,
                              @NonNull TextView tvWxTip, @NonNull View viewLine1,
                              @NonNull View viewLine2, @NonNull View viewPhone, @NonNull View viewQq,
                              @NonNull View viewWx) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvPhone = tvPhone;
        this.tvPhoneBind = tvPhoneBind;
        this.tvPhoneHasBind = tvPhoneHasBind;
        this.tvPhoneTip = tvPhoneTip;
        this.tvQqBind = tvQqBind;
        this.tvQqHasBind = tvQqHasBind;
        this.tvQqTip = tvQqTip;
        this.tvTitle = tvTitle;
        this.tvWxBind = tvWxBind;
        this.tvWxHasBind = tvWxHasBind;
        this.tvWxTip = tvWxTip;
        this.viewLine1 = viewLine1;
        this.viewLine2 = viewLine2;
        this.viewPhone = viewPhone;
        this.viewQq = viewQq;
        this.viewWx = viewWx;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout and returns the same object bind
     * received, with no lookup.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcBindTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build LayoutParams from, so the
        // root's layout_ attributes from the XML are not applied until the view is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcBindTypeBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag passed to the inflater is fixed at false even when the caller asks to
        // attach. The view is added afterwards with addView, so parent must be non-null if
        // attachToParent is true.
        View root = inflater.inflate(R.layout.ac_bind_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcBindTypeBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the ID in id before searching. Any null lookup jumps past the
        // constructor call to the error path with id naming the first absent view, so views after
        // it are never searched.
        missingId: {
            id = R.id.toolbar;
            // findViewById searches rootView and all its descendants. A view found under this ID
            // but of another class fails with ClassCastException at this assignment rather than
            // reaching the null check.
            AutoToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            TextView tvPhone = rootView.findViewById(id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tv_phone_bind;
            View tvPhoneBind = rootView.findViewById(id);
            if (tvPhoneBind == null) {
                break missingId;
            }

            id = R.id.tv_phone_has_bind;
            TextView tvPhoneHasBind = rootView.findViewById(id);
            if (tvPhoneHasBind == null) {
                break missingId;
            }

            id = R.id.tv_phone_tip;
            TextView tvPhoneTip = rootView.findViewById(id);
            if (tvPhoneTip == null) {
                break missingId;
            }

            id = R.id.tv_qq_bind;
            View tvQqBind = rootView.findViewById(id);
            if (tvQqBind == null) {
                break missingId;
            }

            id = R.id.tv_qq_has_bind;
            TextView tvQqHasBind = rootView.findViewById(id);
            if (tvQqHasBind == null) {
                break missingId;
            }

            id = R.id.tv_qq_tip;
            TextView tvQqTip = rootView.findViewById(id);
            if (tvQqTip == null) {
                break missingId;
            }

            // R.id.tv_title and R.id.toolbar also appear in other layouts' bindings. The search is
            // limited to rootView's subtree, so only views in this tree match.
            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_wx_bind;
            View tvWxBind = rootView.findViewById(id);
            if (tvWxBind == null) {
                break missingId;
            }

            id = R.id.tv_wx_has_bind;
            TextView tvWxHasBind = rootView.findViewById(id);
            if (tvWxHasBind == null) {
                break missingId;
            }

            id = R.id.tv_wx_tip;
            TextView tvWxTip = rootView.findViewById(id);
            if (tvWxTip == null) {
                break missingId;
            }

            id = R.id.view_line_1;
            View viewLine1 = rootView.findViewById(id);
            if (viewLine1 == null) {
                break missingId;
            }

            id = R.id.view_line_2;
            View viewLine2 = rootView.findViewById(id);
            if (viewLine2 == null) {
                break missingId;
            }

            id = R.id.view_phone;
            View viewPhone = rootView.findViewById(id);
            if (viewPhone == null) {
                break missingId;
            }

            id = R.id.view_qq;
            View viewQq = rootView.findViewById(id);
            if (viewQq == null) {
                break missingId;
            }

            id = R.id.view_wx;
            View viewWx = rootView.findViewById(id);
            if (viewWx == null) {
                break missingId;
            }

            // The root is cast rather than looked up by ID; a root that is not a ConstraintLayout
            // throws ClassCastException here after all seventeen lookups have succeeded.
            return new AcBindTypeBinding((ConstraintLayout) rootView, toolbar, tvPhone,
                    tvPhoneBind, tvPhoneHasBind, tvPhoneTip, tvQqBind, tvQqHasBind, tvQqTip, tvTitle,
                    tvWxBind, tvWxHasBind, tvWxTip, viewLine1, viewLine2, viewPhone, viewQq, viewWx);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name for the
        // message. The failure surfaces as NullPointerException, so that is the type a caller must
        // catch to handle a layout missing one of these views.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
