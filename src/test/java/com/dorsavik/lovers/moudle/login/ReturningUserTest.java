/*
 * Checks that WelcomeActivity starts HomeActivity when an already paired account is stored.
 * Accounts.couple creates two linked users, and the first is stored as if from an earlier run. The
 * next screen is polled because it is not started within setup itself.
 */
package com.dorsavik.lovers.moudle.login;

import com.dorsavik.lovers.Accounts;
import com.dorsavik.lovers.TestApp;
import com.dorsavik.lovers.Ui;
import com.dorsavik.lovers.bean.Data;
import com.dorsavik.lovers.moudle.main.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A stored account routes the next start by its state, as WelcomeActivity does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ReturningUserTest {

    @Test
    public void pairedAccountStartsOnHome() throws Exception {
        Data[] couple = Accounts.couple();
        // Must come before the activity is built, since the stored account is what WelcomeActivity
        // routes by.
        Accounts.storeForNextStart(couple[0]);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Ui.waitFor("the next screen", 10, () -> shadowOf(welcome).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }
}
