/*
 * Checks that a newer release reported by the dispatch call shows UpdateDialog on Home with its
 * version and message, that tapping negative keeps it from reappearing on the next start, and that
 * republishing the same version with a different third argument brings it back anyway. The release
 * is published before Home starts and withdrawn in finally, because the stub server's release
 * state is shared by every test in the run.
 */
package com.dorsavik.lovers.moudle.main;

import android.widget.TextView;

import com.dorsavik.lovers.Accounts;
import com.dorsavik.lovers.R;
import com.dorsavik.lovers.TestApp;
import com.dorsavik.lovers.Ui;
import com.dorsavik.lovers.base.AppConfig;
import com.dorsavik.lovers.bean.Data;
import com.dorsavik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A newer release the dispatch reports is offered on Home through the dialog queue. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class UpdateQueueTest {

    @Test
    public void newerReleaseShowsUpdateDialogUnlessSkipped() throws Exception {
        StubServer.publishRelease("V9.0.0", "修复了一些问题", 1, new byte[]{'P', 'K'});
        try {
            Data account = Accounts.couple()[0];
            HomeActivity home = HomeStart.home(account);
            // The dialog arrives through Home's dialog queue after the dispatch answer, so it is
            // polled.
            Ui.waitFor("update dialog", 10, () -> Ui.fragment(home, UpdateDialog.class) != null);
            UpdateDialog dialog = Ui.fragment(home, UpdateDialog.class);
            // The title is the version followed by the update suffix.
            assertEquals("V9.0.0版本更新", ((TextView) dialog.getView().findViewById(R.id.tv_version)).getText().toString());
            assertEquals("修复了一些问题", ((TextView) dialog.getView().findViewById(R.id.tv_msg)).getText().toString());

            // skipped: not offered on the next start, while a forced release still is
            dialog.getView().findViewById(R.id.negative).performClick();
            HomeActivity again = HomeStart.home(account);
            // Nothing appears to wait for, so a fixed idle gives the queue time before absence is
            // checked.
            Ui.idle(500);
            assertNull(Ui.fragment(again, UpdateDialog.class));
            // Only the third argument changes; the same version and message must now be offered
            // despite the skip.
            StubServer.publishRelease("V9.0.0", "修复了一些问题", 2, new byte[]{'P', 'K'});
            // The dispatch is read again while the second Home is open, and the dialog is then
            // awaited on that same activity.
            AppConfig.getDispatchAddress();
            Ui.waitFor("forced update", 10, () -> Ui.fragment(again, UpdateDialog.class) != null);
        } finally {
            // back to no release, as the other tests expect (the dispatch then reports the app's own version)
            StubServer.publishRelease(null, "", 0, new byte[0]);
        }
    }
}
