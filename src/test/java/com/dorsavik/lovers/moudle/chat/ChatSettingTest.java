/*
 * Checks the chat's partner-state strip and the chat settings screen. For a boy without VIP,
 * tapping the strip opens the VIP web page. Turning the setting off is saved in MMKV and hides the
 * strip in the chat still open underneath, and the report row sends a report, closes the settings
 * screen and shows the success toast.
 */
package com.dorsavik.lovers.moudle.chat;

import android.view.View;
import android.widget.CompoundButton;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.TestApp;
import com.dorsavik.lovers.Ui;
import com.dorsavik.lovers.base.AppConfig;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.dorsavik.lovers.moudle.chat.ChatStart.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Chat settings: the state strip switched off (kept, and the chat hides it), the partner reported; the strip's VIP page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ChatSettingTest {

    @Test
    public void switchStripOffAndReport() throws Exception {
        ChatStart s = new ChatStart();
        ChatActivity chat = s.openChat();
        View strip = chat.findViewById(R.id.cons_chat_status);
        // The strip appears once the partner's state has loaded.
        Ui.waitFor("the state strip", 5, () -> strip.getVisibility() == View.VISIBLE);
        strip.performClick();
        // The boy's account has no VIP, so the tap leads to the VIP page URL rather than anything
        // else.
        assertEquals(AppConfig.H5Vip, next(chat).getStringExtra("url")); // not VIP

        ChatStart.click(chat, R.id.iv_more);
        ChatSettingActivity settings = Robolectric.buildActivity(ChatSettingActivity.class, next(chat)).setup().get();
        CompoundButton show = settings.findViewById(R.id.swi_chat_status);
        // The switch starts on, matching the stored default of true.
        assertTrue(show.isChecked());
        show.performClick();
        Ui.idle(100);
        assertFalse(MMKV.defaultMMKV().getBoolean("save_show_chat_status", true));
        // The chat stays alive under the settings screen and hides its strip once the setting
        // changes.
        assertEquals(View.GONE, strip.getVisibility());

        // A height above zero shows the row is laid out and visible, so the click below lands on a
        // real row.
        assertTrue(settings.findViewById(R.id.cons_jubao).getHeight() > 0); // a row to tap
        ChatStart.click(settings, R.id.cons_jubao);
        // A successful report finishes the settings screen and shows the toast.
        Ui.waitFor("the report", 5, settings::isFinishing);
        assertEquals("举报成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());
        s.partner.close();
    }
}
