/*
 * The bitmap draws first and the overlay, when set, on top; setDrawable can swap the overlay or
 * clear it with null.
 */
package com.dorsavik.lovers.view;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * 绘制时可在上层叠加另一个可替换 drawable 的 BitmapDrawable
 */
public class URLDrawable extends BitmapDrawable {

    private Drawable overlayDrawable;

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The overlay draws with its own bounds, which this class never sets.
        if (overlayDrawable != null) {
            overlayDrawable.draw(canvas);
        }
    }

    public void setDrawable(Drawable overlayDrawable){
        this.overlayDrawable = overlayDrawable;
    }
}
