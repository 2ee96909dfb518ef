/*
 * Drives a signed-in home screen through Robolectric, opens each web page and checks the URL and
 * headers its WebView last received, then calls the `client` bridge directly and checks the
 * events, signatures, page loads and activity starts it causes. The `next` helpers walk the chain
 * of started activities: each takes the pending intent from the launching activity and builds the
 * target activity. `page` then reads the fragment's underlying WebView through its shadow. Order
 * matters: `Events` must be registered before the bridge calls, every bridge call runs on the
 * agreement page, and `closePage` comes last because it finishes that page.
 */
package com.dorsavik.lovers.moudle.main;

import android.app.Activity;
import android.content.Intent;

import com.dorsavik.lovers.Accounts;
import com.dorsavik.lovers.R;
import com.dorsavik.lovers.TestApp;
import com.dorsavik.lovers.Ui;
import com.dorsavik.lovers.base.App;
import com.dorsavik.lovers.base.AppConfig;
import com.dorsavik.lovers.bean.Data;
import com.dorsavik.lovers.bean.im.IMCommand;
import com.dorsavik.lovers.moudle.myinfo.MyInfoActivity;
import com.dorsavik.lovers.moudle.myinfo.SettingActivity;
import com.dorsavik.lovers.view.ShareDialog;
import com.dorsavik.stubserver.Servers;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.bean.ShareParams;
import com.talrera.compose.share.WxShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web pages: buy gold, wish tree, agreement and privacy load with the app's headers; the `client` bridge acts and shares. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class WebPagesTest {

    /** Collects the MsgEvents the bridge posts. */
    public static class Events {
        /**
         * The `what` codes in the order they were posted.
         */
        final List<Integer> seen = new ArrayList<>();
        /**
         * Only the payload of the most recent event; earlier ones are overwritten.
         */
        Object last;

        /**
         * EventBus finds this subscriber method by its `onEvent` name and its MsgEvent parameter
         * type.
         */
        public void onEvent(MsgEvent event) {
            seen.add(event.what);
            last = event.obj;
        }
    }

    @Test
    public void pagesLoadWithHeadersAndTheBridgeActs() throws Exception {
        Data[] couple = Accounts.couple();
        // `couple[0]` is the signed-in user; `couple[1]` is the partner that play messages are
        // addressed to.
        HomeActivity home = HomeStart.home(couple[0]);

        home.findViewById(R.id.cl_gold).performClick();
        assertEquals(AppConfig.H5BuyGold, page(next(home, WebViewActivity.class)).getLastLoadedUrl());
        home.findViewById(R.id.iv_small_wold).performClick();
        // Lets the work queued by the previous click run before the wish tree view is clicked.
        Ui.idle(1200);
        home.findViewById(R.id.iv_wish_tree).performClick();
        assertEquals(Servers.start() + "h5/wishTree", page(next(home, WebViewActivity.class)).getLastLoadedUrl());

        home.findViewById(R.id.iv_my).performClick();
        SettingActivity settings = next(next(home, MyInfoActivity.class), SettingActivity.class, R.id.cl_setting);
        settings.findViewById(R.id.cl_privacy_policy).performClick();
        assertEquals(AppConfig.H5_USER_PRIVACY_POLICY, page(next(settings, WebViewActivity.class)).getLastLoadedUrl());
        settings.findViewById(R.id.cl_user_agreement).performClick();
        WebViewActivity agreement = next(settings, WebViewActivity.class);
        ShadowWebView web = page(agreement);
        assertEquals(AppConfig.USERAGREEMENT_URL, web.getLastLoadedUrl());
        Map<String, String> h = web.getLastAdditionalHttpHeaders();
        assertEquals("android", h.get("os"));
        assertEquals(App.curVersion, h.get("version"));
        assertEquals("", h.get("imei"));
        assertEquals(couple[0].sid, h.get("sessionId"));
        assertEquals(AppConfig.H5_PAY_URL, h.get("Referer"));
        assertEquals(couple[0].userId, h.get("username"));
        // The random key sent with each request has six characters, and it is fed into the
        // signature below.
        assertEquals(6, h.get("key").length());
        // The sign is built in two steps: first an MD5 of timestamp + userId + the app constant,
        // then an MD5 of that hex digest with the `key` header appended.
        assertEquals(md5(md5(h.get("timestamp") + couple[0].userId + "SIGN_KEY_PLACEHOLDER") + h.get("key")), h.get("sign"));

        WebViewFragment.AndroidJavaScript client = (WebViewFragment.AndroidJavaScript) web.getJavascriptInterface("client");
        Events events = new Events();
        EventBus.getDefault().register(events);
        client.refreshCoin();
        client.flushShopCar();
        client.refreshDollList();
        client.sendPlayMsg("{\"title\":\"真心话\",\"desc\":\"你赢了\",\"mediaURL\":\"\",\"playId\":7,"
                + "\"playType\":3,\"isGameResult\":\"1\"}");
        // Four bridge calls produce four codes, in the same order as the calls.
        assertEquals(List.of(2005, 2006, 1015, 2018), events.seen);
        IMCommand.ChatMessage play = (IMCommand.ChatMessage) events.last;
        assertEquals(IMCommand.MsgType.PLAY_MSG, play.getMsgType());
        assertEquals("真心话\n你赢了", play.getContent());
        assertEquals(7, play.getPlayId());
        // The play message goes to the partner, whose string id is parsed to the long receiver
        // field.
        assertEquals(Long.parseLong(couple[1].userId), play.getReceiver());
        // For a page of the app's own host, `getSign` appends "&key=" and the constant to the
        // query and returns its MD5.
        assertEquals(md5("a=1&key=SIGN_KEY_PLACEHOLDER"), client.getSign("a=1"));
        client.enterUrl();
        // The `javascript:` load from `enterUrl` happens later, so the queue runs before the last
        // loaded URL is read.
        Ui.idle(100);
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith("javascript:app.getUserInfo({")
                && web.getLastLoadedUrl().contains("\"userId\":\"" + couple[0].userId + "\""));
        // a page of another host that starts in the view gets no signature from the app's key
        web.getWebViewClient().onPageStarted(null, "https://elsewhere.test/page", null);
        assertNull(client.getSign("a=1"));
        client.share("{\"title\":\"一起来\",\"content\":\"情侣空间\",\"linkurl\":\"" + AppConfig.H5Download
                + "\",\"sharelist\":[\"weixin\",\"qq\"]}");
        // `share` shows a ShareDialog fragment, which must be attached before it can be looked up.
        Ui.idle(200);
        Ui.fragment(agreement, ShareDialog.class).getView().findViewById(R.id.ll_wx_haoyou).performClick();
        // Clicking the WeChat-friend entry starts WxShareActivity, and the `params` extra carries
        // the title and link from the shared JSON.
        ShareParams shared = (ShareParams) next(agreement, WxShareActivity.class).getIntent().getSerializableExtra("params");
        assertEquals("一起来", shared.getTitle());
        assertEquals(AppConfig.H5Download, shared.getSiteUrl());
        client.goToWebView(AppConfig.H5Vip);
        assertEquals(AppConfig.H5Vip, page(next(agreement, WebViewActivity.class)).getLastLoadedUrl());
        // `closePage` finishes the hosting agreement activity, not the VIP page started just
        // before it.
        client.closePage();
        assertTrue(agreement.isFinishing());
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Polls until the launching activity has a started intent pending; the class name only
        // labels the wait.
        Ui.waitFor(cls.getSimpleName(), 10, () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // `setup()` takes the activity through create, start and resume, so its views and
        // fragments exist when it is returned.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls, int click) {
        from.findViewById(click).performClick();
        return next(from, cls);
    }

    /** The host WebView X5 falls back to, once the fragment has set it up and loaded its page. */
    private static ShadowWebView page(WebViewActivity activity) {
        // Gives the fragment time to create its view and issue its first load.
        Ui.idle(200);
        WebViewFragment fragment = (WebViewFragment) activity.getSupportFragmentManager().findFragmentByTag("web");
        // The fragment is found by its "web" tag, and the wrapper's view is cast to the platform
        // WebView so Robolectric can shadow it.
        return shadowOf((android.webkit.WebView) fragment.webView.getView());
    }

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
        // BigInteger with signum 1 reads the digest as positive, and `%032x` keeps leading zeros;
        // for example, a digest starting with byte 0x0a gives "0a…", not "a…".
        return String.format("%032x", new BigInteger(1, d));
    }
}
