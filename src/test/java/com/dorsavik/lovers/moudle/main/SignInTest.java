/*
 * Exercises daily sign-in from Home: openSign taps the sign button, builds the SignActivity that
 * Home started and waits for its seven day rows, and label reads a row's sign text. The first test
 * signs a fresh account's first day and follows the coin count on Home. The second test signs six
 * days through the server while shifting the server's clock, so the seventh day is due today, and
 * then checks the ad offer, both when the ad cannot load and when it is declined. Every coin
 * figure is checked on Home's silver count, which the sign screen must update.
 */
package com.dorsavik.lovers.moudle.main;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsavik.lovers.Accounts;
import com.dorsavik.lovers.R;
import com.dorsavik.lovers.TestApp;
import com.dorsavik.lovers.Ui;
import com.dorsavik.lovers.bean.Data;
import com.dorsavik.lovers.moudle.main.shop.LookAdTipDialog;
import com.dorsavik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Daily sign-in: the seven days, today's reward into the coins, the double-reward ad offer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class SignInTest {

    @Test
    public void signingTodayAddsItsRewardToTheCoins() throws Exception {
        HomeActivity home = HomeStart.home(Accounts.couple()[0]);
        // A fresh account from Accounts.couple starts at 100 coins.
        assertEquals("100", home.getViewBinding().tvSilverNum.getText().toString());
        RecyclerView days = openSign(home);
        // Only today's row shows the sign label; later days hide it, so label gives an empty
        // string for them.
        assertEquals("签到", label(days, 0));
        assertEquals(View.GONE, days.getChildAt(1).findViewById(R.id.tv_sign).getVisibility());
        assertEquals("第七天", ((TextView) days.getChildAt(6).findViewById(R.id.tv_date)).getText().toString());

        days.getChildAt(0).performClick();
        // The label turns to the signed text only after the server answers, so it is polled.
        Ui.waitFor("signed", 10, () -> "已签到".equals(label(days, 0)));
        assertEquals("奖励10银币领取成功", ShadowToast.getTextOfLatestToast());
        // The first day's 10-coin reward takes the count from 100 to 110.
        Ui.waitFor("coins", 10, () -> "110".equals(home.getViewBinding().tvSilverNum.getText().toString()));
    }

    @Test
    public void doubleRewardDayAsksForAnAdThatDoesNotFill() throws Exception {
        Data boy = Accounts.couple()[0];
        // The server clock is moved back six days, then each pass signs and moves it forward one
        // day. After six passes the net shift is zero, so today is the seventh consecutive day.
        StubServer.shiftDays(-6);
        for (int i = 0; i < 6; i++) {
            Accounts.call(boy.sid, "user/sign/go");
            StubServer.shiftDays(1);
        }
        HomeActivity home = HomeStart.home(boy);
        RecyclerView days = openSign(home);
        assertEquals("签到", label(days, 6));
        // The rows are inflated by SignActivity, so their context is that activity, and the ad
        // dialog is looked up there.
        SignActivity sign = (SignActivity) days.getContext();

        days.getChildAt(6).performClick();
        Ui.waitFor("ad offer", 10, () -> Ui.fragment(sign, LookAdTipDialog.class) != null);
        Ui.idle(200);
        // The ad load fails when the dialog opens, and that toast is shown first.
        assertEquals("暂无广告填充", ShadowToast.getTextOfLatestToast());
        Ui.fragment(sign, LookAdTipDialog.class).getViewBinding().tvLook.performClick();
        // Tapping watch with no loaded ad only toasts; it neither grants nor signs.
        assertEquals("当前广告未加载好，请先点击加载广告", ShadowToast.getTextOfLatestToast());
        Ui.idle(500);
        // After a failed ad the seventh day must still be unsigned, so it can be tried again.
        assertEquals("签到", label(days, 6));

        days.getChildAt(6).performClick();
        Ui.waitFor("ad offer", 10, () -> Ui.fragment(sign, LookAdTipDialog.class) != null);
        // Declining the ad takes the plain reward and signs the day.
        Ui.fragment(sign, LookAdTipDialog.class).getViewBinding().tvNo.performClick();
        Ui.waitFor("signed", 10, () -> "已签到".equals(label(days, 6)));
        assertEquals("奖励50银币领取成功", ShadowToast.getTextOfLatestToast());
        // 100 at the start, plus the six earlier signs together adding 120, plus this day's 50,
        // gives 270.
        Ui.waitFor("coins", 10, () -> "270".equals(home.getViewBinding().tvSilverNum.getText().toString()));
    }

    /** Taps the sign button on Home and shows the sign-in screen it starts, with its seven days. */
    private static RecyclerView openSign(HomeActivity home) {
        home.getViewBinding().ivSign.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SignActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric does not launch the started activity itself, so it is built from the
        // captured intent and set up.
        SignActivity sign = Robolectric.buildActivity(SignActivity.class, intent).setup().get();
        RecyclerView days = sign.getViewBinding().recycle;
        // The adapter fills the rows after setup, so the test waits for all seven before any index
        // is used.
        Ui.waitFor("seven days", 10, () -> days.getChildCount() == 7);
        assertNotNull(days.getChildAt(6).findViewById(R.id.tv_sign));
        return days;
    }

    private static String label(RecyclerView days, int day) {
        TextView sign = days.getChildAt(day).findViewById(R.id.tv_sign);
        // A hidden label counts as no label, so callers see an empty string rather than stale
        // hidden text.
        return sign.getVisibility() == View.VISIBLE ? sign.getText().toString() : "";
    }
}
