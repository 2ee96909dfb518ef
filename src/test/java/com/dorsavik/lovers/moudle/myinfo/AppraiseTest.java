/*
 * Walks the rating dialog from MyInfoActivity. rate opens AppraiseDialog and taps a star unless
 * given 0, and thanks confirms the rating and returns the child dialog that follows. Confirming
 * with no star only toasts. Five stars lead to a market intent and close the rating dialog, while
 * three stars lead to a feedback prompt that opens BuildVersionActivity. Each rating starts from a
 * fresh tap on the appraise row, so the steps must run in this order.
 */
package com.dorsavik.lovers.moudle.myinfo;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorsavik.lovers.Accounts;
import com.dorsavik.lovers.R;
import com.dorsavik.lovers.TestApp;
import com.dorsavik.lovers.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Rating: a star is required; five stars go to the market, fewer to feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class AppraiseTest {

    @Test
    public void fiveStarsOpenTheMarketFewerOpenFeedback() throws Exception {
        MyInfoActivity me = Me.open(Accounts.couple()[0]);
        // With 0 the helper taps no star, which leaves the rating empty.
        View rating = rate(me, 0);
        rating.findViewById(R.id.positive).performClick();
        assertEquals("请点击星星，进行星级评价", ShadowToast.getTextOfLatestToast());
        // Negative closes the empty rating so the next rate call opens a new dialog.
        rating.findViewById(R.id.negative).performClick();
        Ui.idle(200);

        View thanks = thanks(me, rate(me, R.id.iv_star5));
        assertEquals("去应用市场", ((TextView) thanks.findViewById(R.id.positive)).getText().toString());
        thanks.findViewById(R.id.positive).performClick();
        Intent market = shadowOf(me).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The market link names this app's package.
        assertEquals("market://details?id=" + me.getPackageName(), market.getDataString());
        Ui.idle(200);
        // Following the market link dismisses the rating dialog along with its child.
        assertNull(Ui.fragment(me, AppraiseDialog.class));

        View sorry = thanks(me, rate(me, R.id.iv_star3));
        assertEquals("意见反馈", ((TextView) sorry.findViewById(R.id.positive)).getText().toString());
        // The low-rating prompt carries a message, whereas the five-star prompt's message is not
        // checked.
        assertFalse(((TextView) sorry.findViewById(R.id.tv_message)).getText().toString().isEmpty());
        sorry.findViewById(R.id.positive).performClick();
        // The feedback button starts the feedback screen, which Me.next checks by class.
        Me.next(me, BuildVersionActivity.class);
    }

    private static View rate(MyInfoActivity me, int star) {
        me.findViewById(R.id.cl_appraise).performClick();
        Ui.idle(200);
        View rating = Ui.fragment(me, AppraiseDialog.class).getView();
        // A star of 0 means no tap, so the same helper covers the empty case.
        if (star != 0) rating.findViewById(star).performClick();
        return rating;
    }

    private static View thanks(MyInfoActivity me, View rating) {
        rating.findViewById(R.id.positive).performClick();
        Ui.idle(200);
        // The follow-up prompt is the rating dialog's first child fragment, not a fragment of the
        // activity.
        return Ui.fragment(me, AppraiseDialog.class).getChildFragmentManager().getFragments().get(0).getView();
    }
}
