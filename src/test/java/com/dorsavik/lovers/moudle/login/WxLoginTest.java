/*
 * Exercises LoginActivity's WeChat and QQ buttons when neither app is installed. startLogin
 * reaches LoginActivity through WelcomeActivity with consent already stored. Each test ticks the
 * agreement, taps a button, builds the share activity from the intent LoginActivity started, and
 * checks that the share screen closes while the login screen stays open with its loading spinner
 * cleared. shownOnTop gives ActivityManager a task list naming the QQ screen as the top activity
 * before that screen is built.
 */
package com.dorsavik.lovers.moudle.login;

import android.app.ActivityManager;
import android.content.Intent;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.TestApp;
import com.dorsavik.lovers.Ui;
import com.talrera.compose.share.QQShareActivity;
import com.talrera.compose.share.WxShareActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat and QQ sign-in on a phone with neither app: the login screen stays, its spinner gone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class WxLoginTest {

    @Test
    public void wechatLoginWithoutWechatStaysOnLogin() {
        LoginActivity login = startLogin();
        login.findViewById(R.id.iv_wx_login).performClick();
        assertEquals("请先阅读并勾选我同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        // An unticked agreement blocks WeChat sign-in just as it blocks phone login.
        assertNull(shadowOf(login).peekNextStartedActivity());

        login.findViewById(R.id.iv_check).performClick();
        login.findViewById(R.id.iv_wx_login).performClick();
        // Read without polling, because the start happens inside the click.
        Intent wx = shadowOf(login).getNextStartedActivity();
        assertEquals(WxShareActivity.class.getName(), wx.getComponent().getClassName());
        // The login screen shows its spinner as soon as the share screen is started, before any
        // outcome is known.
        assertTrue(login.isLoadingProgress());

        // Built from the intent LoginActivity sent, so the share screen gets exactly the extras
        // the app passes.
        WxShareActivity share = Robolectric.buildActivity(WxShareActivity.class, wx).setup().get();
        Ui.idle(100);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
        // The share screen's failure clears the spinner on the other, still open activity, and the
        // login screen is not finished.
        assertFalse(login.isLoadingProgress());
        assertFalse(login.isFinishing());
    }

    @Test
    public void qqLoginWithoutQqStaysOnLogin() {
        LoginActivity login = startLogin();
        login.findViewById(R.id.iv_check).performClick();
        login.findViewById(R.id.iv_qq_login).performClick();
        Intent qq = shadowOf(login).getNextStartedActivity();
        assertEquals(QQShareActivity.class.getName(), qq.getComponent().getClassName());
        assertTrue(login.isLoadingProgress());

        shownOnTop(qq);
        QQShareActivity share = Robolectric.buildActivity(QQShareActivity.class, qq).setup().get();
        // The QQ screen closes on its own later, so it is polled. The idle afterwards lets the
        // login screen handle that result before the spinner is checked.
        Ui.waitFor("the QQ screen to close", 5, share::isFinishing);
        Ui.idle(100);
        assertFalse(login.isLoadingProgress());
        // No screen follows a failed QQ sign-in.
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    /** The start as a consenting user without an account has it: WelcomeActivity, then the login screen. */
    private static LoginActivity startLogin() {
        // Stored consent skips the privacy dialog, so WelcomeActivity goes straight to the login
        // screen.
        MMKV.defaultMMKV().encode("privacy_policy", true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Ui.waitFor("the login screen", 10, () -> shadowOf(welcome).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
    }

    /** The task list a phone's ActivityManager gives while the screen is on top (Robolectric's is empty). */
    static void shownOnTop(Intent screen) {
        // Only topActivity is set. It takes the component of the intent that will build the
        // screen, so the task list names that screen.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = screen.getComponent();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setTasks(List.of(task));
    }
}
