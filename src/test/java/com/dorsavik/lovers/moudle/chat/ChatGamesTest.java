/*
 * Opens the casual game page from the chat's more panel and plays the page's side of it. A game
 * result is handed to the JavaScript bridge registered on the WebView, as the page script would.
 * The test then checks that the result went out over IM as a play message, shows up as a chat row,
 * and that tapping the row reopens the game URL carrying the play id and the boy's user id.
 */
package com.dorsavik.lovers.moudle.chat;

import android.content.Intent;
import android.view.View;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.TestApp;
import com.dorsavik.lovers.Ui;
import com.dorsavik.lovers.base.AppConfig;
import com.dorsavik.lovers.bean.im.IMCommand;
import com.dorsavik.lovers.bean.im.IMCommand.CommandId;
import com.dorsavik.lovers.moudle.main.WebViewActivity;
import com.dorsavik.lovers.moudle.main.WebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import static com.dorsavik.lovers.moudle.chat.ChatStart.next;
import static com.dorsavik.lovers.moudle.chat.ChatStart.row;
import static com.dorsavik.lovers.moudle.chat.ChatStart.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Games: the game page opens, its result comes back through the page's bridge as a play message; tapping it opens the game with its id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ChatGamesTest {

    @Test
    public void gameResultSentAndReopened() throws Exception {
        ChatStart s = new ChatStart();
        ChatActivity chat = s.openChat();
        ChatStart.more(chat, "没有随便");
        Intent game = next(chat);
        // The more entry starts the web page with the base game URL in the "url" extra.
        assertEquals(AppConfig.H5CASUAL, game.getStringExtra("url"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, game).setup().get();
        Ui.idle(300);
        // The fragment's webView field is private, so it is read by reflection.
        Field f = WebViewFragment.class.getDeclaredField("webView");
        f.setAccessible(true);
        // getView() on the SDK WebView gives the Android view that Robolectric's shadow can query
        // for the registered bridge object.
        View page = ((com.tencent.smtt.sdk.WebView) f.get(Ui.fragment(web, WebViewFragment.class))).getView();
        Object client = shadowOf((android.webkit.WebView) page).getJavascriptInterface("client");
        // The bridge's class is not typed here, so sendPlayMsg is invoked reflectively with the
        // JSON the page would send.
        client.getClass().getMethod("sendPlayMsg", String.class).invoke(client,
                "{\"title\":\"今晚吃什么\",\"desc\":\"火锅\",\"isGameResult\":\"0\",\"mediaURL\":\"game.png\",\"playId\":42,\"playType\":1}");

        IMCommand.ChatMessage played = s.partner.next(CommandId.SEND_MESSAGE).getChatMsg();
        assertEquals(IMCommand.MsgType.PLAY_MSG, played.getMsgType());
        // Title and desc are joined with a newline to make the message content.
        assertEquals("今晚吃什么\n火锅", played.getContent());
        assertEquals(42, played.getPlayId());
        Ui.waitFor("the play row", 5, () -> rows(chat).size() == 1);
        ChatStart.click(chat, R.id.iv_add); // the more panel closes
        row(chat, 0).findViewById(R.id.cons_theme).performClick();
        // Reopening appends the stored playId 42 and the boy's user id to the same base URL.
        assertEquals(AppConfig.H5CASUAL + "&playId=42&userId=" + s.boy.userId, next(chat).getStringExtra("url"));
        s.partner.close();
    }
}
