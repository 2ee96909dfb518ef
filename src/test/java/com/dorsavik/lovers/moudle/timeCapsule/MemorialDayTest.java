/*
 * Takes a memorial day through its whole life from Home's time-capsule dialog, then checks the
 * create form's refusals. Every step done in the UI as couple[0] is checked through stored against
 * business/memorialDay/list. Often this is read as couple[1], to show that the day belongs to both
 * accounts. The list page stays open throughout, and its reloads after save, edit and delete are
 * what the later waits poll. The second test builds the create page directly and must leave the
 * server list empty.
 */
package com.dorsavik.lovers.moudle.timeCapsule;

import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsavik.lovers.Accounts;
import com.dorsavik.lovers.R;
import com.dorsavik.lovers.TestApp;
import com.dorsavik.lovers.Ui;
import com.dorsavik.lovers.bean.Data;
import com.dorsavik.lovers.moudle.main.HomeActivity;
import com.dorsavik.lovers.moudle.timeCapsule.dialog.SelectDateDialog;
import com.dorsavik.lovers.moudle.timeCapsule.dialog.SelectShowWayDialog;
import com.dorsavik.lovers.moudle.timeCapsule.dialog.TimeCapsuleDialog;
import com.dorsavik.lovers.view.ShareDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.dorsavik.lovers.Ui.row;

