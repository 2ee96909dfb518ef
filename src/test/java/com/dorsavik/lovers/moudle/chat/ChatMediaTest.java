/*
 * Covers sending pictures and media from the more panel and opening media received from the
 * partner. The picker's result is injected straight into the listener the app registered with
 * PictureSelector, and the uploaded bytes are fetched back from the media URL to compare with the
 * files. Received rows are opened one by one: a picture in BigImageDialog, a video through an
 * ACTION_VIEW intent, and a burn image held down once before it is marked read and locked. A
 * second test sends a quick message from its sheet and a big emoji from the second emote series.
 */
package com.dorsavik.lovers.moudle.chat;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsavik.lovers.R;
import com.dorsavik.lovers.TestApp;
import com.dorsavik.lovers.Ui;
import com.dorsavik.lovers.base.App;
import com.dorsavik.lovers.bean.im.IMCommand;
import com.dorsavik.lovers.bean.im.IMCommand.CommandId;
import com.dorsavik.lovers.bean.im.IMCommand.MsgType;
import com.dorsavik.lovers.moudle.chat.dialog.BigImageDialog;
import com.dorsavik.lovers.moudle.chat.dialog.BurnImageDialog;
import com.dorsavik.lovers.moudle.chat.dialog.QuicklyMessageDialog;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.dorsavik.lovers.moudle.chat.ChatStart.last;
import static com.dorsavik.lovers.moudle.chat.ChatStart.more;
import static com.dorsavik.lovers.moudle.chat.ChatStart.row;
import static com.dorsavik.lovers.moudle.chat.ChatStart.rows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Gallery picture and video, photo, burn-after-reading read once, received media opened; quick message, big emoji. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ChatMediaTest {

    @Test
    public void picturesVideoPhotoAndBurnImage() throws Exception {
        // The picker path needs storage permissions, which are granted up front on the shadowed
        // application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChatStart s = new ChatStart();
        ChatActivity chat = s.openChat();
        File png = png(chat);
        File mp4 = new File(chat.getCacheDir(), "clip.mp4");
        // A few bytes are enough for the clip: the test only checks that the uploaded content
        // matches them byte for byte.
        Files.write(mp4.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});

        more(chat, "给你发图");
        picked(media(png, "image/png"), media(mp4, "video/mp4"));
        // Gallery picks send one message per picked file, so two SEND_MESSAGE commands are read.
        IMCommand.ChatMessage image = s.partner.next(CommandId.SEND_MESSAGE).getChatMsg();
        IMCommand.ChatMessage video = s.partner.next(CommandId.SEND_MESSAGE).getChatMsg();
        if (image.getMsgType() == MsgType.VIDEO_MSG) { // the two upload side by side
            IMCommand.ChatMessage first = image;
            image = video;
            video = first;
        }
        assertEquals(MsgType.IMAGE_MSG, image.getMsgType());
        assertEquals(MsgType.VIDEO_MSG, video.getMsgType());
        // The media URL in each message is relative; the chat base URL is put in front of it to
        // fetch what the server stored.
        assertArrayEquals(Files.readAllBytes(png.toPath()), fetch(App.LOADIMAGE_URL_FOR_CHAT + image.getMediaUrl()));
        assertArrayEquals(Files.readAllBytes(mp4.toPath()), fetch(App.LOADIMAGE_URL_FOR_CHAT + video.getMediaUrl()));

        Ui.idle(700); // PictureSelector takes no second request within its double-tap window
        more(chat, "拍照给你");
        picked(media(png, "image/png"));
        assertEquals(MsgType.IMAGE_MSG, s.partner.next(CommandId.SEND_MESSAGE).getChatMsg().getMsgType());

        Ui.idle(700);
        more(chat, "闪图");
        picked(media(png, "image/png"));
        assertEquals(MsgType.BURN_IMAGE_MSG, s.partner.next(CommandId.SEND_MESSAGE).getChatMsg().getMsgType());
        // Four own rows: picture, video, photo and burn image.
        Ui.waitFor("four own rows", 5, () -> rows(chat).size() == 4);
        ChatStart.click(chat, R.id.iv_add); // the more panel closes

        // received: a picture opens big, a video in a player, a burn image once
        s.partner.send(MsgType.IMAGE_MSG, "", image.getMediaUrl());
        s.partner.send(MsgType.VIDEO_MSG, "3", video.getMediaUrl());
        s.partner.send(MsgType.BURN_IMAGE_MSG, "", image.getMediaUrl());
        Ui.waitFor("their three", 5, () -> rows(chat).size() == 7);
        row(chat, 4).findViewById(R.id.cons_image).performClick();
        Ui.idle(100);
        ImageView big = Ui.fragment(chat, BigImageDialog.class).getView().findViewById(R.id.iv_image);
        assertEquals(ImageView.ScaleType.FIT_CENTER, big.getScaleType()); // whole, not a cropped strip
        row(chat, 5).findViewById(R.id.cons_video).performClick();
        // A received video is handed to an outside player with the full media URL as the intent
        // data.
        Intent player = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, player.getAction());
        assertEquals(App.LOADIMAGE_URL_FOR_CHAT + video.getMediaUrl(), player.getDataString());

        View burn = row(chat, 6).findViewById(R.id.cons_image);
        burn.performClick();
        Ui.idle(100);
        BurnImageDialog dialog = Ui.fragment(chat, BurnImageDialog.class);
        View picture = dialog.getView().findViewById(R.id.iv_image);
        // The burn image is viewed only while pressed; after holding a second the countdown must
        // be showing.
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Ui.idle(1000);
        assertEquals(View.VISIBLE, dialog.getView().findViewById(R.id.tv_countdown).getVisibility());
        // Releasing ends the viewing, so the message must be marked read both in the adapter row
        // and in the copy Room keeps.
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        Ui.waitFor("burned", 5, () -> last(chat).isRead == 1 && ChatStart.stored(last(chat).msgId).isRead == 1);
        Ui.idle(100);
        assertNull(Ui.fragment(chat, BurnImageDialog.class));
        assertEquals("已销毁", ((TextView) row(chat, 6).findViewById(R.id.tv_burn_tag)).getText().toString());
        // Once burned, tapping the row must not open the dialog again.
        row(chat, 6).findViewById(R.id.cons_image).performClick();
        Ui.idle(100);
        assertNull("read once", Ui.fragment(chat, BurnImageDialog.class));
        s.partner.close();
    }

    @Test
    public void quickMessageAndBigEmoji() throws Exception {
        ChatStart s = new ChatStart();
        // The big emoji packs are saved to MMKV by Home; the emote panel needs them before the
        // chat opens.
        Ui.waitFor("Home's emoji packs", 10, () -> !MMKV.defaultMMKV().getString("save_big_emoji_data", "").isEmpty());
        ChatActivity chat = s.openChat();

        more(chat, "每天有你");
        Ui.waitFor("the quick messages", 5, () -> Ui.fragment(chat, QuicklyMessageDialog.class) != null);
        View sheet = Ui.fragment(chat, QuicklyMessageDialog.class).getView();
        // Measured at 720 wide and at most 1200 high so the sheet's list creates its item views
        // and child 0 exists.
        sheet.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        sheet.layout(0, 0, sheet.getMeasuredWidth(), sheet.getMeasuredHeight()); // Robolectric lays out no dialog window
        RecyclerView words = sheet.findViewById(R.id.rv_data);
        words.getChildAt(0).performClick();
        assertEquals("想你了", s.partner.next(CommandId.SEND_MESSAGE).getChatMsg().getContent());
        // The quick message must both appear as a row and be saved in Room under its msgId.
        Ui.waitFor("shown and kept", 5, () -> rows(chat).size() == 1 && ChatStart.stored(last(chat).msgId) != null);

        ChatStart.click(chat, R.id.iv_emote);
        RecyclerView series = chat.findViewById(R.id.rv_emoji_series);
        // Switches to the second series; the emote list is rebuilt for it after the idle.
        series.getChildAt(1).performClick();
        Ui.idle(100);
        RecyclerView pack = ((RecyclerView) chat.findViewById(R.id.rv_emote)).getChildAt(0).findViewById(R.id.rv_emote_data);
        pack.getChildAt(0).performClick();
        IMCommand.ChatMessage emoji = s.partner.next(CommandId.SEND_MESSAGE).getChatMsg();
        assertEquals(MsgType.EMOJI_MSG, emoji.getMsgType());
        // A big emoji travels as an EMOJI_MSG with the image name in mediaUrl, not in the content.
        assertEquals("e_love.png", emoji.getMediaUrl());
        s.partner.close();
    }

    /**
     * Writes a 4 by 3 blank ARGB bitmap as a PNG in the cache, giving a real image file to pick
     * and upload.
     */
    private static File png(ChatActivity chat) throws Exception {
        File f = new File(chat.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private static LocalMedia media(File f, String mime) {
        // The real path is set as well, so both the media path and the real path point at the same
        // local file.
        LocalMedia m = LocalMedia.generateLocalMedia(f.getAbsolutePath(), mime);
        m.setRealPath(f.getAbsolutePath());
        return m;
    }

    /** What PictureSelector hands back to the listener the app gave it. */
    @SuppressWarnings("unchecked")
    private static void picked(LocalMedia... media) {
        ArrayList<LocalMedia> list = new ArrayList<>();
        for (LocalMedia m : media) list.add(m);
        // The listener is read from the selector's shared config, so a picker must already have
        // been opened from the more panel before this is called.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(list);
    }

    /**
     * Plain GET of the full URL; the body is read fully before the response closes.
     */
    private static byte[] fetch(String url) throws Exception {
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.body().bytes();
        }
    }
}
