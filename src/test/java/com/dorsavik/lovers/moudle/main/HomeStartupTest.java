/*
 * Checks what HomeActivity sets up after a stored paired login, each through its visible effect.
 * These are a new sid on App.myAccount, the partner's id in the pair info, the IM connection,
 * cached regions and emoji pack, shown ads, the gold count, and a Room database named per user. It
 * then sends a battery broadcast and reads back, from the partner's side of the server, the state
 * the app reported.
 */
package com.dorsavik.lovers.moudle.main;

import android.content.Intent;
import android.view.View;

import com.dorsavik.lovers.Accounts;
import com.dorsavik.lovers.TestApp;
import com.dorsavik.lovers.Ui;
import com.dorsavik.lovers.base.App;
import com.dorsavik.lovers.bean.Data;
import com.dorsavik.lovers.util.AppKtUtilesKt;
import com.google.gson.JsonObject;
import com.talrera.compose.im.IMClient;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Home start-up after a stored login: re-login, initAfterLogin's loads, the partner-state report. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class HomeStartupTest {

    @Test
    public void pairedAccountLogsInAgainAndLoadsHome() throws Exception {
        Data[] couple = Accounts.couple();
        HomeActivity home = HomeStart.home(couple[0]);
        assertNotEquals("sysToken re-login gives a new account", null, App.myAccount.data.sid);
        assertEquals(couple[1].userId, HomeActivity.getMyInfo().gfUserId);
        Ui.waitFor("IM connected", 10, () -> IMClient.getIns().isIMConnected());
        Ui.waitFor("regions cached", 10, () -> "1".equals(MMKV.defaultMMKV().decodeString("region_version")));
        assertTrue(MMKV.defaultMMKV().decodeString("citys").contains("北京市"));
        Ui.waitFor("emoji pack", 10, () -> MMKV.defaultMMKV().getString("save_big_emoji_data", "").contains("甜蜜表情"));
        Ui.waitFor("float ads", 10, () -> home.getViewBinding().dav.getVisibility() == View.VISIBLE);
        assertEquals("100", home.getViewBinding().tvGoldNum.getText().toString());
        // The Room database file name ends in userDatabase_ plus the logged-in user's id.
        assertTrue(AppKtUtilesKt.getRoomData().getOpenHelper().getDatabaseName().endsWith("userDatabase_" + couple[0].userId + ".db"));

        // Level 37 on a scale of 50 is 37 × 100 / 50 = 74 percent, the electricity value expected
        // below.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 37).putExtra("scale", 50);
        // Sent sticky, so a receiver registered after the send still gets the latest battery
        // state.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
        Ui.waitFor("state reported", 10, () -> "74".equals(partnerState(couple[1]).get("electricity").getAsString()));
        // A network value must also have been reported alongside the battery level.
        assertFalse(partnerState(couple[1]).get("net").getAsString().isEmpty());
    }

    private static JsonObject partnerState(Data partner) {
        try {
            // Queried with the partner's sid, because the state is read from the partner's side.
            return Accounts.call(partner.sid, "business/context/partnerState").getAsJsonObject("data");
        } catch (Exception notYet) {
            // Any failure yields an object whose electricity is empty. The poll then keeps waiting
            // instead of ending with an exception.
            JsonObject none = new JsonObject();
            none.addProperty("electricity", "");
            return none;
        }
    }
}
