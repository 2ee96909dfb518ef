/*
 * Helpers that let a Robolectric test wait on a live app. idle advances the paused main looper in
 * 50 ms steps and sleeps briefly, so network and IM threads get real time. waitFor repeats idle
 * until a condition holds, and row, fragment and pick build on these to reach list rows, fragments
 * and the picture picker.
 */
package com.dorsavik.lovers;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import java.io.File;
import java.lang.reflect.Field;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Lets the app's main looper and its background threads (network, IM) run in real time; picks pictures. */
public final class Ui {
    private Ui() {
    }

    /** Runs the main looper until the condition holds; fails after the given seconds. */
    public static void waitFor(String what, double seconds, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        // The condition is tested before any idling, so one that already holds returns at once.
        // The deadline is checked only after a miss.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            idle(50);
        }
    }

    /** Advances the main looper's clock by millis, sleeping a little real time for background threads. */
    public static void idle(long millis) {
        // millis is rounded up to whole 50 ms steps: idle(120) runs 3 steps, or 150 ms of looper
        // time, and idle(0) does nothing.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is put back, and the loop carries on stepping.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The row at this adapter position (scrolled to), or the view with this id in it. */
    public static View row(RecyclerView list, int position, int id) {
        waitFor("row " + position, 10, () -> {
            // Scrolling waits until the adapter holds the row. The holder appears only after the
            // next layout, which the idle inside waitFor lets run.
            if (list.getAdapter().getItemCount() > position) list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        // An id that is not in the row gives null.
        return id == 0 ? item : item.findViewById(id);
    }

    /** The fragment of the given class the activity shows, or null. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        // Only the activity's own fragment manager is searched, not child fragments, and the first
        // match wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        return null;
    }

    /**
     * Taps the view that opens the gallery, and the gallery hands back these picture files, as
     * PictureSelector does. Its repeat-tap guard is a static a new process starts at 0.
     */
    public static void pick(Activity from, View opener, File... files) throws Exception {
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // With the time at zero, the tap below cannot be taken as a repeat of an earlier tap.
        last.setLong(null, 0L);
        opener.performClick();
        waitFor("the gallery", 5, () -> shadowOf(from).peekNextStartedActivity() != null);
        assertEquals(PictureSelectorSupporterActivity.class.getName(),
                shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (File f : files) result.add(LocalMedia.generateLocalMedia(from, f.getAbsolutePath()));
        // getNextStartedActivity has taken the gallery intent without starting the activity, so
        // the result goes straight to the selector's listener.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
    }
}
