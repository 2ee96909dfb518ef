/*
 * Checks the settings screen against a release published on the stub server. It covers the current
 * version row, the new-version tip, the update dialog's title and notes, and then logout through
 * its confirmation dialog. After logout the saved account in MMKV must be empty and the server
 * must refuse the old session.
 */
package com.dorsavik.lovers.moudle.myinfo;

import android.view.View;
import android.widget.TextView;

import com.dorsavik.lovers.Accounts;
import com.dorsavik.lovers.R;
import com.dorsavik.lovers.TestApp;
import com.dorsavik.lovers.Ui;
import com.dorsavik.lovers.base.App;
import com.dorsavik.lovers.bean.Data;
import com.dorsavik.lovers.moudle.login.LoginActivity;
import com.dorsavik.lovers.moudle.main.UpdateDialog;
import com.dorsavik.lovers.view.MessageDialog;
import com.dorsavik.stubserver.StubServer;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** Settings: the version row with the update dialog for a newer release, and logout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class SettingActivityTest {

    @After
    public void withdrawRelease() {
        // Null fields, a zero and an empty payload clear the release this test published, so it
        // cannot carry over into tests run after it.
        StubServer.publishRelease(null, null, 0, new byte[0]);
    }

    @Test
    public void newerVersionOffersUpdateAndLogoutGoesToLogin() throws Exception {
        StubServer.publishRelease("99.0.0", "修复了一些问题", 1, new byte[]{1});
        Data[] couple = Accounts.couple();
        MyInfoActivity me = Me.open(couple[0]);
        me.findViewById(R.id.cl_setting).performClick();
        SettingActivity settings = Me.next(me, SettingActivity.class);

        assertEquals(App.curVersion, ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tv_new_version_tip).getVisibility());
        settings.findViewById(R.id.cl_version).performClick();
        Ui.idle(200);
        View update = Ui.fragment(settings, UpdateDialog.class).getView();
        assertEquals("99.0.0版本更新", ((TextView) update.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("修复了一些问题", ((TextView) update.findViewById(R.id.tv_msg)).getText().toString());
        update.findViewById(R.id.negative).performClick();
        Ui.idle(200);

        settings.findViewById(R.id.tv_log_out).performClick();
        Ui.idle(200);
        Ui.fragment(settings, MessageDialog.class).getView().findViewById(R.id.positive).performClick();
        Me.next(settings, LoginActivity.class);
        assertEquals("", MMKV.defaultMMKV().decodeString("save_my_account_data", ""));
        // Logout may reach the server after LoginActivity has started, so the old sid is polled. A
        // call that still succeeds returns false and keeps the wait going; the wait ends once a
        // call fails with a message containing 304.
        Ui.waitFor("the session ended at the stand-in", 10, () -> {
            try {
                Accounts.call(couple[0].sid, "business/pair/myPairInfo");
                return false;
            } catch (Exception e) {
                return e.getMessage().contains("304");
            }
        });
    }
}
