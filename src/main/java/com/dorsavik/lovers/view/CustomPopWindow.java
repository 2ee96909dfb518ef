/*
 * The builder collects the content view and the dismiss listener. create() passes them to the
 * private constructor, which sets up one PopupWindow that this instance then shows and dismisses.
 * Each call to create() makes a new popup.
 */
package com.dorsavik.lovers.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Wrapping popup around a content view, closed by a touch outside or by dissmiss(). Built with
 * PopupWindowBuilder.
 */
public class CustomPopWindow {
    private final PopupWindow popupWindow;

    private CustomPopWindow(PopupWindowBuilder builder) {
        // Both axes use wrap-content size. The last argument makes the popup focusable, so it
        // takes key input while shown.
        popupWindow = new PopupWindow(builder.view,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The background is transparent, so only the content view's own drawing shows.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // Without a listener, no dismiss callback is installed at all.
        if (builder.onDismissListener != null) {
            popupWindow.setOnDismissListener(builder.onDismissListener);
        }
    }

    /**
     * Returns this, so showing can be chained straight after create().
     */
    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }

    public static class PopupWindowBuilder {
        private View view;
        private PopupWindow.OnDismissListener onDismissListener;

        /**
         * The popup takes its context from the content view.
         */
        public PopupWindowBuilder(Context context) {
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
