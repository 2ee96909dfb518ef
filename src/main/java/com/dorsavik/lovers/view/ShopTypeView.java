/*
 * Tab title for a MagicIndicator navigator: a layout with a title text and an optional background
 * image, whose colors, text size and background switch with selection. The content methods report
 * the text's box to the indicator, centered horizontally on the root layout and vertically on this
 * view. onEnter and onLeave blend the text color during a swipe, and onSelected or onDeselected
 * then set final values. All styling comes from the setters, which must be called before the tab
 * is used.
 */
package com.dorsavik.lovers.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorsavik.lovers.R;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class ShopTypeView extends FrameLayout implements IMeasurablePagerTitleView {
    private ConstraintLayout rootLayout;
    private TextView titleView;
    private ImageView bgImage;
    protected int normalColor;
    protected int selectedColor;
    protected float normalSize;
    protected float selectedSize;
    /**
     * Background resources for the selected and normal states; 0 means none and leaves the current
     * background in place.
     */
    protected int clearBgRes;
    protected int normalBgRes;
    /**
     * Position this tab answers to; background changes happen only when a callback's index matches
     * it.
     */
    private final int index;


    public ShopTypeView(Context context, int layoutResId, int index) {
        super(context);
        this.index = index;
        // Inflated into this view; the layout must contain ll_root and tv_title, while iv_view_bg
        // may be absent, in which case backgrounds go on the title itself.
        View rootView = LayoutInflater.from(context).inflate(layoutResId, this);
        rootLayout = rootView.findViewById(R.id.ll_root);
        titleView = rootView.findViewById(R.id.tv_title);
        bgImage = rootView.findViewById(R.id.iv_view_bg);
    }

    @Override
    public int getContentBottom() {
        // Text height is bottom minus top of the font metrics, centered on this view: a 100 px
        // view with 40 px text gives top 30 and bottom 70.
        Paint.FontMetrics metrics = titleView.getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 + contentHeight / 2);
    }

    @Override
    public int getContentLeft() {
        // Text width from its bounds, centered on the root layout's middle in parent coordinates:
        // left 100, root left 10, root width 80 and text width 40 give 130, and getContentRight
        // gives 170.
        Rect bound = new Rect();
        titleView.getPaint().getTextBounds(titleView.getText().toString(), 0, titleView.getText().length(), bound);
        int contentWidth = bound.width();
        return getLeft() + rootLayout.getLeft() + rootLayout.getWidth() / 2 - contentWidth / 2;
    }

    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        titleView.getPaint().getTextBounds(titleView.getText().toString(), 0, titleView.getText().length(), bound);
        int contentWidth = bound.width();

        return getLeft() + rootLayout.getLeft() + rootLayout.getWidth() / 2 + contentWidth / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = titleView.getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 - contentHeight / 2);
    }

    public TextView getTextView() {
        return titleView;
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        // Text size and color are reset on every call, not only for the matching index; zero
        // values count as unset and are skipped.
        if (this.index == index) {
            titleView.setActivated(false);
            if (normalBgRes != 0) {
                if (bgImage != null) {
                    bgImage.setImageResource(normalBgRes);
                } else {
                    titleView.setBackgroundResource(normalBgRes);
                }
            }
        }

        if (normalSize != 0) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSize);
        }
        if (normalColor != 0) {
            titleView.setTextColor(normalColor);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // enterPercent 0 gives normalColor and 1 gives selectedColor.
        int color = ArgbEvaluatorHolder.eval(enterPercent, normalColor, selectedColor);
        titleView.setTextColor(color);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        int color = ArgbEvaluatorHolder.eval(leavePercent, selectedColor, normalColor);
        titleView.setTextColor(color);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (this.index == index) {
            titleView.setActivated(true);
            if (clearBgRes != 0) {
                if (bgImage != null) {
                    bgImage.setImageResource(clearBgRes);
                } else {
                    titleView.setBackgroundResource(clearBgRes);
                }
            }
        }

        if (selectedSize != 0) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedSize);
        }
        if (selectedColor != 0) {
            titleView.setTextColor(selectedColor);
        }
    }

    public void setClearBgRes(int clearBgRes) {
        this.clearBgRes = clearBgRes;
    }

    public void setNormalBgRes(int normalBgRes) {
        this.normalBgRes = normalBgRes;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setNormalSize(float normalSize) {
        this.normalSize = normalSize;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setSelectedSize(float selectedSize) {
        this.selectedSize = selectedSize;
    }


}
