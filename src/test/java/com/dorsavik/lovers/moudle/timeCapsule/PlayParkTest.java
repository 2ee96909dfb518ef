/*
 * Opens the play park from Home's small-world panel as couple[1]. It polls until the backend's
 * three entries are bound, then checks that the third entry opens the web page for game id 3.
 */
package com.dorsavik.lovers.moudle.timeCapsule;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsavik.lovers.Accounts;
import com.dorsavik.lovers.R;
import com.dorsavik.lovers.TestApp;
import com.dorsavik.lovers.Ui;
import com.dorsavik.lovers.moudle.main.HomeActivity;
import com.dorsavik.lovers.moudle.main.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.dorsavik.lovers.Ui.row;
import static org.junit.Assert.assertTrue;

/** The play park, from Home's small world: its entries from the stand-in, each opening its page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = TestApp.class)
public class PlayParkTest {

    @Test
    public void entriesOpenTheirPages() throws Exception {
        HomeActivity home = CapsuleStart.home(Accounts.couple()[1]);
        home.findViewById(R.id.iv_small_wold).performClick();
        // The small-world panel has to open before iv_play_park is tapped; the idle gives it time.
        Ui.idle(500);
        home.findViewById(R.id.iv_play_park).performClick();
        PlayParkAcitivity park = CapsuleStart.next(home, PlayParkAcitivity.class);
        RecyclerView list = park.findViewById(R.id.recycle);
        Ui.waitFor("three entries", 10, () -> list.getAdapter().getItemCount() == 3);
        row(list, 2, 0).performClick();
        WebViewActivity web = CapsuleStart.next(park, WebViewActivity.class);
        // Row position 2 carries id 3, so the web page's url extra must end with /h5/game?id=3.
        assertTrue(web.getIntent().getStringExtra("url").endsWith("/h5/game?id=3"));
    }
}
