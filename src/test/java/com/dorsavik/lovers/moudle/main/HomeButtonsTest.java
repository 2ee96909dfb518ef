/*
 * Taps each Home button on a paired account's HomeActivity and checks what opens. Buttons that
 * start an activity are verified through the next started intent, read at once because the click
 * starts it directly. The three dialog buttons are verified by finding their fragments after one
 * shared Ui.idle.
 */
package com.dorsavik.lovers.moudle.main;

import android.content.Intent;
import android.view.View;

import com.dorsavik.lovers.Accounts;
import com.dorsavik.lovers.TestApp;
import com.dorsavik.lovers.Ui;
import com.dorsavik.lovers.bean.MyInfoBean;
import com.dorsavik.lovers.databinding.AcHomeBinding;
import com.dorsavik.lovers.moudle.chat.ChatActivity;
import com.dorsavik.lovers.moudle.chat.SystemMessageActivity;
import com.dorsavik.lovers.moudle.main.shop.DressUpDialog;
import com.dorsavik.lovers.moudle.myinfo.MyInfoActivity;
import com.dorsavik.lovers.moudle.timeCapsule.dialog.ArbitraryGateDialog;
import com.dorsavik.lovers.moudle.timeCapsule.dialog.TimeCapsuleDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each Home button opens its screen or dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class HomeButtonsTest {

    @Test
    public void buttonsOpenTheirScreens() throws Exception {
        HomeActivity home = HomeStart.home(Accounts.couple()[0]);
        AcHomeBinding b = home.getViewBinding();

        Intent gold = started(home, b.clGold, WebViewActivity.class);
        // The gold counter opens the in-app web page with a url ending in /h5/buyGold.
        assertTrue(gold.getStringExtra("url").endsWith("/h5/buyGold"));
        started(home, b.clMsg, SystemMessageActivity.class);
        started(home, b.ivMy, MyInfoActivity.class);
        Intent chat = started(home, b.ivWhisper, ChatActivity.class);
        // The chat screen receives the pair info as the serializable myInfo extra. Its pairId must
        // match the static info HomeActivity loaded at start.
        assertEquals(HomeActivity.getMyInfo().pairId, ((MyInfoBean) chat.getSerializableExtra("myInfo")).pairId);
        started(home, b.ivSign, SignActivity.class);

        // All three dialogs are opened before a single idle, so finding each one afterwards shows
        // that opening one did not dismiss the others.
        b.ivArbitraryGate.performClick();
        b.ivTimeCapsule.performClick();
        b.ivShop.performClick();
        Ui.idle(100);
        assertNotNull(Ui.fragment(home, ArbitraryGateDialog.class));
        assertNotNull(Ui.fragment(home, TimeCapsuleDialog.class));
        assertNotNull(Ui.fragment(home, DressUpDialog.class));
    }

    private static Intent started(HomeActivity home, View button, Class<?> screen) {
        button.performClick();
        // getNextStartedActivity consumes the intent, so each call sees only its own button's
        // start. If nothing started, intent is null and the next line fails with a
        // NullPointerException.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
