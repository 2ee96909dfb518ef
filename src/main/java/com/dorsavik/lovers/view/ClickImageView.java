/*
 * Overrides setPressed, which the view system calls as a touch starts and ends, to tie the view's
 * alpha to its pressed state.
 */
package com.dorsavik.lovers.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image that shows it is pressed by dimming while a finger is on it.
 */
public class ClickImageView extends AppCompatImageView {

    public ClickImageView(Context context) {
        super(context);
    }

    public ClickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Pressing sets alpha 0.6 and releasing sets 1, overwriting any alpha set elsewhere.
        setAlpha(pressed ? 0.6f : 1f);
    }
}
