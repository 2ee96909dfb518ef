/*
 * Deletes an account through CancelAccountActivity from settings. Tapping delete before the
 * agreement tick only toasts and opens no dialog. After the tick it opens a MessageDialog whose
 * negative button confirms, which ends on LoginActivity. The test then proves the deletion at the
 * server: the account's own login fails with a 304 in the message, and the partner's login shows
 * no pair.
 */
package com.dorsavik.lovers.moudle.myinfo;

import com.dorsavik.lovers.Accounts;
import com.dorsavik.lovers.R;
import com.dorsavik.lovers.TestApp;
import com.dorsavik.lovers.Ui;
import com.dorsavik.lovers.bean.Data;
import com.dorsavik.lovers.moudle.login.LoginActivity;
import com.dorsavik.lovers.view.MessageDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Deleting the account: the tick first, then the account is gone at the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class CancelAccountTest {

    @Test
    public void tickedDeletionRemovesTheAccount() throws Exception {
        Data[] couple = Accounts.couple();
        MyInfoActivity me = Me.open(couple[0]);
        me.findViewById(R.id.cl_setting).performClick();
        SettingActivity settings = Me.next(me, SettingActivity.class);
        settings.findViewById(R.id.cl_cancel_account).performClick();
        CancelAccountActivity cancel = Me.next(settings, CancelAccountActivity.class);

        cancel.findViewById(R.id.tv_cancel_account).performClick();
        assertEquals("请认真阅读注销账号条例，并勾选中阅读并同意按钮", ShadowToast.getTextOfLatestToast());
        // With no tick, the confirm dialog never opens.
        assertNull(Ui.fragment(cancel, MessageDialog.class));
        cancel.findViewById(R.id.iv_check).performClick();
        cancel.findViewById(R.id.tv_cancel_account).performClick();
        Ui.idle(200);
        // In this dialog the negative button is the one that goes ahead with deletion.
        Ui.fragment(cancel, MessageDialog.class).getView().findViewById(R.id.negative).performClick();

        // Deletion sends the app back to the login screen.
        Me.next(cancel, LoginActivity.class);
        try {
            Accounts.relogin(couple[0]);
            // Reaching this line means the login succeeded, which the test treats as a failure.
            throw new AssertionError("the account still logs in");
        } catch (IllegalStateException gone) {
            assertTrue(gone.getMessage(), gone.getMessage().contains("304"));
        }
        // Deleting one side also clears the partner's pairing.
        assertNull(Accounts.relogin(couple[1]).pairId);
    }
}
