package com.dorsavik.lovers.moudle.myinfo;

import android.widget.TextView;

import com.dorsavik.lovers.Accounts;
import com.dorsavik.lovers.R;
import com.dorsavik.lovers.TestApp;
import com.dorsavik.lovers.Ui;
import com.dorsavik.lovers.bean.Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class MyInfoActivityTest {

    @Test
    public void everyRowOpensItsScreen() throws Exception {
        Data[] couple = Accounts.couple();
        MyInfoActivity me = Me.open(couple[0]);
        assertEquals("阿明", ((TextView) me.findViewById(R.id.tv_my_nick)).getText().toString());
        assertEquals("小红", ((TextView) me.findViewById(R.id.tv_ta_nick)).getText().toString());

        me.findViewById(R.id.cl_setting).performClick();
        Me.next(me, SettingActivity.class);
        me.findViewById(R.id.cl_build_version).performClick();
        Me.next(me, BuildVersionActivity.class);
        me.findViewById(R.id.cl_share).performClick();
        Me.next(me, ShareAnliActivity.class);
        me.findViewById(R.id.view_click).performClick();
        Me.next(me, BindTypeActivity.class);
        me.findViewById(R.id.cl_appraise).performClick();
        Ui.idle(200);
        assertNotNull(Ui.fragment(me, AppraiseDialog.class));
        me.findViewById(R.id.tv_at_name).performClick();
        Ui.idle(200);
        assertNotNull(Ui.fragment(me, WantAtTaDialog.class));
    }
}
