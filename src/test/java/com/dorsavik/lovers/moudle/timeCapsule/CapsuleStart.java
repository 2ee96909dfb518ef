/*
 * Shared steps for the time-capsule tests. They boot the app with a stored account through
 * WelcomeActivity to Home, turn each recorded activity start into a built activity, and make small
 * PNG files to upload. next takes the queued intent, asserts its target class, builds the activity
 * from that intent, then idles briefly so its first loads can run. Unlike Me.next, it does not
 * publish the screen as the top task.
 */
package com.dorsavik.lovers.moudle.timeCapsule;

import android.app.Activity;
import android.content.Intent;

import com.dorsavik.lovers.Accounts;
import com.dorsavik.lovers.Ui;
import com.dorsavik.lovers.bean.Data;
import com.dorsavik.lovers.moudle.login.WelcomeActivity;
import com.dorsavik.lovers.moudle.main.HomeActivity;

import org.robolectric.Robolectric;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The time-capsule jobs' start and moves: Home from a stored account, the screens opened next, list rows, pictures. */
final class CapsuleStart {
    private CapsuleStart() {
    }

    /** Starts the app with this account stored and follows its routing to Home. */
    static HomeActivity home(Data account) {
        Accounts.storeForNextStart(account);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        HomeActivity home = next(welcome, HomeActivity.class);
        Ui.waitFor("pair info", 10, () -> HomeActivity.getMyInfo() != null);
        return home;
    }

    /** Builds the screen the given one started last, after checking it is the expected one. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Ui.waitFor(cls.getSimpleName() + " started", 10, () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        Ui.idle(300);
        return activity;
    }

    /** A small real PNG picture in the app's cache folder. */
    static File picture(Activity context, String name, int rgb) throws Exception {
        // A 48 by 32 image painted in one RGB colour. ImageIO writes it as a real PNG, so code
        // that decodes the uploaded file gets valid data.
        BufferedImage image = new BufferedImage(48, 32, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, 48, 32);
        g.dispose();
        File file = new File(context.getCacheDir(), name);
        ImageIO.write(image, "png", file);
        return file;
    }
}
