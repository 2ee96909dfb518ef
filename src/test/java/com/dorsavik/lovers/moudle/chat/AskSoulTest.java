/*
 * Runs the couple quiz end to end: the boy's app composes and sends a quiz, while the girl acts
 * only through HTTP calls and her IM client. She answers over the stub server and sends a result
 * message back. The boy then opens both sets of answers, and her mismatched answer is held behind
 * the VIP dialog. In the second half she submits her own one-question quiz, the boy answers it
 * from its invitation, and the test checks the result message he sends back.
 */
package com.dorsavik.lovers.moudle.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsavik.lovers.Accounts;
import com.dorsavik.lovers.R;
import com.dorsavik.lovers.TestApp;
import com.dorsavik.lovers.Ui;
import com.dorsavik.lovers.bean.im.IMCommand;
import com.dorsavik.lovers.bean.im.IMCommand.CommandId;
import com.dorsavik.lovers.moudle.vip.dialog.OpenedVipDialog;
import com.dorsavik.stubserver.Servers;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static com.dorsavik.lovers.moudle.chat.ChatStart.next;
import static com.dorsavik.lovers.moudle.chat.ChatStart.row;
import static com.dorsavik.lovers.moudle.chat.ChatStart.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The quiz: composed and sent, answered by the partner, both answers seen (the partner's behind VIP); a partner's quiz answered from its invitation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class AskSoulTest {
    /**
     * One shared instance builds the answer trees and writes and reads every request and response
     * body in post.
     */
    private static final Gson gson = new Gson();

    @Test
    public void composeAnswerAndSeeBothAnswers() throws Exception {
        ChatStart s = new ChatStart();
        ChatActivity chat = s.openChat();
        ChatStart.more(chat, "心有灵犀");
        // Robolectric does not start the next activity on its own, so the quiz screen is built
        // from the intent the chat fired.
        AskSoulActivity ask = Robolectric.buildActivity(AskSoulActivity.class, next(chat)).setup().get();
        Ui.waitFor("five questions", 5, () -> ask.getHeadingList().size() == 5);
        answerAll(ask);
        // The completion panel shows only once every question has an answer, which is why the send
        // button is tapped after answerAll.
        assertEquals(View.VISIBLE, ask.findViewById(R.id.cons_complete).getVisibility());
        ChatStart.click(ask, R.id.tv_send);
        IMCommand.ChatMessage invite = s.partner.next(CommandId.SEND_MESSAGE).getChatMsg();
        // Play type 2 is the quiz, and play result "0" marks an unanswered invitation; its playId
        // is the quiz id the girl's calls need.
        assertEquals(2, invite.getPlayType());
        assertEquals("0", invite.getPlayResult());
        assertTrue(ask.isFinishing());
        // The id travels as a number in the message but is passed as a string form parameter and
        // in the JSON body.
        String soulId = String.valueOf(invite.getPlayId());

        // the partner answers (one wrong) and sends the result back
        JsonArray items = Accounts.call(s.girl.sid, "business/play/msgDetail", "playType", "2", "playId", soulId)
                .getAsJsonObject("data").getAsJsonArray("askItems");
        JsonArray answers = new JsonArray();
        // The list is empty only on the first item, so the first answer is B and the other four
        // are A; against the boy's all-A answers, four of five agree, and the server is expected
        // to report 80.
        for (JsonElement e : items) answers.add(gson.toJsonTree(Map.of("askId", e.getAsJsonObject().get("askId").getAsInt(), "answer", answers.size() == 0 ? "B" : "A")));
        JsonObject fit = post(s.girl.sid, "business/askSoul/giveAnswer", Map.of("soulId", soulId, "askItems", answers));
        assertEquals(80, fit.getAsJsonObject("data").get("fitDegree").getAsInt());
        // The invitation is copied with a fresh msgId, the partner as sender, result "1" and the
        // score text, turning it into the answered result.
        s.partner.send(CommandId.SEND_MESSAGE, invite.toBuilder().setMsgId(System.nanoTime()).setSender(s.partner.uid)
                .setReceiver(s.partner.to).setPlayResult("1").setContent("默契值：80分").build());
        // Her result is the second row, after the boy's own invitation.
        Ui.waitFor("their result", 5, () -> rows(chat).size() == 2);
        ChatStart.click(chat, R.id.iv_add); // the more panel closes
        row(chat, 1).findViewById(R.id.cons_theme).performClick();
        OurAnswerActivity ours = Robolectric.buildActivity(OurAnswerActivity.class, next(chat)).setup().get();
        RecyclerView list = ours.findViewById(R.id.rv_question_desc);
        Ui.waitFor("both answers", 5, () -> list.getAdapter().getItemCount() == 5);
        // Item 1 is question 2, which she answered A like the boy, so her answer shows in plain
        // text.
        assertTrue(((TextView) ChatStart.item(list, 1).findViewById(R.id.tv_title)).getText().toString().startsWith("Q2："));
        assertEquals("A", ((TextView) ChatStart.item(list, 1).findViewById(R.id.tv_ta_answer)).getText().toString());
        // Item 0 is the question she answered B; its answer is replaced by the VIP prompt, and
        // tapping it should raise OpenedVipDialog.
        TextView wrong = ChatStart.item(list, 0).findViewById(R.id.tv_ta_answer);
        assertEquals("开通会员即可查看", wrong.getText().toString());
        wrong.performClick();
        Ui.idle(100);
        assertNotNull(Ui.fragment(ours, OpenedVipDialog.class));

        // the partner's quiz, answered from its invitation in the chat
        JsonObject theirs = post(s.girl.sid, "business/askSoul/submitAsk", Map.of("destUser", s.boy.userId, "askItems",
                java.util.List.of(Map.of("askContent", "周末去哪", "optionA", "看海", "optionB", "爬山", "srcAnswer", "A"))));
        long theirId = Long.parseLong(theirs.getAsJsonObject("data").get("soulId").getAsString());
        // The copy keeps the original play result "0" and only swaps in her new quiz id, so it
        // arrives as an invitation rather than a result.
        s.partner.send(CommandId.SEND_MESSAGE, invite.toBuilder().setMsgId(System.nanoTime()).setSender(s.partner.uid)
                .setReceiver(s.partner.to).setPlayId(theirId).build());
        Ui.waitFor("their invitation", 5, () -> rows(chat).size() == 3);
        row(chat, 2).findViewById(R.id.cons_theme).performClick();
        AskSoulActivity answer = Robolectric.buildActivity(AskSoulActivity.class, next(chat)).setup().get();
        // Her quiz has a single question, so the answer screen is ready once one heading is
        // loaded.
        Ui.waitFor("their question", 5, () -> answer.getHeadingList().size() == 1);
        // Submitting before choosing anything must only show the toast for question 1 and send
        // nothing.
        ChatStart.click(answer, R.id.tv_change);
        assertEquals("请选择第1题的答案", ShadowToast.getTextOfLatestToast());
        answerAll(answer);
        ChatStart.click(answer, R.id.tv_change);
        IMCommand.ChatMessage result = s.partner.next(CommandId.SEND_MESSAGE).getChatMsg();
        assertEquals(theirId, result.getPlayId());
        // Her one question has srcAnswer A and answerAll picks A, so the match is full and the
        // content carries 100.
        assertEquals("默契值：100分", result.getContent());
        s.partner.close();
    }

    /** Picks option A on each page, as the pager moves on by itself. */
    private static void answerAll(AskSoulActivity ask) {
        // The loop runs once per question; each click moves the pager on, so the current item is
        // read again on every pass.
        for (int i = 0; i < ask.getHeadingList().size(); i++) {
            // The heading text of the current page is used to find that page's views among those
            // the pager has attached.
            String q = ask.getHeadingList().get(ask.getViewBinding().vpAnswer.getCurrentItem()).getAskContent();
            page(ask.getWindow().getDecorView(), q).findViewById(R.id.tv_answer_1).performClick();
            // Gives the pager time to advance before the next question is read.
            Ui.idle(300);
        }
    }

    /**
     * Depth-first search from the decor view: returns the parent of the first tv_heading whose
     * text equals heading, or null, in which case the caller's findViewById throws.
     */
    private static View page(View v, String heading) {
        if (v.getId() == R.id.tv_heading && heading.equals(((TextView) v).getText().toString())) return (View) v.getParent();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = page(((ViewGroup) v).getChildAt(i), heading);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static JsonObject post(String sid, String path, Object body) throws Exception {
        // Servers.start() gives the stub server's base URL; the session id goes in a header and
        // the body is the Gson form of the given map.
        Request request = new Request.Builder().url(Servers.start() + path).header("sessionId", sid)
                .post(RequestBody.create(MediaType.get("application/json"), gson.toJson(body))).build();
        // The response is closed by try-with-resources after its body is read, and its HTTP status
        // is not checked.
        try (okhttp3.Response r = new OkHttpClient().newCall(request).execute()) {
            return gson.fromJson(r.body().string(), JsonObject.class);
        }
    }
}
