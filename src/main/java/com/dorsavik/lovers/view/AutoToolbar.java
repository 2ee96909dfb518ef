/*
 * Adds nothing to Toolbar. Its three constructors only forward, so creation in code or from XML,
 * with or without a default style attribute, behaves as for a plain Toolbar.
 */
package com.dorsavik.lovers.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

/**
 * The screens' title bar; BaseActivity finds it by R.id.toolbar and makes it the support action bar.
 */
public class AutoToolbar extends Toolbar {

    public AutoToolbar(Context context) {
        super(context);
    }

    public AutoToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
