/*
 * Checks the gate dialog on Home against the entries the server returns. Each check reopens the
 * gate, because picking an entry or closing dismisses it. The first entry swaps Home's main
 * fragment for SmallWorldFragment without starting an activity. The second starts a web view at
 * the wish-tree page, and the close button leaves no activity started.
 */
package com.dorsavik.lovers.moudle.timeCapsule;

import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsavik.lovers.Accounts;
import com.dorsavik.lovers.R;
import com.dorsavik.lovers.TestApp;
import com.dorsavik.lovers.Ui;
import com.dorsavik.lovers.moudle.main.HomeActivity;
import com.dorsavik.lovers.moudle.main.SmallWorldFragment;
import com.dorsavik.lovers.moudle.main.WebViewActivity;
import com.dorsavik.lovers.moudle.timeCapsule.dialog.ArbitraryGateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The arbitrary gate on Home: its entries from the stand-in, the small world in place, a web entry, closing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = TestApp.class)
public class ArbitraryGateTest {

    private static ViewGroup openGate(HomeActivity home) {
        home.findViewById(R.id.iv_arbitrary_gate).performClick();
        // Waits both for the dialog and for all three entry views, since the dialog can be found
        // before its entries are added.
        Ui.waitFor("the gate's entries", 10, () -> Ui.fragment(home, ArbitraryGateDialog.class) != null
                && ((ViewGroup) Ui.fragment(home, ArbitraryGateDialog.class).getView().findViewById(R.id.ll)).getChildCount() == 3);
        // Idles again once the three entries exist, before the container is handed back for
        // clicks.
        Ui.idle(1000);
        return Ui.fragment(home, ArbitraryGateDialog.class).getView().findViewById(R.id.ll);
    }

    @Test
    public void entriesOpenTheirPlaces() throws Exception {
        HomeActivity home = CapsuleStart.home(Accounts.couple()[0]);
        ViewGroup entries = openGate(home);
        assertEquals("小世界", ((TextView) entries.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        entries.getChildAt(0).performClick();                                // app://worldlet: Home shows the small world
        Ui.idle(200);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof SmallWorldFragment);
        assertNull(Ui.fragment(home, ArbitraryGateDialog.class));

        entries = openGate(home);
        assertEquals("许愿树", ((TextView) entries.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        entries.getChildAt(1).performClick();
        WebViewActivity web = CapsuleStart.next(home, WebViewActivity.class);
        assertTrue(web.getIntent().getStringExtra("url").endsWith("/h5/wishTree"));

        openGate(home);
        Ui.fragment(home, ArbitraryGateDialog.class).getView().findViewById(R.id.iv_close).performClick();
        Ui.idle(200);
        assertNull(Ui.fragment(home, ArbitraryGateDialog.class));
        // CapsuleStart.next already took the web view's start, so anything queued now would have
        // come from closing the gate.
        assertNull(shadowOf(home).peekNextStartedActivity());
    }
}
