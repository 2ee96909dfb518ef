/*
 * Recomputes the soft keyboard's height on every global layout pass of the activity's decor view.
 * The height is the gap between the root view's bottom and the bottom of the visible display
 * frame. The last reported value is kept, so the listener hears only changes.
 */
package com.dorsavik.lovers.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Soft keyboard height, measured from the window's visible area.
 */
public class KeyboardUtils {

    public interface OnKeyboardHeightListener {
        /**
         * heightPx is 0 when the keyboard is closed.
         */
        void onKeyboardHeightChanged(int heightPx);
    }

    /**
     * Calls listener whenever the keyboard height of activity's window changes. Covered space
     * smaller than a fifth of the window (navigation bar) counts as no keyboard.
     */
    public static void registerKeyboardHeightListener(Activity activity, OnKeyboardHeightListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        final Rect visible = new Rect();
        // One-element array so the lambda can update the last reported height. Starting at -1
        // makes the first pass always report, even a height of 0.
        final int[] last = {-1};
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            decorView.getWindowVisibleDisplayFrame(visible);
            int rootHeight = decorView.getRootView().getHeight();
            int covered = rootHeight - visible.bottom;
            // Example with a root 2000 px tall: the threshold is 400. A covered strip of 120
            // reports 0, and 900 reports 900.
            int height = covered > rootHeight / 5 ? covered : 0;
            if (height != last[0]) {
                last[0] = height;
                listener.onKeyboardHeightChanged(height);
            }
        });
    }
}