/** Memorial days: from Home's time capsule, create one, see and share it, edit it, delete it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = TestApp.class)
public class MemorialDayTest {

    /**
     * Reads the account's memorial days straight from the backend under data.list; an empty array
     * means none is stored.
     */
    private static JsonArray stored(Data who) throws Exception {
        return Accounts.call(who.sid, "business/memorialDay/list").getAsJsonObject("data").getAsJsonArray("list");
    }

    @Test
    public void createShareEditDelete() throws Exception {
        Data[] couple = Accounts.couple();
        HomeActivity home = CapsuleStart.home(couple[0]);
        home.findViewById(R.id.iv_time_capsule).performClick();
        Ui.idle(200);
        Ui.fragment(home, TimeCapsuleDialog.class).getView().findViewById(R.id.tv_remember_day).performClick();
        RememberDayActivity days = CapsuleStart.next(home, RememberDayActivity.class);

        days.findViewById(R.id.iv_write).performClick();
        CreateSouvenirDayActivity create = CapsuleStart.next(days, CreateSouvenirDayActivity.class);
        ((EditText) create.findViewById(R.id.edt_souvenir)).setText("第一次约会");
        create.findViewById(R.id.tv_date).performClick();
        Ui.idle(200);
        View dateDialog = Ui.fragment(create, SelectDateDialog.class).getView();
        // Last year, so the date lies in the past whichever show way is picked.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 1;
        ((NumberPicker) ((android.view.ViewGroup) dateDialog.findViewById(R.id.date_picker_view)).getChildAt(0)).setValue(year);
        // The first child of date_picker_view is the year NumberPicker set above; positive
        // confirms the date.
        dateDialog.findViewById(R.id.positive).performClick();
        create.findViewById(R.id.tv_show_type).performClick();
        Ui.idle(200);
        View wayDialog = Ui.fragment(create, SelectShowWayDialog.class).getView();
        // Row position 1 of the show ways is stored as showType 2.
        row(wayDialog.findViewById(R.id.rv_way), 1, 0).performClick();        // 倒计时（每年同一天）
        wayDialog.findViewById(R.id.positive).performClick();
        // Background row position 1 is saved as memorial_bg_2.png, and the edit below must keep
        // it.
        row(create.findViewById(R.id.rv_select_bg), 1, R.id.iv_bg).performClick();
        create.findViewById(R.id.tv_save).performClick();
        // Saving closes the page, so the toast is read only after the page is finishing.
        Ui.waitFor("saved", 10, create::isFinishing);
        assertEquals("纪念日保存成功", ShadowToast.getTextOfLatestToast());

        JsonObject day = stored(couple[1]).get(0).getAsJsonObject();      // kept for the couple: the partner has it
        assertEquals("第一次约会", day.get("name").getAsString());
        assertEquals(2, day.get("showType").getAsInt());
        assertEquals("memorial_bg_2.png", day.get("background").getAsString());
        Calendar date = Calendar.getInstance();
        // memorialTime is in seconds, so it is multiplied by 1000 for setTimeInMillis. Only the
        // year is compared, since the picker changed only the year.
        date.setTimeInMillis(day.get("memorialTime").getAsLong() * 1000);
        assertEquals(year, date.get(Calendar.YEAR));

        RecyclerView list = days.findViewById(R.id.rv_data);                // reloaded by the save's event
        assertEquals("第一次约会", ((TextView) row(list, 0, R.id.tv_title)).getText().toString());
        // Tapping the row's cons_audio view opens the share page for that day.
        row(list, 0, R.id.cons_audio).performClick();
        RememberDayShareActivity share = CapsuleStart.next(days, RememberDayShareActivity.class);
        // The share page shows 「第一次」 rather than the full saved name.
        assertEquals("「第一次」", ((TextView) share.findViewById(R.id.tv_name)).getText().toString());
        // 还有 goes with the yearly countdown way chosen at creation.
        assertEquals("还有", ((TextView) share.findViewById(R.id.tv_1)).getText().toString());
        share.findViewById(R.id.iv_xiazai).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Downloading writes into the app's external Pictures directory, which must then hold
        // exactly one non-empty file.
        File[] saved = share.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES).listFiles();
        assertTrue(saved.length == 1 && saved[0].length() > 0);
        share.findViewById(R.id.iv_share).performClick();
        Ui.idle(300);
        assertNotNull("share dialog", Ui.fragment(share, ShareDialog.class));
        // The QR code is drawn on the share page itself, apart from the share dialog.
        assertNotNull("QR code drawn", ((android.widget.ImageView) share.findViewById(R.id.iv_qrcode)).getDrawable());

        Ui.idle(2000);
        share.findViewById(R.id.iv_bianji).performClick();
        CreateSouvenirDayActivity edit = CapsuleStart.next(share, CreateSouvenirDayActivity.class);
        assertEquals("第一次约会", ((EditText) edit.findViewById(R.id.edt_souvenir)).getText().toString());
        ((EditText) edit.findViewById(R.id.edt_souvenir)).setText("第一次旅行");
        edit.findViewById(R.id.tv_save).performClick();
        // Saving an edit finishes both the edit page and the share page that opened it.
        Ui.waitFor("edit saved", 10, () -> edit.isFinishing() && share.isFinishing());
        JsonArray after = stored(couple[0]);
        // Still one entry: the edit replaced the day instead of adding a second one, and it kept
        // the background.
        assertEquals(1, after.size());
        assertEquals("第一次旅行", after.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("memorial_bg_2.png", after.get(0).getAsJsonObject().get("background").getAsString());

        // The list reloads on its own, and the title is polled until the new name appears.
        Ui.waitFor("list shows the edit", 10, () -> "第一次旅行".contentEquals(((TextView) row(list, 0, R.id.tv_title)).getText()));
        row(list, 0, R.id.iv_delete).performClick();
        // Deleting from the row empties the list, and the partner's stored list is empty too.
        Ui.waitFor("deleted", 10, () -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, stored(couple[1]).size());
    }

    @Test
    public void emptyFieldsRefused() throws Exception {
        Data[] couple = Accounts.couple();
        Accounts.storeForNextStart(couple[0]);
        CreateSouvenirDayActivity create = org.robolectric.Robolectric.buildActivity(CreateSouvenirDayActivity.class).setup().get();
        // Validation checks the name first and then the date. Each refusal is a toast shown at
        // once after the click.
        create.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入纪念日名称", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.edt_souvenir)).setText("生日");
        create.findViewById(R.id.tv_save).performClick();
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());

        create.findViewById(R.id.tv_show_type).performClick();
        Ui.idle(200);
        View wayDialog = Ui.fragment(create, SelectShowWayDialog.class).getView();
        row(wayDialog.findViewById(R.id.rv_way), 0, 0).performClick();        // the chosen 累计时长 tapped again: none chosen
        wayDialog.findViewById(R.id.positive).performClick();
        // With no way chosen, positive is refused. negative then closes the dialog, and 累计时长 stays
        // chosen for the next step.
        assertEquals("需要选择一个方式", ShadowToast.getTextOfLatestToast());
        wayDialog.findViewById(R.id.negative).performClick();

        create.findViewById(R.id.tv_date).performClick();                   // 累计时长 with next year's day
        Ui.idle(200);
        View dateDialog = Ui.fragment(create, SelectDateDialog.class).getView();
        NumberPicker years = (NumberPicker) ((android.view.ViewGroup) dateDialog.findViewById(R.id.date_picker_view)).getChildAt(0);
        // One year past the picker's starting value puts the date in the future.
        years.setValue(years.getValue() + 1);
        dateDialog.findViewById(R.id.positive).performClick();
        create.findViewById(R.id.tv_save).performClick();
        // 累计时长 counts time already passed, so a future date is refused.
        assertEquals("累计时长不能选择未来的日期", ShadowToast.getTextOfLatestToast());
        // Half a second lets any pending request finish before checking that nothing was stored.
        Ui.idle(500);
        assertEquals(0, stored(couple[0]).size());
    }
}
