/*
 * Checks that, with neither WeChat nor Alipay installed, both pay buttons in the VIP dialog create
 * an order that stays unpaid. couple[0] sends an unanswered quiz through submitAsk, logs in
 * through WelcomeActivity and opens the answers page. There, tapping the partner's answer shows
 * the dialog. After each button, assertUnpaid takes the newest order from StubServer and checks
 * its status, the account's vipLevel and that the dialog is still open.
 */
package com.dorsavik.lovers.moudle.vip;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsavik.lovers.Accounts;
import com.dorsavik.lovers.R;
import com.dorsavik.lovers.TestApp;
import com.dorsavik.lovers.Ui;
import com.dorsavik.lovers.base.App;
import com.dorsavik.lovers.bean.Data;
import com.dorsavik.lovers.moudle.chat.OurAnswerActivity;
import com.dorsavik.lovers.moudle.login.WelcomeActivity;
import com.dorsavik.lovers.moudle.vip.dialog.OpenedVipDialog;
import com.dorsavik.stubserver.Servers;
import com.dorsavik.stubserver.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Buying VIP on a phone without WeChat or Alipay: each order is made and stays unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class VipPayTest {

    @Test
    public void vipOrderStaysUnpaidWithoutWechatOrAlipay() throws Exception {
        Data[] couple = Accounts.couple();
        String soulId = submitAsk(couple[0], couple[1].userId);
        Accounts.storeForNextStart(couple[0]);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Waits until the welcome page has logged in and launched its next activity.
        Ui.waitFor("Home", 10, () -> shadowOf(welcome).peekNextStartedActivity() != null);

        OurAnswerActivity answers = Robolectric.buildActivity(OurAnswerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OurAnswerActivity.class).putExtra("soulId", soulId)).setup().get();
        RecyclerView list = answers.findViewById(R.id.rv_question_desc);
        Ui.waitFor("the answers", 10, () -> list.getChildCount() > 0);
        // The partner has not answered, yet tapping the answer still opens the VIP dialog.
        list.getChildAt(0).findViewById(R.id.tv_ta_answer).performClick();
        Ui.idle(100);
        OpenedVipDialog vip = Ui.fragment(answers, OpenedVipDialog.class);
        assertNotNull("VIP dialog shown", vip);
        RecyclerView items = vip.getView().findViewById(R.id.rv_data);
        // At least one item row must be laid out before a pay button is tapped.
        Ui.waitFor("the VIP items", 10, () -> items.getChildCount() > 0);

        vip.getView().findViewById(R.id.tv_wx).performClick();
        // The WeChat check fails with this toast, and the order has already been made, as
        // assertUnpaid's non-null order shows.
        Ui.waitFor("the WeChat check", 10, () -> "请先安装微信,若已安装,请升级微信版本到最新版本!".equals(ShadowToast.getTextOfLatestToast()));
        assertUnpaid(couple[0], answers);

        // Alipay's SDK answers without a payment (no Alipay here): reported as not paid, the spinner goes
        String wxOrder = StubServer.lastOrderId();
        vip.getView().findViewById(R.id.tv_ali).performClick();
        // wxOrder was checked as non-null in assertUnpaid, so equals is safe on it. The wait ends
        // once Alipay's order replaces it and the loading spinner is gone, for up to 20 seconds.
        Ui.waitFor("Alipay's answer", 20, () -> !wxOrder.equals(StubServer.lastOrderId()) && !answers.isLoadingProgress());
        assertUnpaid(couple[0], answers);
    }

    private static void assertUnpaid(Data buyer, OurAnswerActivity answers) throws Exception {
        // Always the newest order, so each call checks the one made by the latest button.
        String order = StubServer.lastOrderId();
        assertNotNull(order);
        JsonObject status = Accounts.call(buyer.sid, "ecnomy/order/chargeOrderStatus", "orderId", order).getAsJsonObject("data");
        // status 0 together with vipLevel 0 means no payment was recorded.
        assertEquals(0, status.get("status").getAsInt());
        assertEquals(0, App.myAccount.data.vipLevel);
        assertNotNull("the dialog stays open", Ui.fragment(answers, OpenedVipDialog.class));
    }

    /** A question set the account sends its partner (the ask-soul game's submit), unanswered yet. */
    private static String submitAsk(Data from, String partnerId) throws Exception {
        // One question carrying the asker's answer A. No answer is given, so the partner's side
        // stays empty.
        String json = "{\"destUser\":\"" + partnerId + "\",\"askItems\":[{\"askContent\":\"我最爱吃什么？\","
                + "\"optionA\":\"火锅\",\"optionB\":\"烧烤\",\"srcAnswer\":\"A\"}]}";
        Request request = new Request.Builder().url(Servers.start() + "business/askSoul/submitAsk").header("sessionId", from.sid)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Returns the new soulId from the reply's data, and the response is closed by
            // try-with-resources.
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data").get("soulId").getAsString();
        }
    }
}
