/*
 * Sets up a bound couple for each chat test and gives the tests shared helpers. The constructor
 * makes the accounts, starts the boy's app from WelcomeActivity through to Home, and waits until
 * Home has its pair info and IM is connected. The girl is driven only through Partner, as a bare
 * IM client. The static helpers reach chat rows, list items, the more panel and the long-press
 * menu. They also read Room rows and pop the next started intent, which Robolectric records
 * instead of launching.
 */
package com.dorsavik.lovers.moudle.chat;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsavik.lovers.Accounts;
import com.dorsavik.lovers.R;
import com.dorsavik.lovers.Ui;
import com.dorsavik.lovers.bean.Data;
import com.dorsavik.lovers.bean.msg.ChatMessage;
import com.dorsavik.lovers.moudle.login.WelcomeActivity;
import com.dorsavik.lovers.util.AppKtUtilesKt;
import com.dorsavik.lovers.moudle.main.HomeActivity;
import com.talrera.compose.im.IMClient;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;
import java.util.concurrent.Executors;

import static org.robolectric.Shadows.shadowOf;

/** A bound couple; the boy's phone runs the app from WelcomeActivity, the girl's is a plain IM client. */
final class ChatStart {
    final Data boy;
    final Data girl;
    final HomeActivity home;
    final Partner partner;

    ChatStart() throws Exception {
        Data[] couple = Accounts.couple();
        boy = couple[0];
        girl = couple[1];
        // The boy's account is stored so the welcome screen starts straight into Home as him.
        Accounts.storeForNextStart(boy);
        // Turns on saving of received chat messages, which the history and Room checks rely on.
        ChatMessageListener.INSTANCE.setSave(true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        home = Robolectric.buildActivity(HomeActivity.class, next(welcome)).setup().get();
        Ui.waitFor("Home's pair info and IM", 20, () -> HomeActivity.getMyInfo() != null && IMClient.getIns().isIMConnected());
        // The partner speaks as the girl, with her id as sender and the boy's as receiver.
        partner = new Partner(girl.sid, Long.parseLong(girl.userId), Long.parseLong(boy.userId));
    }

    /**
     * Set by openChat and used by closeChat to drive the same activity through its end of life, so
     * closeChat needs openChat first.
     */
    private ActivityController<ChatActivity> chat;

    /** Taps Home's whisper button and opens the chat screen it starts. */
    ChatActivity openChat() {
        home.findViewById(R.id.iv_whisper).performClick();
        chat = Robolectric.buildActivity(ChatActivity.class, next(home)).setup();
        Ui.idle(300);
        return chat.get();
    }

    /** Leaves the chat (back to Home). */
    void closeChat() {
        chat.pause().stop().destroy();
        Ui.idle(100);
    }

    /** The chat's rows as it shows them. */
    static List<ChatMessage> rows(ChatActivity chat) {
        // The adapter's own list, so checks see rows added after this call as well.
        return chat.adapterMsg.getData();
    }

    /** The view of the chat row at that position. */
    static View row(ChatActivity chat, int position) {
        return item(chat.findViewById(R.id.rv_msg), position);
    }

    /** The view of a list's item, scrolled into sight. */
    static View item(RecyclerView rv, int position) {
        // Scrolling and idling let the list bind the holder; without it
        // findViewHolderForAdapterPosition returns null for positions off screen.
        rv.scrollToPosition(position);
        Ui.idle(100);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the more panel and taps the entry with that title (the looper is left for the caller to run). */
    static void more(ChatActivity chat, String title) {
        // Tapping the plus button toggles the panel, so it is tapped only when the panel is
        // hidden.
        if (chat.findViewById(R.id.cons_more).getVisibility() != View.VISIBLE) click(chat, R.id.iv_add);
        RecyclerView items = chat.findViewById(R.id.rv_more);
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            if (title.equals(((TextView) item.findViewById(R.id.tv_function_name)).getText().toString())) item.performClick();
        }
    }

    /** Taps an entry of the long-press menu now shown (bound by hand: Robolectric lays out no popup window). */
    @SuppressWarnings("unchecked")
    static void menu(String title) {
        // The menu is the latest popup the shadowed application has recorded.
        RecyclerView items = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_data);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = items.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each item is created and bound by hand through the adapter, because an unlaid-out
            // popup has no child views to click.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(items, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (title.equals(((TextView) holder.itemView.findViewById(R.id.tv_name)).getText().toString())) holder.itemView.performClick();
        }
        Ui.idle(100);
    }

    /** The row Room keeps for that message. */
    static ChatMessage stored(long msgId) {
        try {
            // The query runs on a separate thread, because Room by default refuses queries on the
            // main thread, and get() waits for the result.
            return Executors.newSingleThreadExecutor().submit(() -> AppKtUtilesKt.getRoomData().getChatMessageDao().findCharMessageByMsgId(msgId)).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static ChatMessage last(ChatActivity chat) {
        // Throws if the chat has no rows yet.
        return rows(chat).get(rows(chat).size() - 1);
    }

    static Intent next(android.app.Activity from) {
        // Peeks first so the wait does not consume the intent; getNextStartedActivity then removes
        // it, so the next call sees the following one.
        Ui.waitFor("the next screen", 15, () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    static void click(android.app.Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        // Lets the looper run the work the click posted before the caller checks the result.
        Ui.idle(100);
    }
}
