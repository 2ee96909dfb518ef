/*
 * Drives the chat screen's voice flow under Robolectric, with the shared ChatStart session `s` and
 * its partner connection as the state every step uses. The first long press must only ask for
 * RECORD_AUDIO; the test grants it and hands the result back to the activity. Then `speak` records
 * two voices, each checked as received by the partner and fetched back from the server. Last, the
 * partner sends a voice that points at the first upload, and clicking that row plays it and marks
 * it read. The order is required: permission before recording, and the first upload before the
 * partner's message, which reuses its media URL.
 */
package com.dorsavik.lovers.moudle.chat;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.TestApp;
import com.dorsavik.lovers.Ui;
import com.dorsavik.lovers.base.App;
import com.dorsavik.lovers.base.AppConfig;
import com.dorsavik.lovers.bean.im.IMCommand;
import com.dorsavik.lovers.bean.im.IMCommand.CommandId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.dorsavik.lovers.moudle.chat.ChatStart.last;
import static com.dorsavik.lovers.moudle.chat.ChatStart.row;
import static com.dorsavik.lovers.moudle.chat.ChatStart.rows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Voice: asked for the microphone, recorded, uploaded, sent, played; a received voice played and marked heard. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ChatVoiceTest {
    /**
     * Fixed payload written into each record file, so the uploaded copy and the later downloaded
     * copy can both be compared to it byte for byte.
     */
    private static final byte[] CLIP = "ADTS clip".getBytes();

    @Test
    public void recordSendAndPlay() throws Exception {
        ChatStart s = new ChatStart();
        ChatActivity chat = s.openChat();
        ChatStart.click(chat, R.id.iv_voice);
        View hold = chat.findViewById(R.id.tv_long_click);
        assertEquals(View.VISIBLE, hold.getVisibility());

        // without the microphone permission a long press asks for it
        touch(hold, MotionEvent.ACTION_DOWN);
        // Waited for rather than asserted at once, since the request may land only after the
        // touch's own idle.
        Ui.waitFor("the permission request", 5, () -> shadowOf(chat).getLastRequestedPermission() != null);
        // Releasing ends the gesture, so the next ACTION_DOWN starts a fresh press.
        touch(hold, MotionEvent.ACTION_UP);
        ShadowActivity.PermissionsRequest asked = shadowOf(chat).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, asked.requestedPermissions[0]);
        // The grant is made on the application shadow first, so a later permission check by the
        // app passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Robolectric records the request but never answers it, so the result is delivered by
        // hand; without this call the activity would not go on to record.
        chat.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Ui.idle(100);

        // Keeps the first voice, whose media URL and file are reused for the partner's message
        // below.
        IMCommand.ChatMessage sent = speak(s, chat, hold);
        // Row counts add up over the visit: 1 after the first voice, 2 after the second, 3 after
        // the partner's.
        Ui.waitFor("the voice row", 5, () -> rows(chat).size() == 1);
        speak(s, chat, hold); // a second voice in the same visit
        Ui.waitFor("the second voice row", 5, () -> rows(chat).size() == 2);

        // the partner's voice: a red point until played, then heard (kept in Room)
        File cached = new File(AppConfig.DOWNLOAD_PATH, sent.getMediaUrl());
        // ShadowMediaPlayer only plays data sources it has been given media info for; this gives
        // the cached path a 2000 ms duration with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cached.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        // "2" is the length field, in the same string form the app puts in its own voice content
        // (parsed as an integer in `speak`).
        s.partner.send(IMCommand.MsgType.AUDIO_MSG, "2", sent.getMediaUrl());
        Ui.waitFor("their voice", 5, () -> rows(chat).size() == 3);
        // Index 2 is the third row, the partner's voice.
        View theirs = row(chat, 2);
        assertEquals(View.VISIBLE, theirs.findViewById(R.id.red_point).getVisibility());
        theirs.findViewById(R.id.cons_voice).performClick();
        Ui.waitFor("playing", 10, () -> chat.adapterMsg.getPlay().isPlaying());
        // Playback reads from the download folder, so this shows the app fetched the file there
        // with the uploaded bytes.
        assertArrayEquals(CLIP, Files.readAllBytes(cached.toPath()));
        assertEquals(View.GONE, theirs.findViewById(R.id.red_point).getVisibility());
        // The newest row is the partner's voice, whose stored record must turn read.
        long id = last(chat).msgId;
        // The read flag is written after playback starts, so the stored record is polled rather
        // than read once.
        Ui.waitFor("heard, in Room", 5, () -> ChatStart.stored(id).isRead == 1);
        s.partner.close();
    }

    /** Holds the voice button past a second, releases it; returns the voice the partner got. */
    private static IMCommand.ChatMessage speak(ChatStart s, ChatActivity chat, View hold) throws Exception {
        // The press starts the recorder; the file name comes from the activity only after that.
        touch(hold, MotionEvent.ACTION_DOWN);
        Ui.waitFor("the recorder", 5, () -> chat.getRecorder() != null);
        Files.write(new File(chat.getRecordFile()).toPath(), CLIP); // Robolectric's MediaRecorder writes nothing
        // Holds for 1.5 s, so the length the app puts in the content is at least 1, as asserted
        // below.
        Ui.idle(1500);
        touch(hold, MotionEvent.ACTION_UP);
        // Blocks until the partner gets a SEND_MESSAGE request, pumping the main looper meanwhile
        // so the release is handled.
        IMCommand.ChatMessage sent = s.partner.next(CommandId.SEND_MESSAGE).getChatMsg();
        assertEquals(IMCommand.MsgType.AUDIO_MSG, sent.getMsgType());
        assertTrue(Integer.parseInt(sent.getContent()) >= 1);
        // Downloading from the chat media base plus the media URL proves the clip was uploaded
        // unchanged.
        assertArrayEquals(CLIP, fetch(App.LOADIMAGE_URL_FOR_CHAT + sent.getMediaUrl()));
        return sent;
    }

        /**
         * Builds a single touch with down time and event time both now, at (10, 10) inside the
         * view and no meta state, then idles 50 ms so the app's handlers run before the next step.
         */
        private static void touch(View v, int action) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
        Ui.idle(50);
    }

    /**
     * Plain GET; try-with-resources closes the response after its body is read.
     */
    private static byte[] fetch(String url) throws Exception {
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.body().bytes();
        }
    }
}
