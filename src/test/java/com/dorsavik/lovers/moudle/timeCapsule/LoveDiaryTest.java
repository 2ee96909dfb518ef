/*
 * Drives the love-diary calendar under Robolectric and checks both what the screens show and what
 * the partner's account reads back through the API. The first test seeds couple[1]'s diary for
 * today through Accounts.call, then as couple[0] opens the calendar from Home's time-capsule
 * dialog. It writes that account's diary with a mood and a picture, reads and comments on it, and
 * publishes it again unchanged. The second test starts the calendar directly and checks which days
 * may be written. cell and bar are the shared lookups: cell finds a day's grid row from the
 * adapter data, and bar reads a progress value that the view keeps private.
 */
package com.dorsavik.lovers.moudle.timeCapsule;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsavik.lovers.Accounts;
import com.dorsavik.lovers.R;
import com.dorsavik.lovers.TestApp;
import com.dorsavik.lovers.Ui;
import com.dorsavik.lovers.base.App;
import com.dorsavik.lovers.bean.Data;
import com.dorsavik.lovers.moudle.main.HomeActivity;
import com.dorsavik.lovers.moudle.timeCapsule.dialog.SeeDiarySelectDialog;
import com.dorsavik.lovers.moudle.timeCapsule.dialog.SelectMoodDialog;
import com.dorsavik.lovers.moudle.timeCapsule.dialog.TimeCapsuleDialog;
import com.dorsavik.lovers.view.DoubleProgressView;
import com.google.gson.JsonObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;

import static com.dorsavik.lovers.Ui.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The love-diary calendar: the partner's mood on today, writing today's diary with a picture, reading and commenting it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = TestApp.class)
public class LoveDiaryTest {

    /** The calendar cell of this day of the shown month. */
    static View cell(LoveCalenderActivity calendar, int day) {
        RecyclerView grid = calendar.findViewById(R.id.rv_data_calender_data);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        // Searches the adapter data rather than the child views, so the day is found by value and
        // not by what is laid out. Only entries with status 1 count, and the first match wins.
        for (int i = 0; i < adapter.getData().size(); i++) {
            CalenderData c = (CalenderData) adapter.getData().get(i);
            // Data indices leave out header views, so the header count is added to get the adapter
            // position that row() takes. The 0 in place of a child id returns the whole cell.
            if (c.getStatus() == 1 && c.getDay().equals(String.valueOf(day))) return row(grid, i + adapter.getHeaderLayoutCount(), 0);
        }
        // Fails at once instead of returning null, for example while the grid is still empty.
        throw new AssertionError("no cell for day " + day);
    }

    /**
     * Reads a private float of the view by reflection, with side as the field name. If progressA
     * or progressB is renamed in DoubleProgressView, getDeclaredField throws NoSuchFieldException.
     */
    static float bar(DoubleProgressView bar, String side) throws Exception {
        Field f = DoubleProgressView.class.getDeclaredField(side);
        f.setAccessible(true);
        return f.getFloat(bar);
    }

