/*
 * Reads the radius once from XML. The outline provider rebuilds the rounded rectangle from the
 * view's current size each time the outline is requested, and clipToOutline keeps the children
 * inside it.
 */
package com.dorsavik.lovers.view.round_circle_layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorsavik.lovers.R;

/**
 * ConstraintLayout whose content is clipped to a rounded rectangle of corner radius roundRadius.
 */
public class RoundCircleConstraintLayout extends ConstraintLayout {

    public RoundCircleConstraintLayout(Context context) {
        this(context, null);
    }

    public RoundCircleConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundCircleConstraintLayout);
        // A default of 0 gives square corners. The value is captured as final for the anonymous
        // provider.
        final float radius = a.getDimension(R.styleable.RoundCircleConstraintLayout_roundRadius, 0f);
        a.recycle();
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Example: a 300 x 200 view with a 16 px radius clips to a 300 x 200 rectangle
                // with 16 px corners. The size is read at call time, so the outline follows
                // resizing.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
