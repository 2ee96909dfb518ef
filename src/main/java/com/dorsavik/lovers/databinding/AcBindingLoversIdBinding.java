/*
 * Binds the ac_binding_lovers_id layout, a ConstraintLayout root whose nineteen named children
 * include a BannerViewPager with a separate DrawableIndicator, an EditText, a NestedScrollView, a
 * toolbar, several TextViews and ShapeText views. The inflate overloads produce a root view and
 * delegate to bind. bind resolves each child by ID in a fixed order, aborts on the first absent
 * one with an exception naming it, and otherwise passes all of them to the private constructor.
 * After construction every public field is final and non-null, so callers can use them without
 * checks; behaviour such as banner content or input handling is left to whoever holds the binding.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.view.AutoToolbar;
import com.dorsavik.lovers.view.ShapeText;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.indicator.DrawableIndicator;

public final class AcBindingLoversIdBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A BannerViewPager from the bannerview library, unlike the platform ViewPager in
     * AcAdsBanerBinding.
     */
    @NonNull
    public final BannerViewPager banner;

    /**
     * Found as its own view in the layout; this class does not connect it to banner, so any
     * pairing of indicator and pager is set up by the caller.
     */
    @NonNull
    public final DrawableIndicator bannerIndicator;

    /**
     * A nested ConstraintLayout found by ID inside the root ConstraintLayout. The root itself is
     * never looked up, only cast in bind.
     */
    @NonNull
    public final ConstraintLayout clBanner;

    /**
     * An EditText, so the caller reads its text; this class attaches no watcher or input filter.
     */
    @NonNull
    public final EditText etTaId;

    @NonNull
    public final ImageView ivChange;

    @NonNull
    public final ImageView ivIcon;

    /**
     * Named after the ID obScrollView, which is written in camelCase unlike the other snake_case
     * IDs here. The field name follows the ID as written.
     */
    @NonNull
    public final NestedScrollView obScrollView;

    @NonNull
    public final AutoToolbar toolbar;

    @NonNull
    public final TextView tvBind;

    @NonNull
    public final TextView tvCopy;

    @NonNull
    public final TextView tvMyId;

    @NonNull
    public final TextView tvTip1;

    @NonNull
    public final TextView tvTip2;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvWxInvite;

    @NonNull
    public final ShapeText view2;

    @NonNull
    public final ShapeText viewContent;

    @NonNull
    public final View viewLeft;

    @NonNull
    public final View viewRight;

    /**
     * Private; reachable only from bind. Nineteen children plus the root are passed positionally,
     * several sharing a type, so the order here and in the call at the end of bind must stay in
     * step.
     */
    private AcBindingLoversIdBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull BannerViewPager banner, @NonNull DrawableIndicator bannerIndicator,
                                     @NonNull ConstraintLayout clBanner, @NonNull EditText etTaId,
                                     @NonNull ImageView ivChange, @NonNull ImageView ivIcon,
                                     @NonNull NestedScrollView obScrollView, @NonNull AutoToolbar toolbar,
                                     @NonNull TextView tvBind, @NonNull TextView tvCopy,
                                     @NonNull TextView tvMyId, @NonNull TextView tvTip1,
                                     @NonNull TextView tvTip2, @NonNull TextView tvTitle,
                                     @NonNull TextView tvWxInvite, @NonNull ShapeText view2,
                                     @NonNull ShapeText viewContent, @NonNull View viewLeft,
                                     @NonNull View viewRight) {
        this.rootView = rootView;
        this.banner = banner;
        this.bannerIndicator = bannerIndicator;
        this.clBanner = clBanner;
        this.etTaId = etTaId;
        this.ivChange = ivChange;
        this.ivIcon = ivIcon;
        this.obScrollView = obScrollView;
        this.toolbar = toolbar;
        this.tvBind = tvBind;
        this.tvCopy = tvCopy;
        this.tvMyId = tvMyId;
        this.tvTip1 = tvTip1;
        this.tvTip2 = tvTip2;
        this.tvTitle = tvTitle;
        this.tvWxInvite = tvWxInvite;
        this.view2 = view2;
        this.viewContent = viewContent;
        this.viewLeft = viewLeft;
        this.viewRight = viewRight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcBindingLoversIdBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, which leaves the root's layout_ attributes
        // unused until the view is placed in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcBindingLoversIdBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching while still letting parent supply
        // LayoutParams. The manual addView below then needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.ac_binding_lovers_id, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcBindingLoversIdBinding bind(@NonNull View rootView) {
        int id;
        // On the first null lookup, control leaves this labeled block with id set to that view's
        // ID and skips the constructor call. With both banner and view_right absent, only banner
        // is named.
        missingId: {
            id = R.id.banner;
            // The assignment casts whatever findViewById returns. A view with this ID that is not
            // a BannerViewPager throws ClassCastException here instead of taking the missing-view
            // path.
            BannerViewPager banner = rootView.findViewById(id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.banner_indicator;
            DrawableIndicator bannerIndicator = rootView.findViewById(id);
            if (bannerIndicator == null) {
                break missingId;
            }

            id = R.id.cl_banner;
            ConstraintLayout clBanner = rootView.findViewById(id);
            if (clBanner == null) {
                break missingId;
            }

            id = R.id.et_ta_id;
            EditText etTaId = rootView.findViewById(id);
            if (etTaId == null) {
                break missingId;
            }

            id = R.id.iv_change;
            ImageView ivChange = rootView.findViewById(id);
            if (ivChange == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.obScrollView;
            NestedScrollView obScrollView = rootView.findViewById(id);
            if (obScrollView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            AutoToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_bind;
            TextView tvBind = rootView.findViewById(id);
            if (tvBind == null) {
                break missingId;
            }

            id = R.id.tv_copy;
            TextView tvCopy = rootView.findViewById(id);
            if (tvCopy == null) {
                break missingId;
            }

            id = R.id.tv_my_id;
            TextView tvMyId = rootView.findViewById(id);
            if (tvMyId == null) {
                break missingId;
            }

            id = R.id.tv_tip1;
            TextView tvTip1 = rootView.findViewById(id);
            if (tvTip1 == null) {
                break missingId;
            }

            id = R.id.tv_tip2;
            TextView tvTip2 = rootView.findViewById(id);
            if (tvTip2 == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_wx_invite;
            TextView tvWxInvite = rootView.findViewById(id);
            if (tvWxInvite == null) {
                break missingId;
            }

            id = R.id.view_2;
            ShapeText view2 = rootView.findViewById(id);
            if (view2 == null) {
                break missingId;
            }

            id = R.id.view_content;
            ShapeText viewContent = rootView.findViewById(id);
            if (viewContent == null) {
                break missingId;
            }

            id = R.id.view_left;
            View viewLeft = rootView.findViewById(id);
            if (viewLeft == null) {
                break missingId;
            }

            id = R.id.view_right;
            View viewRight = rootView.findViewById(id);
            if (viewRight == null) {
                break missingId;
            }

            // Runs only after all nineteen lookups succeed. The cast of rootView throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new AcBindingLoversIdBinding((ConstraintLayout) rootView, banner, bannerIndicator,
                    clBanner, etTaId, ivChange, ivIcon, obScrollView, toolbar, tvBind, tvCopy, tvMyId,
                    tvTip1, tvTip2, tvTitle, tvWxInvite, view2, viewContent, viewLeft, viewRight);
        }
        // The numeric ID is turned into its package:type/entry name so the message identifies the
        // view. The error is raised as NullPointerException rather than returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
