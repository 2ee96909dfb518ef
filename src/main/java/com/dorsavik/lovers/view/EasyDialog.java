/*
 * Wraps one Dialog whose content view is inflated once in the constructor, and getView looks up
 * children in that view. The show and dismiss calls check the current state first, so calling
 * either twice in a row does nothing extra.
 */
package com.dorsavik.lovers.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/**
 * A plain dialog showing one layout, such as the loading spinner.
 */
public class EasyDialog {
    private final Dialog dialog;
    private final View view;

    public EasyDialog(Context context, int layoutId, boolean cancelable) {
        dialog = new Dialog(context);
        // Comes before setContentView, because Android requires window features to be requested
        // before content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = View.inflate(context, layoutId, null);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        // One flag drives both back-key cancel and outside-touch cancel.
        dialog.setCanceledOnTouchOutside(cancelable);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public View getView(int id) {
        return view.findViewById(id);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void showDialog() {
        if (!dialog.isShowing()) dialog.show();
    }

    public void dismissDialog() {
        if (dialog.isShowing()) dialog.dismiss();
    }
}
