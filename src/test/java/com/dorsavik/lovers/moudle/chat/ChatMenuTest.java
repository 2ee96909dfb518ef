/*
 * Covers the long-press menu on a sent text: copy fills the clipboard, recall sends a retract
 * command and leaves a notice whose link puts the text back in the input. The partner's own recall
 * turns their row into a notice with their nick, and a message type value the app does not know
 * gets a placeholder row. Finally IM is cut so a send gets no receipt and fails, and after IM
 * reconnects the resend button delivers the same text.
 */
package com.dorsavik.lovers.moudle.chat;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.TestApp;
import com.dorsavik.lovers.Ui;
import com.dorsavik.lovers.bean.im.IMCommand;
import com.dorsavik.lovers.bean.im.IMCommand.CommandId;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.main.ComposeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.dorsavik.lovers.moudle.chat.ChatStart.last;
import static com.dorsavik.lovers.moudle.chat.ChatStart.menu;
import static com.dorsavik.lovers.moudle.chat.ChatStart.row;
import static com.dorsavik.lovers.moudle.chat.ChatStart.rows;
import static org.junit.Assert.assertEquals;

/** The long-press menu (copy, recall, re-edit), resend after a failed send; a type this app doesn't know. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ChatMenuTest {

    @Test
    public void copyRecallReEditAndResend() throws Exception {
        ChatStart s = new ChatStart();
        ChatActivity chat = s.openChat();
        EditText input = chat.findViewById(R.id.edt_input);
        input.setText("说错了");
        ChatStart.click(chat, R.id.tv_send);
        // The msgId the partner receives is kept to check that the recall targets the same
        // message.
        long msgId = s.partner.next(CommandId.SEND_MESSAGE).getChatMsg().getMsgId();
        Ui.waitFor("the receipt", 5, () -> last(chat).state == IMCommand.MsgState.SEND_DONE);

        // Long press on the content opens the popup menu that the menu helper taps.
        row(chat, 0).findViewById(R.id.tv_content).performLongClick();
        menu("复制");
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("说错了", cm.getPrimaryClip().getItemAt(0).getText().toString());

        row(chat, 0).findViewById(R.id.tv_content).performLongClick();
        menu("撤回");
        // Recall goes out as RETRACT_MESSAGE carrying the original msgId.
        assertEquals(msgId, s.partner.next(CommandId.RETRACT_MESSAGE).getChatMsg().getMsgId());
        Ui.waitFor("the recall notice", 5, () -> last(chat).state == IMCommand.MsgState.RETRACT);
        TextView notice = row(chat, 0).findViewById(R.id.tv_recall);
        assertEquals("成功撤回一条消息，重新编辑", notice.getText().toString());
        Spanned text = (Spanned) notice.getText();
        // The link in the notice is a ClickableSpan, so it is fired directly; it must restore the
        // recalled text into the input.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(notice);
        assertEquals("说错了", input.getText().toString());

        // the partner's recall turns its message into the notice, with its nick
        IMCommand.ChatMessage theirs = s.partner.send(IMCommand.MsgType.TEXT_MSG, "秘密", "");
        Ui.waitFor("their message", 5, () -> rows(chat).size() == 2);
        // The partner's recall is the same message copied with state RETRACT, sent under
        // RETRACT_MESSAGE.
        s.partner.send(CommandId.RETRACT_MESSAGE, theirs.toBuilder().setState(IMCommand.MsgState.RETRACT).build());
        Ui.waitFor("their recall", 5, () -> last(chat).state == IMCommand.MsgState.RETRACT);
        assertEquals("小红成功撤回一条消息", ((TextView) row(chat, 1).findViewById(R.id.tv_recall)).getText().toString());

        // a type this version doesn't know shows as such
        s.partner.send(CommandId.SEND_MESSAGE, theirs.toBuilder().setMsgId(7).setMsgTypeValue(99).build());
        Ui.waitFor("the unknown row", 5, () -> rows(chat).size() == 3);
        assertEquals("暂不支持的消息类型", ((TextView) row(chat, 2).findViewById(R.id.tv_unknown)).getText().toString());

        // no IM: no receipt, the message fails; resent once IM is back, it goes through
        ComposeManager.disconnectIM();
        Ui.waitFor("IM down", 5, () -> !IMClient.getIns().isIMConnected());
        input.setText("在吗");
        ChatStart.click(chat, R.id.tv_send);
        Ui.waitFor("the failure", 10, () -> last(chat).state == IMCommand.MsgState.SEND_FAIL);
        // Row 3 follows the recalled row, the partner's notice and the unknown row.
        View resend = row(chat, 3).findViewById(R.id.iv_resend);
        assertEquals(View.VISIBLE, resend.getVisibility());
        ComposeManager.startIM();
        Ui.waitFor("IM back", 10, () -> IMClient.getIns().isIMConnected());
        // Resend is tapped only after the connection is back, so the same content reaches the
        // partner and the receipt arrives.
        resend.performClick();
        assertEquals("在吗", s.partner.next(CommandId.SEND_MESSAGE).getChatMsg().getContent());
        Ui.waitFor("the resent receipt", 5, () -> last(chat).state == IMCommand.MsgState.SEND_DONE);
        s.partner.close();
    }
}
