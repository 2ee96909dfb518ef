// Stand-in for ToastUtils (com.hjq.toast, getActivity's Toaster before 12.0, not served here):
// shows the text in a host android.widget.Toast, on the main thread.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {

    private static Application application;
    private static Toast current;

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    /** Replaces the toast on screen, as the library does. Needs {@link #init} first. */
    public static void show(CharSequence text) {
        if (application == null) {
            throw new IllegalStateException("ToastUtils has not been initialized");
        }
        Runnable show = () -> {
            if (current != null) current.cancel();
            // The toast always lasts Toast.LENGTH_SHORT, while the library uses LENGTH_LONG for
            // text longer than 20 characters.
            current = Toast.makeText(application, text, Toast.LENGTH_SHORT);
            current.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
