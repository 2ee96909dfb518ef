/*
 * Drives the app from a cold start to the Me screen the way a user would, and turns each activity
 * start that Robolectric records into a real, built activity. next polls the source activity's
 * shadow until a started intent is queued, takes it, and asserts its target class. It then
 * publishes that intent as the top task through onTop and builds the activity from the same
 * intent, so its extras arrive. open chains these steps: it stores the account, boots
 * WelcomeActivity, waits for Home's pair info, clicks the me button and returns the MyInfoActivity
 * that follows.
 */
package com.dorsavik.lovers.moudle.myinfo;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;

import com.dorsavik.lovers.Accounts;
import com.dorsavik.lovers.R;
import com.dorsavik.lovers.Ui;
import com.dorsavik.lovers.bean.Data;
import com.dorsavik.lovers.moudle.login.WelcomeActivity;
import com.dorsavik.lovers.moudle.main.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The way into the Me screens the app itself takes: start, Home, the "me" button. */
final class Me {
    private Me() {
    }

    /** The activity `from` starts next, built from the app's own intent; fails if it is another. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Ui.waitFor(cls.getSimpleName(), 10, () -> shadowOf(from).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent from the queue, so a second call for the same
        // start would find nothing and wait until it times out.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        onTop(intent);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The task list a phone's ActivityManager gives while this screen is on top (Robolectric's is empty). */
    static void onTop(Intent screen) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = screen.getComponent();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setTasks(List.of(task));
    }

    /** Starts the app with this stored account and opens MyInfoActivity from Home. */
    static MyInfoActivity open(Data account) {
        // Stored first so the account is in place when WelcomeActivity is set up on the next line.
        Accounts.storeForNextStart(account);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        HomeActivity home = next(welcome, HomeActivity.class);
        Ui.waitFor("pair info on Home", 10, () -> HomeActivity.getMyInfo() != null);
        home.findViewById(R.id.iv_my).performClick();
        MyInfoActivity me = next(home, MyInfoActivity.class);
        Ui.idle(500);
        return me;
    }
}
