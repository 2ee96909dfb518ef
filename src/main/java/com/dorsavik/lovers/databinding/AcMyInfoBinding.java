/*
 * Wraps one inflated screen layout and exposes 33 of its child views as typed final fields, so
 * callers reach views without repeated lookups. Callers either inflate the layout through one of
 * the inflate methods or pass an already inflated tree to bind. Both routes end in bind, which
 * resolves every view by id and only then calls the private constructor. A missing view stops
 * binding with an exception that names the absent id, so a returned instance always has every
 * field filled.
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
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.view.AutoToolbar;
import com.dorsavik.lovers.view.CusImageView;
import com.dorsavik.lovers.view.ShapeText;
import com.dorsavik.lovers.view.ShapeView;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.indicator.DrawableIndicator;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Instances come only
 * from the static factories because the constructor is private.
 */
public final class AcMyInfoBinding implements ViewBinding {
    /**
     * Top-level view of the layout. bind casts its argument to ConstraintLayout, so the layout's
     * root element must be of that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BannerViewPager banner;

    @NonNull
    public final ConstraintLayout clAppraise;

    @NonNull
    public final ConstraintLayout clBanner;

    @NonNull
    public final ConstraintLayout clBuildVersion;

    @NonNull
    public final ConstraintLayout clSetting;

    @NonNull
    public final ConstraintLayout clShare;

    @NonNull
    public final DrawableIndicator indicator;

    @NonNull
    public final ImageView ivAppraiseIcon;

    @NonNull
    public final ImageView ivArrowAvatar;

    @NonNull
    public final ImageView ivBuildVersionIcon;

    @NonNull
    public final CusImageView ivMyAvatar;

    @NonNull
    public final ImageView ivSettingIcon;

    @NonNull
    public final ImageView ivShareIcon;

    @NonNull
    public final CusImageView ivTaAvatar;

    @NonNull
    public final RecyclerView rvAd;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final Space spaceHua;

    @NonNull
    public final Space spaceTop;

    @NonNull
    public final AutoToolbar toolbar;

    @NonNull
    public final TextView tvAppraise;

    /**
     * Despite the tv prefix this field is typed ImageView. bind assigns the found view to an
     * ImageView variable, so the layout element must be an ImageView or a subclass. Changing its
     * type means changing this field, the constructor parameter and the lookup together.
     */
    @NonNull
    public final ImageView tvAtName;

    @NonNull
    public final TextView tvBuildVersion;

    @NonNull
    public final ShapeText tvDate;

    @NonNull
    public final TextView tvMyNick;

    @NonNull
    public final TextView tvSetting;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final TextView tvTaNick;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View view1;

    @NonNull
    public final View viewBar;

    @NonNull
    public final View viewClick;

    @NonNull
    public final ShapeView viewContent;

    @NonNull
    public final View viewTop;

