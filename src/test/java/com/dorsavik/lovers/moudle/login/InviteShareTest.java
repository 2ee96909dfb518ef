/*
 * Starts a stored account through the welcome screen, opens an inviting screen, clicks share and
 * takes the WeChat or QQ share screen's intent from the started queue. The test checks the
 * ShareParams extra, then builds that share screen, which closes with a toast, as on a phone
 * without the app. A WeChat-only list shares without the dialog; the QQ path goes through
 * ShareDialog.
 */
package com.dorsavik.lovers.moudle.login;

import android.app.Activity;
import android.content.Intent;

import com.dorsavik.lovers.Accounts;
import com.dorsavik.lovers.R;
import com.dorsavik.lovers.TestApp;
import com.dorsavik.lovers.Ui;
import com.dorsavik.lovers.bean.Data;
import com.dorsavik.lovers.moudle.myinfo.ShareAnliActivity;
import com.dorsavik.lovers.view.ShareDialog;
import com.talrera.compose.bean.ShareParams;
import com.talrera.compose.share.QQShareActivity;
import com.talrera.compose.share.WxShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shares through ShareDialog reach the WeChat / QQ share screens, which end as on a phone without those apps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class InviteShareTest {

    @Test
    public void wechatInviteReachesTheShareScreenWithTheMatchCode() throws Exception {
        // An unpaired user, so the pairing screen shows his match code for inviting.
        Data me = startAs(Accounts.user("male", "阿明"));
        BindingLoversIdActivity binding = Robolectric.buildActivity(BindingLoversIdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindingLoversIdActivity.class)).setup().get();
        binding.findViewById(R.id.tv_wx_invite).performClick();
        Ui.idle(100);
        // Checks that no dialog was shown for the WeChat-only list.
        assertNull("a WeChat-only list shares at once", Ui.fragment(binding, ShareDialog.class));

        Intent wx = next(binding, WxShareActivity.class);
        ShareParams params = (ShareParams) wx.getSerializableExtra("params");
        assertEquals("wx", params.shareType);
        assertEquals("想和你好好恋爱，想和你永远在一起", params.getTitle());
        // The site URL is the failure message, so a mismatch shows it.
        assertTrue(params.getSiteUrl(), params.getSiteUrl().contains("matchCode=" + me.matchCode));
        assertEquals(0, params.getFlag());
        assertNotNull(params.getImageData());

        WxShareActivity share = Robolectric.buildActivity(WxShareActivity.class, wx).setup().get();
        Ui.idle(100);
        // The test has no WeChat installed, so the share screen toasts and finishes.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
    }

    @Test
    public void qqShareWithoutQqReportsFailure() throws Exception {
        // First account of a paired couple.
        startAs(Accounts.couple()[0]);
        ShareAnliActivity anli = Robolectric.buildActivity(ShareAnliActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShareAnliActivity.class).putExtra("recommendCode", "A7K2")).setup().get();
        anli.findViewById(R.id.tv_invite).performClick();
        Ui.idle(100);
        // The dialog is shown here, so the QQ entry is clicked inside it.
        Ui.fragment(anli, ShareDialog.class).getView().findViewById(R.id.ll_qq).performClick();

        Intent qq = next(anli, QQShareActivity.class);
        ShareParams params = (ShareParams) qq.getSerializableExtra("params");
        assertTrue(params.isShareToQQFriend);
        WxLoginTest.shownOnTop(qq);
        QQShareActivity share = Robolectric.buildActivity(QQShareActivity.class, qq).setup().get();
        // The QQ screen closes on its own; the failure toast follows.
        Ui.waitFor("the QQ screen to close", 5, share::isFinishing);
        Ui.idle(100);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    /** The stored account's start, which also joins the compose services (App.onAfterHandler). */
    private static Data startAs(Data data) {
        // Runs the start with the given account so the app's startup runs with it.
        Accounts.storeForNextStart(data);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // `peek` leaves the intent queued, so later `next` calls still scan it.
        Ui.waitFor("the next screen", 10, () -> shadowOf(welcome).peekNextStartedActivity() != null);
        return data;
    }

    /**
     * Drains the started-activity queue until an intent for `cls` turns up; earlier intents are
     * discarded, and an empty queue fails the test.
     */
    private static Intent next(Activity from, Class<?> cls) {
        Intent i;
        while ((i = shadowOf(from).getNextStartedActivity()) != null) {
            if (cls.getName().equals(i.getComponent().getClassName())) return i;
        }
        throw new AssertionError(cls.getSimpleName() + " not started");
    }

}