    @Test
    public void writeTodayWithPictureReadAndComment() throws Exception {
        // couple[0] drives the UI. couple[1]'s diary is written straight through the API before
        // the app starts, so it is already there when the calendar first loads.
        Data[] couple = Accounts.couple();
        // The same local date goes to the server as ymd in ISO form from LocalDate.toString, so
        // the seeded diary lands on the cell that is looked up by this day number.
        int today = LocalDate.now().getDayOfMonth();
        Accounts.call(couple[1].sid, "business/loveDiary/writeDiary", "feelingId", "2", "content", "今天很想你",
                "images", "", "ymd", LocalDate.now().toString());
        HomeActivity home = CapsuleStart.home(couple[0]);
        home.findViewById(R.id.iv_time_capsule).performClick();
        Ui.idle(200);
        Ui.fragment(home, TimeCapsuleDialog.class).getView().findViewById(R.id.tv_love_diary).performClick();
        LoveCalenderActivity calendar = CapsuleStart.next(home, LoveCalenderActivity.class);
        // MM pads the month to two digits, so a single-digit month must show with a leading zero.
        assertEquals(new SimpleDateFormat("yyyy年MM月").format(new Date()),
                ((TextView) calendar.findViewById(R.id.tv_calender_y_m)).getText().toString());
        DoubleProgressView bars = calendar.findViewById(R.id.double_bar);
        // The calendar fills in asynchronously, so the test polls for up to 10 seconds. The
        // partner's diary appears as iv_woman on today's cell, while iv_man stays hidden.
        Ui.waitFor("her mood on today", 10, () -> cell(calendar, today).findViewById(R.id.iv_woman).isShown());
        assertFalse(cell(calendar, today).findViewById(R.id.iv_man).isShown());
        // The bars start at 50 and one diary moves a side to 55. His side shows the same step
        // later, once his diary exists.
        assertEquals(50f, bar(bars, "progressA"), 0.01);                      // his: no diary yet, the middle
        assertEquals(55f, bar(bars, "progressB"), 0.01);                      // hers: one diary

        cell(calendar, today).performClick();                                 // she wrote, he did not
        Ui.idle(200);
        // The choice dialog follows who has written: see_me stays hidden because this account has
        // no diary yet, while see_it offers the partner's.
        View choice = Ui.fragment(calendar, SeeDiarySelectDialog.class).getView();
        assertFalse(choice.findViewById(R.id.see_me).isShown());
        assertTrue(choice.findViewById(R.id.see_it).isShown());
        choice.findViewById(R.id.write).performClick();
        WriteDiaryActivity write = CapsuleStart.next(calendar, WriteDiaryActivity.class);
        // The mood picker opens on its own when the writing page starts, so the test waits for the
        // fragment rather than tapping anything.
        Ui.waitFor("the mood picker", 10, () -> Ui.fragment(write, SelectMoodDialog.class) != null);
        View moods = Ui.fragment(write, SelectMoodDialog.class).getView();
        // Row position 2 is the mood the server later returns as feelingId 3.
        row(moods.findViewById(R.id.rv_mood), 2, 0).performClick();          // 平静
        assertEquals("确定", ((TextView) moods.findViewById(R.id.negative)).getText().toString()); // the button that sets the mood
        assertFalse(moods.findViewById(R.id.positive).isShown());
        moods.findViewById(R.id.negative).performClick();
        ((EditText) write.findViewById(R.id.edit_input)).setText("  ");         // refused by the server: publish again
        // Creates the file the picker hands back. Its bytes are compared with the stored copy at
        // the end.
        File picture = CapsuleStart.picture(write, "hotpot.png", 0xCC3344);
        Ui.pick(write, write.findViewById(R.id.iv_pic), picture);
        // The refusal toast only comes after the round trip, hence the 15-second wait. The page
        // stays open, so the same form, with mood and picture, is published again below.
        write.findViewById(R.id.tv_publish).performClick();
        Ui.waitFor("refused", 15, () -> "请输入日记内容".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) write.findViewById(R.id.edit_input)).setText("一起吃了火锅");
        write.findViewById(R.id.tv_publish).performClick();
        // Success closes the writing page. The calendar behind it must then show the new diary
        // without being reopened.
        Ui.waitFor("diary saved", 15, write::isFinishing);
        assertEquals("日记保存成功", ShadowToast.getTextOfLatestToast());

