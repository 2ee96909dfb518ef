/*
 * Covers receiving while the chat is closed, paging through history, sending text with an emote,
 * and the order rows keep after a reload. Twenty-two messages arrive before the chat opens and
 * only raise the unread counter and Home's dot. Opening the chat shows a page of 20 and clears
 * both, and a pull-down adds the other 2. After a sent message and a reply, reopening loads the
 * newest 20, with the two latest in send order.
 */
package com.dorsavik.lovers.moudle.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.TestApp;
import com.dorsavik.lovers.Ui;
import com.dorsavik.lovers.bean.im.IMCommand;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import static com.dorsavik.lovers.moudle.chat.ChatStart.last;
import static com.dorsavik.lovers.moudle.chat.ChatStart.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** History and paging, the partner's state strip, text with emoji, receiving (chat closed and open). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ChatHistoryTest {

    @Test
    public void receiveWhileClosedThenTalkAndReloadInOrder() throws Exception {
        ChatStart s = new ChatStart();
        // Sent before the chat screen exists, so these can only be counted as unread, not shown as
        // rows.
        for (int i = 1; i <= 22; i++) s.partner.send(IMCommand.MsgType.TEXT_MSG, "早安" + i, "");
        Ui.waitFor("22 stored while the chat is closed", 10, () -> MMKV.defaultMMKV().decodeInt("chatmsg_unread_num") == 22);
        assertEquals(View.VISIBLE, s.home.findViewById(R.id.tv_unread_msg_dot).getVisibility());
        assertEquals("", ((TextView) s.home.findViewById(R.id.tv_unread_msg_dot)).getText().toString()); // a plain dot

        ChatActivity chat = s.openChat();
        // The first page holds 20 rows, so 2 of the 22 stay out until the next page is loaded.
        Ui.waitFor("the first page", 5, () -> rows(chat).size() == 20);
        assertEquals(0, MMKV.defaultMMKV().decodeInt("chatmsg_unread_num"));
        assertEquals(View.GONE, s.home.findViewById(R.id.tv_unread_msg_dot).getVisibility());
        assertEquals("在线", ((TextView) chat.findViewById(R.id.tv_online)).getText().toString());
        pullDown(chat);
        Ui.waitFor("the next page on top", 5, () -> rows(chat).size() == 22);

        ((EditText) chat.findViewById(R.id.edt_input)).setText("你好");
        ChatStart.click(chat, R.id.iv_emote);
        RecyclerView groups = chat.findViewById(R.id.rv_emote);
        RecyclerView all = groups.getChildAt(0).findViewById(R.id.rv_emote_data);
        // Tapping the first emote appends its text to what is already typed, giving the combined
        // content asserted next.
        all.getChildAt(0).performClick();
        assertEquals("你好weixiao.png", ((EditText) chat.findViewById(R.id.edt_input)).getText().toString());
        ChatStart.click(chat, R.id.tv_send);
        assertEquals("你好weixiao.png", s.partner.next(IMCommand.CommandId.SEND_MESSAGE).getChatMsg().getContent());
        Ui.waitFor("the receipt", 5, () -> last(chat).state == IMCommand.MsgState.SEND_DONE);

        Thread.sleep(1100); // the wire's timeline is in seconds
        s.partner.send(IMCommand.MsgType.TEXT_MSG, "收到", "");
        // 22 loaded rows plus the sent message make 23, and the reply makes 24.
        Ui.waitFor("the reply", 5, () -> rows(chat).size() == 24 && "收到".equals(last(chat).content));

        s.closeChat();
        ChatActivity again = s.openChat();
        // Reopening loads the newest page of 20, so the sent message and the reply end up at
        // indexes 18 and 19.
        Ui.waitFor("history reloaded", 20, () -> rows(again).size() == 20);
        assertEquals("你好weixiao.png", rows(again).get(18).content);
        assertEquals("收到", rows(again).get(19).content);
        // Holds only because the one-second sleep before the reply put it in a later second than
        // the sent message.
        assertTrue(rows(again).get(19).timeline > rows(again).get(18).timeline);
        s.partner.close();
    }

    /**
     * Calls the SwipeRefreshLayout's private listener directly, as a completed swipe gesture
     * would, since no real drag is performed.
     */
    private static void pullDown(ChatActivity chat) throws Exception {
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(chat.findViewById(R.id.swipe))).onRefresh();
    }
}
