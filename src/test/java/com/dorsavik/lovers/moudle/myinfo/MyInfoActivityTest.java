/*
 * Checks the Me screen for a freshly paired couple: both nicknames, the days-together counter, the
 * first ad entry, and that each clickable row starts its expected activity or shows its dialog.
 * The together date is set on the server before the screen opens, so the counter text must read 7.
 * Me.next takes each started intent in turn, so every click is matched to exactly one start.
 */
package com.dorsavik.lovers.moudle.myinfo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsavik.lovers.Accounts;
import com.dorsavik.lovers.R;
import com.dorsavik.lovers.TestApp;
import com.dorsavik.lovers.Ui;
import com.dorsavik.lovers.bean.Data;
import com.dorsavik.lovers.moudle.main.WebViewActivity;
import com.dorsavik.stubserver.Servers;

import org.junit.Test;

import java.time.LocalDate;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The Me screen: both partners, the days together, the ad menu, and each row opening its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class MyInfoActivityTest {

    @Test
    public void everyRowOpensItsScreen() throws Exception {
        Data[] couple = Accounts.couple();
        // Seven days before today's local date, sent as an ISO yyyy-MM-dd string before Me.open,
        // so the counter asserted below must show 7.
        Accounts.call(couple[0].sid, "business/pair/setTogetherTime", "date", LocalDate.now().minusDays(7).toString());
        MyInfoActivity me = Me.open(couple[0]);
        assertEquals("阿明", ((TextView) me.findViewById(R.id.tv_my_nick)).getText().toString());
        assertEquals("小红", ((TextView) me.findViewById(R.id.tv_ta_nick)).getText().toString());

        assertEquals("我们已经在一起 7 天", ((TextView) me.findViewById(R.id.tv_date)).getText().toString());
        assertEquals(View.VISIBLE, me.findViewById(R.id.cl_banner).getVisibility());
        RecyclerView ads = me.findViewById(R.id.rv_ad);
        assertEquals("会员中心", ((TextView) ads.getChildAt(0).findViewById(R.id.tv_wawa)).getText().toString());
        ads.getChildAt(0).performClick();
        // The first ad entry opens a web view whose url extra is the Servers.start() base with
        // h5/vip appended.
        assertEquals(Servers.start() + "h5/vip", Me.next(me, WebViewActivity.class).getIntent().getStringExtra("url"));

        me.findViewById(R.id.cl_setting).performClick();
        Me.next(me, SettingActivity.class);
        me.findViewById(R.id.cl_build_version).performClick();
        Me.next(me, BuildVersionActivity.class);
        me.findViewById(R.id.cl_share).performClick();
        Me.next(me, ShareAnliActivity.class);
        me.findViewById(R.id.view_click).performClick();
        Me.next(me, BindTypeActivity.class);
        me.findViewById(R.id.cl_appraise).performClick();
        // Unlike the rows above, these two rows show dialog fragments in this same activity
        // instead of starting one, so they are looked up with Ui.fragment after a short idle.
        Ui.idle(200);
        assertNotNull(Ui.fragment(me, AppraiseDialog.class));
        me.findViewById(R.id.tv_at_name).performClick();
        Ui.idle(200);
        assertNotNull(Ui.fragment(me, WantAtTaDialog.class));
    }
}
