/*
 * The constructor builds the background through ShapeView.shape using ShapeText's own attribute
 * set. It keeps that drawable so setColor can change it later.
 */
package com.dorsavik.lovers.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dorsavik.lovers.R;

/**
 * Text view on a solid, rounded, optionally stroked background (shapeSolidColor, shapeRadius,
 * shapeStrokeColor, shapeStrokeWidth); setColor changes the solid colour.
 */
public class ShapeText extends AppCompatTextView {
    /**
     * The same drawable instance stays the background for the whole life of the view.
     */
    private final GradientDrawable shape;

    public ShapeText(Context context) {
        this(context, null);
    }

    public ShapeText(Context context, AttributeSet attrs) {
        super(context, attrs);
        shape = ShapeView.shape(context, attrs, R.styleable.ShapeText, R.styleable.ShapeText_shapeSolidColor,
                R.styleable.ShapeText_shapeRadius, R.styleable.ShapeText_shapeStrokeColor,
                R.styleable.ShapeText_shapeStrokeWidth);
        setBackground(shape);
    }

    /** Fills the shape with color (an ARGB value) and shows it again as the background. */
    public void setColor(int color) {
        shape.setColor(color);
        setBackground(shape);
    }
}