    /**
     * Stores references that bind has already checked and does no checks of its own, which is why
     * it is reached only after every lookup has succeeded. The parameter order must match the
     * argument order in bind's return statement.
     */
    private AcMyInfoBinding(@NonNull ConstraintLayout rootView, @NonNull BannerViewPager banner,
            @NonNull ConstraintLayout clAppraise, @NonNull ConstraintLayout clBanner,
            @NonNull ConstraintLayout clBuildVersion, @NonNull ConstraintLayout clSetting,
            @NonNull ConstraintLayout clShare, @NonNull DrawableIndicator indicator,
            @NonNull ImageView ivAppraiseIcon, @NonNull ImageView ivArrowAvatar,
            @NonNull ImageView ivBuildVersionIcon, @NonNull CusImageView ivMyAvatar,
            @NonNull ImageView ivSettingIcon, @NonNull ImageView ivShareIcon,
            @NonNull CusImageView ivTaAvatar, @NonNull RecyclerView rvAd,
            @NonNull NestedScrollView scrollView, @NonNull Space spaceHua, @NonNull Space spaceTop,
            @NonNull AutoToolbar toolbar, @NonNull TextView tvAppraise, @NonNull ImageView tvAtName,
            @NonNull TextView tvBuildVersion, @NonNull ShapeText tvDate, @NonNull TextView tvMyNick,
            @NonNull TextView tvSetting, @NonNull TextView tvShare, @NonNull TextView tvTaNick,
            @NonNull TextView tvTitle, @NonNull View view1, @NonNull View viewBar,
            @NonNull View viewClick, @NonNull ShapeView viewContent, @NonNull View viewTop) {
        this.rootView = rootView;
        this.banner = banner;
        this.clAppraise = clAppraise;
        this.clBanner = clBanner;
        this.clBuildVersion = clBuildVersion;
        this.clSetting = clSetting;
        this.clShare = clShare;
        this.indicator = indicator;
        this.ivAppraiseIcon = ivAppraiseIcon;
        this.ivArrowAvatar = ivArrowAvatar;
        this.ivBuildVersionIcon = ivBuildVersionIcon;
        this.ivMyAvatar = ivMyAvatar;
        this.ivSettingIcon = ivSettingIcon;
        this.ivShareIcon = ivShareIcon;
        this.ivTaAvatar = ivTaAvatar;
        this.rvAd = rvAd;
        this.scrollView = scrollView;
        this.spaceHua = spaceHua;
        this.spaceTop = spaceTop;
        this.toolbar = toolbar;
        this.tvAppraise = tvAppraise;
        this.tvAtName = tvAtName;
        this.tvBuildVersion = tvBuildVersion;
        this.tvDate = tvDate;
        this.tvMyNick = tvMyNick;
        this.tvSetting = tvSetting;
        this.tvShare = tvShare;
        this.tvTaNick = tvTaNick;
        this.tvTitle = tvTitle;
        this.view1 = view1;
        this.viewBar = viewBar;
        this.viewClick = viewClick;
        this.viewContent = viewContent;
        this.viewTop = viewTop;
    }

