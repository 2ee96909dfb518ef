/*
 * Covers both sides of ending a pair. In the first test the owner walks from Me to settings to the
 * remove screen. Without the agreement tick, the remove button only shows a toast and no
 * confirmation dialog. With the tick, the dialog's negative button confirms, the app lands on
 * pairing, and both accounts come back unpaired when they log in again. In the second test the
 * partner waits on the Me screen while the other account dismisses through the API, and the app
 * must route to pairing and show the notice dialog with no click.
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
import com.dorsavik.lovers.moudle.login.BindingLoversIdActivity;
import com.dorsavik.lovers.moudle.login.RemoveRelationNotifyDialog;
import com.dorsavik.lovers.view.MessageDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Ending the relation: the tick first, then both partners are back at pairing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class RemoveRelationTest {

    @Test
    public void tickedDismissSendsMeToPairing() throws Exception {
        Data[] couple = Accounts.couple();
        MyInfoActivity me = Me.open(couple[0]);
        me.findViewById(R.id.cl_setting).performClick();
        SettingActivity settings = Me.next(me, SettingActivity.class);
        settings.findViewById(R.id.cl_remove).performClick();
        RemoveRelationActivity remove = Me.next(settings, RemoveRelationActivity.class);

        remove.findViewById(R.id.tv_remove).performClick();
        assertEquals("请认真阅读解除情侣关系条例，并勾选中阅读并同意按钮", ShadowToast.getTextOfLatestToast());
        assertNull(Ui.fragment(remove, MessageDialog.class));
        remove.findViewById(R.id.iv_check).performClick();
        remove.findViewById(R.id.tv_remove).performClick();
        Ui.idle(200);
        // On this dialog the negative button is the one that confirms the removal; the next line
        // expects the pairing screen as its result.
        Ui.fragment(remove, MessageDialog.class).getView().findViewById(R.id.negative).performClick();

        Me.next(remove, BindingLoversIdActivity.class);
        // The locally held account carries an empty string, while a fresh login yields null, so
        // each form is asserted as it is.
        assertEquals("", App.myAccount.data.pairId);
        assertNull(Accounts.relogin(couple[0]).pairId);
        Data partner = Accounts.relogin(couple[1]);
        assertNull(partner.pairId);
        assertEquals("DismissLover", partner.onceFlag);
    }

    @Test
    public void partnerIsSentToPairingByTheImNotice() throws Exception {
        Data[] couple = Accounts.couple();
        MyInfoActivity me = Me.open(couple[1]);
        // Waits before the dismiss call so the Me screen has settled. The pairing screen below is
        // reached with no click, only through what the app receives after this call.
        Ui.idle(1000);
        Accounts.call(couple[0].sid, "business/pair/dismiss");
        BindingLoversIdActivity binding = Me.next(me, BindingLoversIdActivity.class);
        assertEquals("", App.myAccount.data.pairId);
        Ui.idle(200);
        View notice = Ui.fragment(binding, RemoveRelationNotifyDialog.class).getView();
        assertEquals("关系已解除", ((TextView) notice.findViewById(R.id.tv_title)).getText().toString());
        notice.findViewById(R.id.close).performClick();
        Ui.idle(100);
        assertNull(Ui.fragment(binding, RemoveRelationNotifyDialog.class));
    }
}
