/*
 * Brings up HomeActivity for a stored paired account the way the app does on a later start.
 * WelcomeActivity reads the stored account and routes to Home, and Home is then built from that
 * routing intent. The helper returns only after Home has loaded its static pair info, so callers
 * can use HomeActivity.getMyInfo at once.
 */
package com.dorsavik.lovers.moudle.main;

import android.content.Intent;

import com.dorsavik.lovers.Accounts;
import com.dorsavik.lovers.Ui;
import com.dorsavik.lovers.bean.Data;
import com.dorsavik.lovers.moudle.login.WelcomeActivity;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A stored paired account started from WelcomeActivity to Home, as the app routes it. */
final class HomeStart {
    /**
     * Only static helpers; never instantiated.
     */
    private HomeStart() {
    }

    /** Home after the app's own start and its sysToken re-login (pair info loaded). */
    static HomeActivity home(Data account) {
        HomeActivity.setMyInfo(null); // a static a new process starts without
        Accounts.storeForNextStart(account);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Ui.waitFor("the next screen", 10, () -> shadowOf(welcome).peekNextStartedActivity() != null);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // Non-null only once Home has reloaded the pair info. Clearing it above keeps a value left
        // from an earlier test from ending this wait too soon.
        Ui.waitFor("pair info", 10, () -> HomeActivity.getMyInfo() != null);
        return home;
    }
}