    /**
     * Returns the same root object that bind received, not a copy. Setting it as content or adding
     * it to a hierarchy uses the inflated tree itself.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Produces a detached tree, for example for setContentView(getRoot()). With no parent, the
     * root element's layout attributes get no parent to build layout params from.
     */
    @NonNull
    public static AcMyInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because it is dereferenced to add the
     * root.
     */
    @NonNull
    public static AcMyInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so LayoutInflater can build layout params from the root element's
        // layout attributes. Attaching stays false here so the returned view is the layout root
        // rather than the parent, which is what bind needs.
        View root = inflater.inflate(R.layout.ac_my_info, parent, false);
        // Attaching is done by hand after inflation so bind receives the layout root in both
        // cases.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required view under rootView in field order and builds the binding only if all
     * 33 are found. rootView must be a ConstraintLayout whose subtree holds every id.
     */
    @NonNull
    public static AcMyInfoBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the code after the block can still read the id
        // that was being looked up when a break left early.
        int id;
        // Each failed lookup breaks out of this block, skipping the return and reaching the
        // exception. Only the first missing id is reported, even if several are absent.
        missingId: {
            id = R.id.banner;
            // findViewById searches rootView and its descendants and returns null when no view
            // carries the id. The result is typed by the variable, so a view of another class
            // under this id raises ClassCastException instead of breaking out.
            BannerViewPager banner = rootView.findViewById(id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.cl_appraise;
            ConstraintLayout clAppraise = rootView.findViewById(id);
            if (clAppraise == null) {
                break missingId;
            }

            id = R.id.cl_banner;
            ConstraintLayout clBanner = rootView.findViewById(id);
            if (clBanner == null) {
                break missingId;
            }

            id = R.id.cl_build_version;
            ConstraintLayout clBuildVersion = rootView.findViewById(id);
            if (clBuildVersion == null) {
                break missingId;
            }

            id = R.id.cl_setting;
            ConstraintLayout clSetting = rootView.findViewById(id);
            if (clSetting == null) {
                break missingId;
            }

            id = R.id.cl_share;
            ConstraintLayout clShare = rootView.findViewById(id);
            if (clShare == null) {
                break missingId;
            }

            id = R.id.indicator;
            DrawableIndicator indicator = rootView.findViewById(id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.iv_appraise_icon;
            ImageView ivAppraiseIcon = rootView.findViewById(id);
            if (ivAppraiseIcon == null) {
                break missingId;
            }

            id = R.id.iv_arrow_avatar;
            ImageView ivArrowAvatar = rootView.findViewById(id);
            if (ivArrowAvatar == null) {
                break missingId;
            }

            id = R.id.iv_build_version_icon;
            ImageView ivBuildVersionIcon = rootView.findViewById(id);
            if (ivBuildVersionIcon == null) {
                break missingId;
            }

            id = R.id.iv_my_avatar;
            CusImageView ivMyAvatar = rootView.findViewById(id);
            if (ivMyAvatar == null) {
                break missingId;
            }

            id = R.id.iv_setting_icon;
            ImageView ivSettingIcon = rootView.findViewById(id);
            if (ivSettingIcon == null) {
                break missingId;
            }

            id = R.id.iv_share_icon;
            ImageView ivShareIcon = rootView.findViewById(id);
            if (ivShareIcon == null) {
                break missingId;
            }

            id = R.id.iv_ta_avatar;
            CusImageView ivTaAvatar = rootView.findViewById(id);
            if (ivTaAvatar == null) {
                break missingId;
            }

            id = R.id.rv_ad;
            RecyclerView rvAd = rootView.findViewById(id);
            if (rvAd == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.space_hua;
            Space spaceHua = rootView.findViewById(id);
            if (spaceHua == null) {
                break missingId;
            }

            id = R.id.space_top;
            Space spaceTop = rootView.findViewById(id);
            if (spaceTop == null) {
                break missingId;
            }

            id = R.id.toolbar;
            AutoToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_appraise;
            TextView tvAppraise = rootView.findViewById(id);
            if (tvAppraise == null) {
                break missingId;
            }

            id = R.id.tv_at_name;
            // Example: if no view has this id, id still equals R.id.tv_at_name when the break
            // runs. The message then ends with the full resource name in package:type/entry form,
            // com.dorsavik.lovers:id/tv_at_name.
            ImageView tvAtName = rootView.findViewById(id);
            if (tvAtName == null) {
                break missingId;
            }

            id = R.id.tv_build_version;
            TextView tvBuildVersion = rootView.findViewById(id);
            if (tvBuildVersion == null) {
                break missingId;
            }

            id = R.id.tv_date;
            ShapeText tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_my_nick;
            TextView tvMyNick = rootView.findViewById(id);
            if (tvMyNick == null) {
                break missingId;
            }

            id = R.id.tv_setting;
            TextView tvSetting = rootView.findViewById(id);
            if (tvSetting == null) {
                break missingId;
            }

            id = R.id.tv_share;
            TextView tvShare = rootView.findViewById(id);
            if (tvShare == null) {
                break missingId;
            }

            id = R.id.tv_ta_nick;
            TextView tvTaNick = rootView.findViewById(id);
            if (tvTaNick == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_1;
            View view1 = rootView.findViewById(id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.view_bar;
            View viewBar = rootView.findViewById(id);
            if (viewBar == null) {
                break missingId;
            }

            id = R.id.view_click;
            View viewClick = rootView.findViewById(id);
            if (viewClick == null) {
                break missingId;
            }

            id = R.id.view_content;
            ShapeView viewContent = rootView.findViewById(id);
            if (viewContent == null) {
                break missingId;
            }

            id = R.id.view_top;
            View viewTop = rootView.findViewById(id);
            if (viewTop == null) {
                break missingId;
            }

            // Reached only when none of the 33 lookups returned null. The cast is a separate
            // requirement that the root itself is a ConstraintLayout.
            return new AcMyInfoBinding((ConstraintLayout) rootView, banner, clAppraise, clBanner,
                    clBuildVersion, clSetting, clShare, indicator, ivAppraiseIcon, ivArrowAvatar,
                    ivBuildVersionIcon, ivMyAvatar, ivSettingIcon, ivShareIcon, ivTaAvatar, rvAd,
                    scrollView, spaceHua, spaceTop, toolbar, tvAppraise, tvAtName, tvBuildVersion,
                    tvDate, tvMyNick, tvSetting, tvShare, tvTaNick, tvTitle, view1, viewBar,
                    viewClick, viewContent, viewTop);
        }
        // Turns the numeric id into its readable resource name for the message. The exception is
        // thrown for a required view that the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
