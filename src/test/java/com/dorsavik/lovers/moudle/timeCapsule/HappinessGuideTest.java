/*
 * Follows one happiness-guide item from the open list to done. Opened from the time-capsule
 * dialog, the guide first shows 0 of 20 done. The filter dialog's third row switches to the
 * unfinished list, and the first item is done together with a generated photo and a remark. The
 * count then becomes 1 of 20 and the item leaves the list. The partner's session reads the
 * finished item from the server, and the next button on the same card opens the share dialog.
 */
package com.dorsavik.lovers.moudle.timeCapsule;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsavik.lovers.Accounts;
import com.dorsavik.lovers.R;
import com.dorsavik.lovers.TestApp;
import com.dorsavik.lovers.Ui;
import com.dorsavik.lovers.bean.Data;
import com.dorsavik.lovers.moudle.main.HomeActivity;
import com.dorsavik.lovers.moudle.timeCapsule.dialog.DoItTogetherDialog;
import com.dorsavik.lovers.moudle.timeCapsule.dialog.HappyCheckLookDialog;
import com.dorsavik.lovers.moudle.timeCapsule.dialog.TimeCapsuleDialog;
import com.dorsavik.lovers.view.ShareDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.dorsavik.lovers.Ui.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The happiness guide: filter the open items, do one together with a photo and words, share its card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = TestApp.class)
public class HappinessGuideTest {

    @Test
    public void filterDoTogetherAndShare() throws Exception {
        Data[] couple = Accounts.couple();
        HomeActivity home = CapsuleStart.home(couple[0]);
        home.findViewById(R.id.iv_time_capsule).performClick();
        Ui.idle(200);
        Ui.fragment(home, TimeCapsuleDialog.class).getView().findViewById(R.id.tv_happy_way).performClick();
        HappniessWayActivity guide = CapsuleStart.next(home, HappniessWayActivity.class);
        TextView done = guide.findViewById(R.id.tv_capacity);
        RecyclerView list = guide.findViewById(R.id.recycle);
        Ui.waitFor("the guide", 10, () -> "已完成0/20".contentEquals(done.getText()));

        guide.findViewById(R.id.tv_all).performClick();
        Ui.idle(200);
        // Row 2 of the filter dialog selects the unfinished filter, which the tab label then
        // shows.
        row(Ui.fragment(guide, HappyCheckLookDialog.class).getView().findViewById(R.id.recycle), 2, 0).performClick();
        assertEquals("未完成", ((TextView) guide.findViewById(R.id.tv_all)).getText().toString());
        Ui.idle(500);
        // The idle lets the filtered list reload before its first row is read.
        assertEquals("一起看日出", ((TextView) row(list, 0, R.id.tv_desc)).getText().toString());
        row(list, 0, 0).performClick();
        Ui.idle(200);
        View card = Ui.fragment(guide, DoItTogetherDialog.class).getView();
        assertEquals("一起看日出", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        Ui.pick(guide, card.findViewById(R.id.iv_picture), CapsuleStart.picture(guide, "sunrise.png", 0xFFAA33));
        ((EditText) card.findViewById(R.id.et_desc)).setText("山顶的日出");
        card.findViewById(R.id.tv_ok).performClick();
        // The wait is longer than elsewhere because this click sends the picked photo along with
        // the remark.
        Ui.waitFor("done", 15, () -> "已完成".equals(ShadowToast.getTextOfLatestToast()));
        Ui.waitFor("the guide reloaded", 10, () -> "已完成1/20".contentEquals(done.getText()));
        assertFalse("done items leave the open list", "一起看日出".contentEquals(((TextView) row(list, 0, R.id.tv_desc)).getText()));

        // The partner's sid reads the list with state 1, page 1 of size 20. Its first record must
        // be the item just finished, which shows the done state reaches both accounts.
        JsonObject item = Accounts.call(couple[1].sid, "business/road/list", "state", "1", "pageNo", "1", "pageSize", "20")
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("山顶的日出", item.get("remark").getAsString());
        assertTrue(item.get("pic").getAsString().endsWith(".jpg"));           // the photo, through the media stand-in

        // The card stays open after done and now shows tv_next, which leads to sharing.
        assertTrue(card.findViewById(R.id.tv_next).isShown());
        card.findViewById(R.id.tv_next).performClick();
        Ui.idle(300);
        assertNotNull("share dialog", Ui.fragment(guide, ShareDialog.class));
    }
}
