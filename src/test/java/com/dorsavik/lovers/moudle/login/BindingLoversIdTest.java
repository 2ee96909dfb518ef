/*
 * Each test stores an account with base info done but not paired and runs the start, so the app's
 * own login and IM setup happen, then builds the pairing screen directly. The first test checks
 * the copy button and the input rules, binds from the second user's screen and reaches Home, then
 * opens the first user's screen, which must find the pair by its poll. The second test binds over
 * HTTP while the waiting screen holds still, so only the IM notice can move it. Both end in
 * `home`, which checks the Home intent and reads the stored account back from MMKV.
 */
package com.dorsavik.lovers.moudle.login;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsavik.lovers.Accounts;
import com.dorsavik.lovers.R;
import com.dorsavik.lovers.TestApp;
import com.dorsavik.lovers.Ui;
import com.dorsavik.lovers.bean.Account;
import com.dorsavik.lovers.bean.Data;
import com.dorsavik.lovers.moudle.main.HomeActivity;
import com.dorsavik.stubserver.Servers;
import com.google.gson.Gson;
import com.talrera.compose.im.IMClient;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pairing by match code: bound by the partner's code, found by the poll, or told by the IM notice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class BindingLoversIdTest {

    /** From the start with the stored account (base info done, not paired), then the pairing screen as base info opens it. */
    private static ActivityController<BindingLoversIdActivity> open(Data account) {
        // Consumes the start's next-screen intent so it isn't mistaken later for one started by
        // the pairing screen.
        Accounts.storeForNextStart(account);
        PhoneLoginTest.next(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
        // Built without an intent, as base info starts it.
        return Robolectric.buildActivity(BindingLoversIdActivity.class).setup();
    }

    /** The success dialog's button leads home; the stored account then holds the pair. */
    private static Account enterHome(BindingLoversIdActivity screen) {
        // The dialog appears only after the pair is known, so it is polled.
        Ui.waitFor("the success dialog", 10, () -> Ui.fragment(screen, BindingSuccessDialog.class) != null);
        Ui.fragment(screen, BindingSuccessDialog.class).getView().findViewById(R.id.tv_enter).performClick();
        return home(screen);
    }

    /**
     * Checks the started screen is Home with the pairing flag set, then parses the account saved
     * under "save_my_account_data".
     */
    private static Account home(Activity screen) {
        Intent next = PhoneLoginTest.next(screen);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("from_bindding_id", false));
        return new Gson().fromJson(MMKV.defaultMMKV().decodeString("save_my_account_data"), Account.class);
    }

    @Test
    public void pairedByMatchCodeBothReachHome() throws Exception {
        Data boy = Accounts.user("male", "阿明");
        Data girl = Accounts.user("female", "小红");

        ActivityController<BindingLoversIdActivity> girlsPhone = open(girl);
        BindingLoversIdActivity screen = girlsPhone.get();
        assertEquals("我的配对码：" + girl.matchCode, ((TextView) screen.findViewById(R.id.tv_my_id)).getText().toString());
        screen.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the code as the clip's first item.
        assertEquals(girl.matchCode, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Ui.waitFor("the banner", 10, () -> screen.findViewById(R.id.cl_banner).isShown());

        screen.findViewById(R.id.tv_bind).performClick();
        // An empty field is refused at once, so the toast is read without waiting.
        assertEquals("请输入对方配对码", ShadowToast.getTextOfLatestToast());
        EditText code = screen.findViewById(R.id.et_ta_id);
        code.setText(girl.matchCode);
        screen.findViewById(R.id.tv_bind).performClick();
        // Entering one's own code is refused only later, hence the wait on the toast.
        Ui.waitFor("the refusal", 10, () -> "不能和自己配对".equals(ShadowToast.getTextOfLatestToast()));
        code.setText(boy.matchCode);
        screen.findViewById(R.id.tv_bind).performClick();
        // With the other user's code, this screen goes straight to Home without the success
        // dialog.
        Account hers = home(screen);
        // Relogging in gives the server's pair id to compare against what was stored locally.
        String pairId = Accounts.relogin(girl).pairId;
        assertEquals(pairId, hers.data.pairId);
        assertEquals(1, hers.data.haveBindPair);
        // Torn down so only the other user's pairing screen is live next.
        girlsPhone.pause().stop().destroy();

        // his phone, still on the pairing screen, finds the pair by its myPairInfo poll
        BindingLoversIdActivity his = open(boy).get();
        assertEquals(pairId, enterHome(his).data.pairId);
    }

    @Test
    public void partnerBoundNoticeMovesTheWaitingScreenHome() throws Exception {
        Data boy = Accounts.user("male", "阿明");
        Data girl = Accounts.user("female", "小红");
        BindingLoversIdActivity waiting = open(boy).get();
        // Waits until both the app's client and the server count this user online, so the bind
        // notice can reach him.
        Ui.waitFor("IM up", 10, () -> IMClient.getIns().isIMConnected() && Servers.im().isOnline(Long.parseLong(boy.userId)));
        Ui.idle(1000);   // the first myPairInfo poll has answered: not paired yet

        // Binds by HTTP with the other user's session, as her phone would.
        Accounts.call(girl.sid, "business/pair/bindLover", "matchCode", boy.matchCode);   // on her phone
        long end = System.currentTimeMillis() + 10_000;   // the clock stands still: the next poll is not due
        while (Ui.fragment(waiting, BindingSuccessDialog.class) == null && System.currentTimeMillis() < end) {
            // Runs only tasks already due without advancing the looper clock, so no timed poll can
            // fire; the sleep lets the IM thread deliver the notice.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(Accounts.relogin(boy).pairId, enterHome(waiting).data.pairId);
    }
}
