/*
 * Draws a single drawable under the current tab of a MagicIndicator navigator and slides it
 * between tabs while the pager scrolls. The navigator first hands over tab geometry through
 * onPositionDataProvide. Each onPageScrolled call then interpolates an anchor rectangle between
 * the current and next tab and calls invalidate. onDraw centres the drawable horizontally on that
 * rectangle, at its top edge. Until position data arrives, scroll callbacks are ignored and the
 * rectangle stays empty.
 */
package com.dorsavik.lovers.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.dorsavik.lovers.R;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class MainIndicator extends View implements IPagerIndicator {
    /**
     * Loaded once in the constructor; its intrinsic size fixes both drawableRect and the bounds
     * set on the first scroll.
     */
    private  final Drawable indicatorDrawable;
    private Rect  drawableRect;
    private List<PositionData> positionData;

    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private float yOffset;
    private float xOffset;

    private RectF indicatorRect = new RectF();
    private List<Integer> colors;

    /**
     * Uses R.drawable.cy_scdd_icon_xuanzhong as the indicator image.
     */
    public MainIndicator(Context context) {
        this(context, R.drawable.cy_scdd_icon_xuanzhong);

    }

    public MainIndicator(Context context, int drawableId) {
        super(context);
        indicatorDrawable=context.getResources().getDrawable(drawableId);
        drawableRect = new Rect(0, 0, indicatorDrawable.getIntrinsicWidth(), indicatorDrawable.getIntrinsicHeight());
    }

    public List<Integer> getColors() {
        return colors;
    }

    public Interpolator getEndInterpolator() {
        return endInterpolator;
    }

    public Interpolator getStartInterpolator() {
        return startInterpolator;
    }

    public float getXOffset() {
        return xOffset;
    }

    public float getYOffset() {
        return yOffset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        // Shifts the canvas so the drawable's centre lines up with the anchor's centre. Example:
        // an anchor of 210..290 (centre 250) and a 40 px wide drawable (centre 20) translate x by
        // 230, so the drawable spans 230..270 with its top at the tab content bottom.
        canvas.translate(indicatorRect.centerX()-drawableRect.centerX(),indicatorRect.top);
        indicatorDrawable.draw(canvas);
        canvas.restoreToCount(save);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionData == null || positionData.isEmpty()) {
            return;
        }

        // 计算锚点位置
        PositionData current = FragmentContainerHelper.getImitativePositionData(positionData, position);
        // The helper supplies imitative data for indexes outside the list, so position + 1 can be
        // requested even on the last tab.
        PositionData next = FragmentContainerHelper.getImitativePositionData(positionData, position + 1);

        // xOffset pulls the anchor inward from both content edges; the left and right edges each
        // move with their own interpolator.
        float leftX = current.mContentLeft + xOffset;
        float nextLeftX = next.mContentLeft + xOffset;
        float rightX = current.mContentRight - xOffset;
        float nextRightX = next.mContentRight - xOffset;

        // Example with linear interpolators: current content 100..200, next 300..400, xOffset 10
        // and positionOffset 0.5 give left 110 + (310 - 110) * 0.5 = 210 and right 190 + (390 -
        // 190) * 0.5 = 290.
        indicatorRect.left = leftX + (nextLeftX - leftX) * startInterpolator.getInterpolation(positionOffset);
        indicatorRect.right = rightX + (nextRightX - rightX) * endInterpolator.getInterpolation(positionOffset);
        // The top sits below the lower of the two tabs' content, so the drawable does not overlap
        // either label; the bottom is the view's own height.
        indicatorRect.top = Math.max(next.mContentBottom,current.mContentBottom);
        indicatorRect.bottom = getHeight();

        // Bounds are set lazily here rather than in the constructor; with empty bounds the
        // drawable would draw into a zero-size area.
        if (indicatorDrawable.getBounds().isEmpty()) {
            indicatorDrawable.setBounds(0, 0,
                    indicatorDrawable.getIntrinsicWidth(),
                    indicatorDrawable.getIntrinsicHeight());
        }
        invalidate();


    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positionData = dataList;
    }


    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    /**
     * Null restores a linear interpolator, so onPageScrolled can call getInterpolation without a
     * null check.
     */
    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
        if (this.endInterpolator == null) {
            this.endInterpolator = new LinearInterpolator();
        }
    }

    /**
     * Same null fallback as setEndInterpolator; this interpolator drives the left edge.
     */
    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
        if (this.startInterpolator == null) {
            this.startInterpolator = new LinearInterpolator();
        }
    }

    /**
     * Pixels trimmed from each side of the tab content; the value takes effect on the next
     * onPageScrolled.
     */
    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }


    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }


}
