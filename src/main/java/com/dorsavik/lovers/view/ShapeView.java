/*
 * The static shape helper reads four attribute indexes from whichever styleable the caller passes
 * in. That lets ShapeView and ShapeText share one parser while keeping separate attribute sets.
 */
package com.dorsavik.lovers.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.dorsavik.lovers.R;

/**
 * Plain view that draws a solid, rounded, optionally stroked background (shapeSolidColor,
 * shapeRadius, shapeStrokeColor, shapeStrokeWidth).
 */
public class ShapeView extends View {

    public ShapeView(Context context) {
        this(context, null);
    }

    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(shape(context, attrs, R.styleable.ShapeView, R.styleable.ShapeView_shapeSolidColor,
                R.styleable.ShapeView_shapeRadius, R.styleable.ShapeView_shapeStrokeColor,
                R.styleable.ShapeView_shapeStrokeWidth));
    }

    /** The background drawable made from the shape attributes of one of the shape views. */
    static GradientDrawable shape(Context context, AttributeSet attrs, int[] styleable, int solid,
                                  int radius, int strokeColor, int strokeWidth) {
        TypedArray a = context.obtainStyledAttributes(attrs, styleable);
        GradientDrawable d = new GradientDrawable();
        // Unset attributes fall back to a transparent fill and a corner radius of 0, which gives
        // square corners.
        d.setColor(a.getColor(solid, Color.TRANSPARENT));
        d.setCornerRadius(a.getDimension(radius, 0f));
        // A stroke is added only for a positive width, which getDimensionPixelSize gives in whole
        // pixels. The stroke colour defaults to transparent.
        int width = a.getDimensionPixelSize(strokeWidth, 0);
        if (width > 0) {
            d.setStroke(width, a.getColor(strokeColor, Color.TRANSPARENT));
        }
        // Recycled only after every value has been copied into the drawable.
        a.recycle();
        return d;
    }
}
