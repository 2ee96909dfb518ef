/*
 * Checks the want @Ta picture on the Me screen. It starts as the first entry of
 * MyInfoActivity.atPicList, and the dialog lists every entry with the current one fully opaque.
 * Picking the third entry and confirming stores index 2 in MMKV and swaps the picture shown. Shown
 * pictures are compared by the drawable resource id that Robolectric records.
 */
package com.dorsavik.lovers.moudle.myinfo;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsavik.lovers.Accounts;
import com.dorsavik.lovers.R;
import com.dorsavik.lovers.TestApp;
import com.dorsavik.lovers.Ui;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The "want @Ta" picture: chosen in its dialog, stored, and shown on the Me screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class WantAtTaTest {

    @Test
    public void chosenPictureIsStoredAndShown() throws Exception {
        MyInfoActivity me = Me.open(Accounts.couple()[0]);
        assertEquals((int) MyInfoActivity.atPicList.get(0), shown(me));
        me.findViewById(R.id.tv_at_name).performClick();
        Ui.idle(200);
        View dialog = Ui.fragment(me, WantAtTaDialog.class).getView();
        RecyclerView pictures = dialog.findViewById(R.id.recycle);
        assertEquals(MyInfoActivity.atPicList.size(), pictures.getAdapter().getItemCount());
        assertEquals(1f, pictures.getChildAt(0).findViewById(R.id.tv_at_name).getAlpha(), 0f);
        pictures.getChildAt(2).performClick();
        Ui.idle(100);
        // The old choice drops to half alpha as soon as another one is clicked, before anything is
        // confirmed.
        assertEquals(0.5f, pictures.getChildAt(0).findViewById(R.id.tv_at_name).getAlpha(), 0f);
        dialog.findViewById(R.id.positive).performClick();
        Ui.idle(200);

        // The choice is saved as its list index in string form, so "2" is the third picture.
        assertEquals("2", MMKV.defaultMMKV().decodeString("save_want_at_content"));
        assertEquals((int) MyInfoActivity.atPicList.get(2), shown(me));
    }

    private static int shown(MyInfoActivity me) {
        return shadowOf(((ImageView) me.findViewById(R.id.tv_at_name)).getDrawable()).getCreatedFromResId();
    }
}
