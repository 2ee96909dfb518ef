/*
 * Drives the our-home fragment on Home under Robolectric against the stub server. One test checks
 * that the scene elements the server stores for type ourhome show up, in order, in the fragment's
 * picture list, and that the four scene images get drawables. The other test walks the
 * together-date dialog through a refused future year and then an accepted past year. Both date
 * checks go through pickYear, which opens the dialog from the date strip and sets the
 * DatePickerView's first child wheel, so they depend on that wheel being child zero.
 */
package com.dorsavik.lovers.moudle.main;

import android.widget.NumberPicker;

import com.dorsavik.lovers.Accounts;
import com.dorsavik.lovers.R;
import com.dorsavik.lovers.TestApp;
import com.dorsavik.lovers.Ui;
import com.dorsavik.lovers.bean.Data;
import com.dorsavik.lovers.databinding.FragmentOurHomeBinding;
import com.dorsavik.lovers.moudle.timeCapsule.dialog.SelectDateDialog;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import top.leefeng.datepicker.DatePickerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Our home: the scene the stand-in keeps for the couple, and the together date. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class OurHomeTest {

    @Test
    public void sceneShowsStoredElements() throws Exception {
        Data[] couple = Accounts.couple();
        HomeActivity home = HomeStart.home(couple[0]);
        OurHomeFragment ourHome = Ui.fragment(home, OurHomeFragment.class);
        // The expected list comes straight from the layoutConf endpoint with the same session, so
        // the test compares against whatever the server holds rather than a fixed count.
        JsonArray stored = Accounts.call(couple[0].sid, "business/settings/layoutConf", "type", "ourhome").getAsJsonArray("data");
        // The fragment loads its elements on its own request, so the test polls until the sizes
        // match before indexing; comparing at once would race that load.
        Ui.waitFor("elements", 10, () -> ourHome.getPicList().size() == stored.size());
        for (int i = 0; i < stored.size(); i++) {
            // The order must agree: server element i has to be picture i.
            assertEquals(stored.get(i).getAsJsonObject().get("image").getAsString(), ourHome.getPicList().get(i).getImage());
        }
        FragmentOurHomeBinding b = ourHome.getViewBinding();
        Ui.waitFor("pictures drawn", 10, () -> b.ivWall.getDrawable() != null && b.ivSofa.getDrawable() != null
                && b.ivTv.getDrawable() != null && b.ivCarpet.getDrawable() != null);
    }

    @Test
    public void togetherDateSetAndCounted() throws Exception {
        HomeActivity home = HomeStart.home(Accounts.couple()[0]);
        FragmentOurHomeBinding b = Ui.fragment(home, OurHomeFragment.class).getViewBinding();
        // Before any date has been set, the strip shows the prompt text rather than a day count.
        assertEquals("选择在一起的日期", b.tvDate.getText().toString());

        // A year one past the current year is always after today, so confirming it must be refused
        // with the toast checked below, not saved.
        DatePickerView picker = pickYear(home, b, LocalDate.now().getYear() + 1);
        picker.getRootView().findViewById(R.id.positive).performClick();
        // The idle lets the click's toast be posted before the latest toast is read.
        Ui.idle(200);
        assertEquals("选择时间不能大于当前时间哦", ShadowToast.getTextOfLatestToast());

        picker = pickYear(home, b, LocalDate.now().getYear() - 1);
        // The expected count is taken from the picker's own date before confirming, so it matches
        // whatever day the wheels hold; a date exactly 365 days back must make the strip read that
        // count of 365.
        long days = ChronoUnit.DAYS.between(LocalDate.parse(picker.getDateString()), LocalDate.now());
        picker.getRootView().findViewById(R.id.positive).performClick();
        // The strip text is replaced only after the save round trip, so it is polled rather than
        // read once.
        Ui.waitFor("days shown", 10, () -> b.tvDate.getText().toString().equals("我们已经在一起 " + days + " 天"));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the date dialog from the date strip and turns its year wheel. */
    private static DatePickerView pickYear(HomeActivity home, FragmentOurHomeBinding b, int year) {
        // Clicking the strip shows SelectDateDialog as a child fragment of OurHomeFragment; the
        // idle lets that transaction commit so the first child fragment is the dialog.
        b.clDate.performClick();
        Ui.idle(100);
        SelectDateDialog dialog = (SelectDateDialog) Ui.fragment(home, OurHomeFragment.class)
                .getChildFragmentManager().getFragments().get(0);
        assertNotNull(dialog);
        DatePickerView picker = dialog.getViewBinding().datePickerView;
        ((NumberPicker) picker.getChildAt(0)).setValue(year);
        // Checks that the wheel change reached the picker's date string, whose year-dash form is
        // what LocalDate.parse reads later.
        assertTrue(picker.getDateString().startsWith(year + "-"));
        return picker;
    }
}
