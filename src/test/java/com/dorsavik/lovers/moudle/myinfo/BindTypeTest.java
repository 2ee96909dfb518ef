/*
 * Covers BindTypeActivity from MyInfoActivity. The bound phone is shown masked, and WeChat and QQ
 * binding both end without binding because neither app is installed, leaving both bind buttons
 * visible and no error logged by an event subscriber. The phone is then rebound through
 * PhoneLoginActivity with the SMS code the stub server recorded, and the new number is checked
 * both masked on screen and unmasked on a fresh server login.
 */
package com.dorsavik.lovers.moudle.myinfo;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsavik.lovers.Accounts;
import com.dorsavik.lovers.R;
import com.dorsavik.lovers.TestApp;
import com.dorsavik.lovers.Ui;
import com.dorsavik.lovers.bean.Data;
import com.dorsavik.lovers.moudle.login.PhoneLoginActivity;
import com.dorsavik.stubserver.StubServer;
import com.talrera.compose.share.QQShareActivity;
import com.talrera.compose.share.WxShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Binding accounts: WeChat and QQ through their sign-in (neither app installed), a phone by SMS code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class BindTypeTest {

    @Test
    public void thirdPartiesEndUnboundAndPhoneBindsByCode() throws Exception {
        Data[] couple = Accounts.couple();
        MyInfoActivity me = Me.open(couple[0]);
        me.findViewById(R.id.view_click).performClick();
        BindTypeActivity bind = Me.next(me, BindTypeActivity.class);
        // The first three digits and everything from index 7 stay, the middle four become stars:
        // an eleven-digit 12345678901 shows as 123****8901.
        String masked = couple[0].phone.substring(0, 3) + "****" + couple[0].phone.substring(7);
        assertEquals(masked, ((TextView) bind.findViewById(R.id.tv_phone)).getText().toString());

        bind.findViewById(R.id.tv_wx_bind).performClick();
        WxShareActivity wx = Me.next(bind, WxShareActivity.class);
        // With no WeChat app the share activity toasts and finishes at once.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(wx.isFinishing());
        bind.findViewById(R.id.tv_qq_bind).performClick();
        QQShareActivity qq = Me.next(bind, QQShareActivity.class);
        // The QQ sign-in ends on its own, so the test waits for it to finish rather than checking
        // straight away.
        Ui.waitFor("the QQ sign-in to end", 5, qq::isFinishing);
        Ui.idle(500);
        // Errors logged under the Event tag would mean a subscriber threw while the failed
        // sign-ins were handled.
        assertTrue(ShadowLog.getLogsForTag("Event").stream().noneMatch(l -> l.type == Log.ERROR)); // no subscriber threw
        assertEquals(View.VISIBLE, bind.findViewById(R.id.tv_wx_bind).getVisibility());
        // Both bind buttons still show, so neither third party was bound.
        assertEquals(View.VISIBLE, bind.findViewById(R.id.tv_qq_bind).getVisibility());
        Data server = Accounts.relogin(couple[0]);

        bind.findViewById(R.id.tv_phone_bind).performClick();
        PhoneLoginActivity phone = Me.next(bind, PhoneLoginActivity.class);
        // A number not yet used by any account, so binding it cannot clash.
        String number = Accounts.newPhone();
        ((EditText) phone.findViewById(R.id.et_phone)).setText(number);
        phone.findViewById(R.id.tv_code).performClick();
        // The code request goes through the server, so the test waits until the stub server has
        // recorded a code for this number.
        Ui.waitFor("the SMS code", 5, () -> StubServer.lastSmsCode(number) != null);
        ((EditText) phone.findViewById(R.id.et_code)).setText(StubServer.lastSmsCode(number));
        phone.findViewById(R.id.tv_login).performClick();
        // The bind screen finishes when the server accepts the code.
        Ui.waitFor("the bind", 5, phone::isFinishing);
        assertEquals(phone.getString(R.string.bind_success), ShadowToast.getTextOfLatestToast());
        assertEquals(number.substring(0, 3) + "****" + number.substring(7),
                ((TextView) bind.findViewById(R.id.tv_phone)).getText().toString());
        // A fresh login confirms the server now holds the new number.
        assertEquals(number, Accounts.relogin(couple[0]).phone);
    }
}
