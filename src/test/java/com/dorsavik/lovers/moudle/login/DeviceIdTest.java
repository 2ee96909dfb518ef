/*
 * Sets the privacy flag, clears the in-memory device id and runs the start, which must pick an id
 * itself and move on to login. The id must be non-empty and stored in MMKV under "app_device_id";
 * a second start, with the in-memory id cleared again, must return the same value, so it comes
 * from storage and not from a new pick.
 */
package com.dorsavik.lovers.moudle.login;

import com.dorsavik.lovers.TestApp;
import com.dorsavik.lovers.Ui;
import com.dorsavik.lovers.util.MyConstants;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** With no OAID service on the device, the start takes the app's own id and the splash moves on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class DeviceIdTest {

    @Test
    public void startFallsBackToTheAppsOwnIdAndMovesOn() {
        MMKV.defaultMMKV().encode("privacy_policy", true);
        // Cleared so the start has to set it again.
        MyConstants.IMEI = "";
        String id = splashAndId();
        assertFalse(id.isEmpty());
        assertEquals(id, MMKV.defaultMMKV().decodeString("app_device_id", ""));

        // Cleared again so only the stored id can give the same value.
        MyConstants.IMEI = "";
        assertEquals("the next start keeps the same id", id, splashAndId());
    }

    private static String splashAndId() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // `peek` leaves the intent queued; `getNext…` below removes it, so each start is judged by
        // its own intent.
        Ui.waitFor("the login screen", 10, () -> shadowOf(welcome).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        return MyConstants.IMEI;
    }
}
