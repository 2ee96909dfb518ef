/*
 * Keeps the two parts in fields and rebuilds the whole text from them after every change, so each
 * setter touches only its own part. Text set directly through setText is replaced on the next
 * setter call.
 */
package com.dorsavik.lovers.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dorsavik.lovers.R;

/**
 * Text made of a left and a right part shown side by side, e.g. a number and its unit; each part
 * starts from leftText/rightText and setLeftText/setRightText replace it.
 */
public class ComposeTextView extends AppCompatTextView {
    private String left;
    private String right;

    public ComposeTextView(Context context) {
        this(context, null);
    }

    public ComposeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ComposeTextView);
        left = a.getString(R.styleable.ComposeTextView_leftText);
        right = a.getString(R.styleable.ComposeTextView_rightText);
        a.recycle();
        show();
    }

    public void setLeftText(String text) {
        left = text;
        show();
    }

    public void setRightText(String text) {
        right = text;
        show();
    }

    private void show() {
        // A null part counts as empty: a left part of "12" with a null right part shows "12".
        setText((left == null ? "" : left) + (right == null ? "" : right));
    }
}
