/*
 * Has the server push two system messages to the logged-in user and checks Home's badge against
 * the unread counter kept in MMKV under "system_unread_num". Clicking the message entry starts the
 * list screen; the test builds it from the started intent, then checks the rows come newest first
 * and the counter drops to zero.
 */
package com.dorsavik.lovers.moudle.chat;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.TestApp;
import com.dorsavik.lovers.Ui;
import com.dorsavik.stubserver.StubServer;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.dorsavik.lovers.moudle.chat.ChatStart.item;
import static com.dorsavik.lovers.moudle.chat.ChatStart.next;
import static org.junit.Assert.assertEquals;

/** System messages: stored as they come, counted on Home's badge, listed newest first, the count cleared. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class SystemMessageTest {

    @Test
    public void badgeThenList() throws Exception {
        ChatStart s = new ChatStart();
        // The server addresses system messages by numeric user id.
        long me = Long.parseLong(s.boy.userId);
        StubServer.sendSystemMessage(me, "欢迎来到情侣小窝", "");
        StubServer.sendSystemMessage(me, "你的另一半上线了", "");
        TextView badge = s.home.findViewById(R.id.tv_dot);
        // Waits for at least 2 because the pairing's own notice may also count.
        Ui.waitFor("the badge", 5, () -> MMKV.defaultMMKV().decodeInt("system_unread_num") >= 2); // with the pairing's own notice
        // Lets any further notice land before the count is read, so badge and list compare with a
        // settled number.
        Ui.idle(500);
        int unread = MMKV.defaultMMKV().decodeInt("system_unread_num");
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(String.valueOf(unread), badge.getText().toString());

        ChatStart.click(s.home, R.id.cl_msg);
        // Robolectric doesn't launch started activities, so the list is built from the intent Home
        // started.
        SystemMessageActivity list = Robolectric.buildActivity(SystemMessageActivity.class, next(s.home)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycle);
        // The list holds every unread notice, the pairing's included, so its size equals the
        // counter.
        Ui.waitFor("the list", 5, () -> rows.getAdapter().getItemCount() == unread);
        // Row 0 holds the later of the two messages.
        assertEquals("你的另一半上线了", ((TextView) item(rows, 0).findViewById(R.id.tv_message)).getText().toString());
        assertEquals("欢迎来到情侣小窝", ((TextView) item(rows, 1).findViewById(R.id.tv_message)).getText().toString());
        // Opening the list resets the counter.
        assertEquals(0, MMKV.defaultMMKV().decodeInt("system_unread_num"));
        s.partner.close();
    }
}
