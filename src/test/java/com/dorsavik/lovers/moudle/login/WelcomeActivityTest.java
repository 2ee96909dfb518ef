/*
 * Covers WelcomeActivity's privacy consent when none is stored yet. Accepting PrivacyPolicyDialog
 * persists privacy_policy in MMKV and starts LoginActivity. Refusing it and then the follow-up
 * PrivacyPolicyDialog2 finishes the activity and stores nothing. Dialogs are looked up through
 * Ui.fragment after a short Ui.idle, because showing a dialog fragment only takes effect once the
 * main looper has run.
 */
package com.dorsavik.lovers.moudle.login;

import android.content.Intent;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.TestApp;
import com.dorsavik.lovers.Ui;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: privacy consent on WelcomeActivity, then the login screen or the end. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class WelcomeActivityTest {

    @Test
    public void agreeingStoresConsentAndOpensLogin() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Lets the dialog's fragment transaction run; until then Ui.fragment finds nothing.
        Ui.idle(100);
        PrivacyPolicyDialog dialog = Ui.fragment(welcome, PrivacyPolicyDialog.class);
        assertNotNull("privacy dialog shown", dialog);
        // isShown is true only if the view and all its ancestors are visible, so the agreement
        // text is really on screen.
        assertTrue(dialog.getView().findViewById(R.id.tv_xieyi).isShown());

        dialog.getView().findViewById(R.id.tv_agree).performClick();
        // The consent key is already written when the click returns, before LoginActivity is
        // started.
        assertTrue(MMKV.defaultMMKV().decodeBool("privacy_policy", false));
        Ui.waitFor("the login screen", 10, () -> shadowOf(welcome).peekNextStartedActivity() != null);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void refusingBothDialogsFinishes() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Ui.idle(100);
        // A first refusal does not finish the activity; it leads to the second dialog, which needs
        // another idle to appear.
        Ui.fragment(welcome, PrivacyPolicyDialog.class).getView().findViewById(R.id.tv_not_agree).performClick();
        Ui.idle(100);
        PrivacyPolicyDialog2 second = Ui.fragment(welcome, PrivacyPolicyDialog2.class);
        assertNotNull("second privacy dialog shown", second);
        second.getView().findViewById(R.id.tv_not_agree).performClick();
        Ui.idle(100);
        assertTrue(welcome.isFinishing());
        // Reading with a false default shows that refusing never wrote the consent key.
        assertFalse(MMKV.defaultMMKV().decodeBool("privacy_policy", false));
    }
}
