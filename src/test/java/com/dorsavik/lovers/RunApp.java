/*
 * Boots the app under Robolectric as if it were launched from the home screen, then inspects what
 * ended up on screen. run resolves the launcher activity from the package manager, takes it
 * through setup and keeps the main looper turning for a set span of real time. It then walks every
 * window root from WindowManagerGlobal, printing visible text with printText and saving one bitmap
 * per window. main runs the same test from a plain java command and returns an exit status.
 */
package com.dorsavik.lovers;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a person would: boots the manifest's Application and its launcher activity,
 * lets the app's own code run for a few seconds, then prints the text of every window on screen
 * (the activity and each dialog over it) and writes each window as a PNG. Not part of the suite:
 *   mvn -q test -Dtest=RunApp [-Drunapp.seconds=5] [-Drunapp.png=target/screen]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = TestApp.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("launcher activity: " + cls.getName());
        // setup takes the activity through create, start, resume and visible, so its first layout
        // is done before the wait begins.
        Robolectric.buildActivity(cls, launch).setup();

        // runapp.seconds defaults to 5. Each pass moves the looper clock 50 ms but sleeps only 20
        // ms, so looper time runs ahead of the wall clock: by default there are at most about 250
        // passes, or 12.5 s of looper time.
        long end = System.currentTimeMillis() + 1000L * Long.getLong("runapp.seconds", 5);
        while (System.currentTimeMillis() < end) {     // real time for background threads
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }

        String prefix = System.getProperty("runapp.png", "target/screen");
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        for (int i = 0; i < names.length; i++) {
            View root = windows.getRootView(names[i]);
            // A window that was never laid out has no size and cannot back a bitmap, so it is
            // skipped. File numbers follow the window index, which leaves gaps where windows are
            // skipped.
            if (root == null || root.getWidth() == 0 || root.getHeight() == 0) continue;
            System.out.println("---- window " + i + ": " + names[i] + " (" + root.getWidth() + "x" + root.getHeight() + " px) ----");
            printText(root);
            File png = new File(prefix + "-" + i + ".png").getAbsoluteFile();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The prefix may name a directory that does not exist yet, so it is created before the
            // file is opened.
            png.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png);
        }
    }

    private static void printText(View v) {
        // A hidden view hides its whole subtree, so returning here also skips its children.
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            if (text != null && text.length() > 0) {
                int[] xy = new int[2];
                v.getLocationOnScreen(xy);
                System.out.printf("[%4d,%4d] %s%n", xy[0], xy[1], text);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) printText(g.getChildAt(i));
        }
    }

    /** Same thing without surefire: java -cp <test class path> com.dorsavik.lovers.RunApp */
    public static void main(String[] args) {
        // The property is set before JUnitCore starts the Robolectric runner, which reads it then.
        // The exit status is 1 on any failure.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result r = JUnitCore.runClasses(RunApp.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
