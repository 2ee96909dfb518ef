/*
 * Opens the small-world scene from Home and checks that its element count matches the server's
 * worldlet layout and that the four place images are drawn. It then taps each place in turn: the
 * wish tree starts a web page, the play park starts its activity, the market only toasts, and the
 * house returns to the our-home fragment Home already holds. The places are tapped in that order
 * because the last tap leaves the small-world fragment.
 */
package com.dorsavik.lovers.moudle.main;

import android.content.Intent;

import com.dorsavik.lovers.Accounts;
import com.dorsavik.lovers.TestApp;
import com.dorsavik.lovers.Ui;
import com.dorsavik.lovers.bean.Data;
import com.dorsavik.lovers.databinding.FrSmallWorldBinding;
import com.dorsavik.lovers.moudle.timeCapsule.PlayParkAcitivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The small-world scene: its elements, the wish tree page, the house back home, the play park; a place with no link says so. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class SmallWorldTest {

    @Test
    public void smallWorldElementsAndTheirPlaces() throws Exception {
        Data[] couple = Accounts.couple();
        HomeActivity home = HomeStart.home(couple[0]);
        // The small-world button swaps Home's visible fragment, which is then looked up and
        // awaited.
        home.getViewBinding().ivSmallWold.performClick();
        SmallWorldFragment world = Ui.fragment(home, SmallWorldFragment.class);
        // The expected element count is fetched from the layoutConf endpoint with type worldlet,
        // the same call as the our-home test with a different type.
        JsonArray stored = Accounts.call(couple[0].sid, "business/settings/layoutConf", "type", "worldlet").getAsJsonArray("data");
        Ui.waitFor("elements", 10, () -> world.getPicList().size() == stored.size());
        FrSmallWorldBinding b = world.getViewBinding();
        Ui.waitFor("pictures drawn", 10, () -> b.ivWishTree.getDrawable() != null && b.ivOurHome.getDrawable() != null
                && b.ivPlayPark.getDrawable() != null && b.ivMarket.getDrawable() != null);

        b.ivWishTree.performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // Only the path end is fixed; the host part depends on the server address.
        assertTrue(web.getStringExtra("url").endsWith("/h5/wishTree"));

        b.ivPlayPark.performClick();
        assertEquals(PlayParkAcitivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        b.ivMarket.performClick();
        // A place with no page answers with a toast and starts nothing.
        assertEquals("正在建设中，敬请期待", ShadowToast.getTextOfLatestToast());

        b.ivOurHome.performClick();
        // The house reuses Home's existing our-home fragment instance instead of creating a new
        // one.
        assertSame(home.getOurHomeFragment(), Ui.fragment(home, OurHomeFragment.class));
        // Back on our home, the small-world button is visible again.
        assertTrue(home.getViewBinding().ivSmallWold.isShown());
    }
}
