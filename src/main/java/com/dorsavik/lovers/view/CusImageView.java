/*
 * Adds no behaviour to AppCompatImageView. Its two constructors forward, which covers creation in
 * code and from XML.
 */
package com.dorsavik.lovers.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The app's image view (avatars, pictures, icons); callers use it as a plain ImageView.
 */
public class CusImageView extends AppCompatImageView {

    public CusImageView(Context context) {
        super(context);
    }

    public CusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