        Ui.waitFor("his mood on today", 10, () -> cell(calendar, today).findViewById(R.id.iv_man).isShown());
        // His bar has moved from 50 to 55 now that one diary of his exists.
        assertEquals(55f, bar(bars, "progressA"), 0.01);
        cell(calendar, today).performClick();                                 // both wrote: see mine
        Ui.idle(200);
        Ui.fragment(calendar, SeeDiarySelectDialog.class).getView().findViewById(R.id.see_me).performClick();
        ShowDiaryDescActivity page = CapsuleStart.next(calendar, ShowDiaryDescActivity.class);
        // contentEquals compares the CharSequence from getText directly. The poll waits for the
        // detail request to fill it in.
        Ui.waitFor("the diary", 10, () -> "一起吃了火锅".contentEquals(((TextView) page.findViewById(R.id.tv_msg)).getText()));
        // Exactly one image row for the single picture picked, even though publish was pressed
        // twice.
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.rv_image)).getAdapter().getItemCount());
        ((EditText) page.findViewById(R.id.edt_input)).setText("下次还去");
        page.findViewById(R.id.tv_send).performClick();
        RecyclerView comments = page.findViewById(R.id.rv_comment);
        Ui.waitFor("the comment", 10, () -> comments.getAdapter().getItemCount() == 2);    // header + comment
        assertEquals("下次还去", ((TextView) row(comments, 1, R.id.tv_msg)).getText().toString());

        // The detail page's diaryId extra names the diary for the API checks below; 0 is only the
        // fallback when the extra is missing.
        int diaryId = page.getIntent().getIntExtra("diaryId", 0);
        calendar.findViewById(R.id.tv_write_journal).performClick();           // today is written: 写日记 shows it
        // The same id shows that 写日记 opens the diary already written, not a new writing page.
        assertEquals(diaryId, CapsuleStart.next(calendar, ShowDiaryDescActivity.class).getIntent().getIntExtra("diaryId", 0));

        // what the partner gets
        JsonObject diary = Accounts.call(couple[1].sid, "business/loveDiary/diaryDetail", "diaryId", "" + diaryId).getAsJsonObject("data");
        assertEquals("一起吃了火锅", diary.get("content").getAsString());
        // feelingId comes back as a string, so it is compared with "3".
        assertEquals("3", diary.get("feelingId").getAsString());
        // images holds comma-separated stored names. The first is fetched by appending it to
        // App.LOADIMAGE_URL.
        String image = diary.get("images").getAsString().split(",")[0];       // kept by the media stand-in
        // try-with-resources closes the response. A byte-for-byte match shows the picture was
        // stored unchanged.
        try (Response file = new OkHttpClient().newCall(new Request.Builder().url(App.LOADIMAGE_URL + image).build()).execute()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), file.body().bytes());
        }
        JsonObject list = Accounts.call(couple[1].sid, "business/loveDiary/getDiaryComments", "diaryId", "" + diaryId).getAsJsonObject("data");
        // The comment sent from the detail page is the first record of the partner's comment list.
        assertEquals("下次还去", list.getAsJsonArray("records").get(0).getAsJsonObject().get("content").getAsString());

        // edited and published again, the diary keeps its mood
        page.findViewById(R.id.tv_title).performClick();
        WriteDiaryActivity edit = CapsuleStart.next(page, WriteDiaryActivity.class);
        // The writing page loads its moods asynchronously. Publishing waits until getMoodList is
        // non-empty, and nothing is changed before it.
        Ui.waitFor("the moods", 10, () -> !edit.getMoodList().isEmpty());
        edit.findViewById(R.id.tv_publish).performClick();
        Ui.waitFor("edit saved", 15, edit::isFinishing);
        // After the unchanged publish, feelingId must still be 3.
        assertEquals("3", Accounts.call(couple[1].sid, "business/loveDiary/diaryDetail", "diaryId", "" + diaryId)
                .getAsJsonObject("data").get("feelingId").getAsString());
    }

    @Test
    public void futureDayRefusedPastDayWritable() throws Exception {
        Data[] couple = Accounts.couple();
        // Stores the partner's account for the next start, so the calendar built directly, without
        // Home, runs as that account.
        Accounts.storeForNextStart(couple[1]);
        LoveCalenderActivity calendar = Robolectric.buildActivity(LoveCalenderActivity.class).setup().get();
        Ui.idle(500);
        // iv_right moves to the next month, whose day 1 is always in the future. The tap is
        // refused with a toast and no writing page opens.
        calendar.findViewById(R.id.iv_right).performClick();
        Ui.idle(500);
        cell(calendar, 1).performClick();
        assertEquals("只能写当日或过去的日记", ShadowToast.getTextOfLatestToast());
        // Two taps back, with a short idle between them, go through the current month to the
        // previous one.
        calendar.findViewById(R.id.iv_left).performClick();
        Ui.idle(100);
        calendar.findViewById(R.id.iv_left).performClick();
        Ui.idle(500);
        cell(calendar, 1).performClick();
        WriteDiaryActivity write = CapsuleStart.next(calendar, WriteDiaryActivity.class);
        // The chosen day reaches the writing page as the YMD extra in ISO form: the first of the
        // previous month.
        assertEquals(LocalDate.now().minusMonths(1).withDayOfMonth(1).toString(), write.getIntent().getStringExtra("YMD"));
        write.findViewById(R.id.tv_publish).performClick();
        // Empty content is refused on the device itself. The toast is there right after the click,
        // with no wait for a reply.
        assertEquals("请输入日记内容", ShadowToast.getTextOfLatestToast());
    }
}
