/*
 * Drives phone-number login end to end under Robolectric. openPhoneLogin walks from
 * WelcomeActivity through LoginActivity's agreement check to PhoneLoginActivity, and each test
 * then types into that screen's fields and taps its buttons. Results are read from toasts, from
 * the next started intent, from MMKV keys, and from the SMS codes StubServer records per phone.
 * Server replies and screen starts arrive asynchronously, so those steps poll through Ui.waitFor
 * with a ten-second limit instead of asserting at once. The account persisted in MMKV and the
 * static App.myAccount carry state from one screen to the next within a test.
 */
package com.dorsavik.lovers.moudle.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsavik.lovers.Accounts;
import com.dorsavik.lovers.R;
import com.dorsavik.lovers.TestApp;
import com.dorsavik.lovers.Ui;
import com.dorsavik.lovers.base.App;
import com.dorsavik.lovers.bean.Account;
import com.dorsavik.stubserver.StubServer;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Phone + SMS login from the start: the code request with its checks, the login, the routing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PhoneLoginTest {

    /**
     * Polls with peek, which leaves the started-activity queue untouched, then takes the intent
     * with get, which consumes it. A second call on the same activity therefore waits for a new
     * start.
     */
    static Intent next(Activity from) {
        Ui.waitFor("the next screen", 10, () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * performClick runs the view's click listener at once on the test thread, so any synchronous
     * effect, such as a toast, is already visible on return.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Welcome → login (agreement tick) → phone login screen. */
    private static ActivityController<PhoneLoginActivity> openPhoneLogin() {
        // Storing consent first keeps WelcomeActivity from showing its privacy dialog, so it goes
        // straight to the login screen and next(welcome) finds that start.
        MMKV.defaultMMKV().encode("privacy_policy", true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next(welcome)).setup().get();
        click(login, R.id.iv_phone_login);
        // Before iv_check is ticked, the phone-login tap must be refused with the agreement toast
        // and must start nothing.
        assertEquals("请先阅读并勾选我同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).peekNextStartedActivity());
        click(login, R.id.iv_check);
        click(login, R.id.iv_phone_login);
        // Returns the controller rather than the activity, so a test can later drive the screen's
        // lifecycle, as the bad-input test does with pause, stop and destroy.
        return Robolectric.buildActivity(PhoneLoginActivity.class, next(login)).setup();
    }

    @Test
    public void newUserLogsInWithTheSmsCodeAndIsSentToBaseInfo() {
        PhoneLoginActivity screen = openPhoneLogin().get();
        String phone = Accounts.newPhone();
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone.substring(0, 3) + " " + phone.substring(3));
        click(screen, R.id.tv_code);
        TextView code = screen.findViewById(R.id.tv_code);
        // The label ends with the countdown suffix only after the request has gone out, and for
        // the whole countdown tv_code must not accept taps.
        Ui.waitFor("the countdown", 10, () -> code.getText().toString().endsWith("秒后重新获取"));
        assertFalse(code.isClickable());
        String sms = StubServer.lastSmsCode(phone);
        assertNotNull(sms);

        ((EditText) screen.findViewById(R.id.et_code)).setText(sms);
        click(screen, R.id.tv_login);
        Intent baseInfo = next(screen);
        assertEquals(CompleteBaseInfoActivity.class.getName(), baseInfo.getComponent().getClassName());
        // The default nickname is a fixed prefix plus phone.substring(7). For an eleven-character
        // number, that is its last four characters.
        assertEquals("用户" + phone.substring(7), baseInfo.getStringExtra("nick"));
        // The account is kept as JSON under save_my_account_data. Decoding it with Gson checks
        // that the stored phone matches and the token is non-empty.
        Account stored = new Gson().fromJson(MMKV.defaultMMKV().decodeString("save_my_account_data"), Account.class);
        assertEquals(phone, stored.data.phone);
        assertNotEquals("", stored.data.token);

        // the next start (a new process) routes the stored account, still without gender, to base info
        App.myAccount = new Account();
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(CompleteBaseInfoActivity.class.getName(), next(again).getComponent().getClassName());
        assertEquals(stored.data.token, App.myAccount.data.token);
    }

    @Test
    public void badInputIsRefusedWithTheAppsMessages() throws Exception {
        // Keeps the controller so the screen can be destroyed partway through the countdown
        // further down.
        ActivityController<PhoneLoginActivity> controller = openPhoneLogin();
        PhoneLoginActivity screen = controller.get();
        EditText phoneField = screen.findViewById(R.id.et_phone);
        // With the field empty, the code request stops at the empty-number toast. Seven digits
        // then fail the format check with a different toast.
        click(screen, R.id.tv_code);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        phoneField.setText("1234567");
        click(screen, R.id.tv_code);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        String phone = Accounts.newPhone();
        phoneField.setText(phone);
        click(screen, R.id.tv_code);
        // Waits for the server to hold a code, not for the countdown label, because the login
        // checks below only need the request to have gone through.
        Ui.waitFor("the code", 10, () -> StubServer.lastSmsCode(phone) != null);
        // Tapping login with the code field still empty must stop at the missing-code toast.
        click(screen, R.id.tv_login);
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
        // Picks a code sure to differ from the real one: 111111 if the sent code is 000000,
        // otherwise 000000.
        String wrong = StubServer.lastSmsCode(phone).equals("000000") ? "111111" : "000000";
        ((EditText) screen.findViewById(R.id.et_code)).setText(wrong);
        click(screen, R.id.tv_login);
        // The wrong-code toast comes from the server's reply, so it is polled rather than read at
        // once.
        Ui.waitFor("the server's answer", 10, () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).peekNextStartedActivity());
        // The "" default means the key was never written, so a failed login stores no account.
        assertEquals("", MMKV.defaultMMKV().decodeString("save_my_account_data", ""));

        // leaving during the countdown and asking again for the same number is refused, no new code sent
        controller.pause().stop().destroy();
        PhoneLoginActivity back = Robolectric.buildActivity(PhoneLoginActivity.class, new Intent().putExtra("type", 0)).setup().get();
        // Remembers the code already sent, so the retry can be shown to leave it unchanged.
        String sent = StubServer.lastSmsCode(phone);
        ((EditText) back.findViewById(R.id.et_phone)).setText(phone);
        click(back, R.id.tv_code);
        assertEquals(back.getString(R.string.get_code_too_much), ShadowToast.getTextOfLatestToast());
        // Gives any request time to reach the server before comparing. An unchanged code then
        // shows that none was sent.
        Ui.idle(500);
        assertEquals(sent, StubServer.lastSmsCode(phone));
    }
}
