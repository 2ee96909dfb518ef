/*
 * Detects the soft keyboard by comparing the window's visible frame with the screen height on each
 * global layout pass, and reports open/close changes to one listener. The constructor registers on
 * the decor view and clear() unregisters, so clear() is needed before the activity is discarded.
 */
package com.dorsavik.lovers.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import com.dorsavik.lovers.util.AppUtils;

public class SoftInputHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    private OnKeyboardListener keyboardListener;
    private final Activity activity;
    /**
     * Largest keyboard height seen so far; it is kept after the keyboard closes.
     */
    private int normalKeyHeight;

    private int keyboardHeight;

    /**
     * Starts from AppUtils.getHeight and only grows, to the largest visible-frame bottom observed.
     */
    private int screenHeight;

    private boolean keyboardShown;

    private Rect visibleFrame = new Rect();

    public SoftInputHelper(@NonNull Activity activity) {
        this.activity = activity;
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    private void notifyKeyboardListener() {
        if (keyboardListener != null) {
            keyboardListener.onKeyboard(keyboardShown, keyboardHeight);
        }
    }

    public void clear() {
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public int getNormalKeyHeight() {
        return normalKeyHeight;
    }

    @Override
    public void onGlobalLayout() {
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
        if (screenHeight <= 0) {
            screenHeight = AppUtils.getHeight(activity);
        }
        screenHeight = Math.max(screenHeight, visibleFrame.bottom);
        keyboardHeight = screenHeight - visibleFrame.bottom;
        normalKeyHeight = Math.max(keyboardHeight, normalKeyHeight);

        // A gap above a fifth of the screen counts as open: with a 2000 px screen and visible
        // bottom 1200 the gap is 800, over 400. The listener is called only when the shown state
        // flips.
        if (Math.abs(keyboardHeight) > screenHeight / 5) {
            if (!keyboardShown) {
                keyboardShown = true;
                notifyKeyboardListener();
            }
        } else if (keyboardShown) {
            keyboardShown = false;
            notifyKeyboardListener();
        }
    }

    public void setKeyboardListener(OnKeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    public interface OnKeyboardListener {
        void onKeyboard(boolean isOpen, int keyboardHeight);
    }
}
