/*
 * Checks that a VIP order started from a masked quiz answer changes nothing until the backend
 * marks it paid. The quiz is set up through raw JSON POSTs in post: couple[0] asks and couple[1]
 * answers B. The app then starts as couple[0] through WelcomeActivity, and open and partnerAnswer
 * reach the answer row. The test checks the dialog's items and prices and makes a WeChat order
 * that stays unpaid. Only StubServer.markOrderPaid turns the masked text into the answer and
 * vipLevel into 1.
 */
package com.dorsavik.lovers.moudle.vip;

import android.content.Intent;
import android.widget.TextView;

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

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Buying VIP from a masked answer: the items, an order left unpaid; once the order is paid, VIP shows the answers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class BuyVipTest {

    @Test
    public void orderStaysUnpaidUntilPaidThenAnswersShow() throws Exception {
        Data[] couple = Accounts.couple();
        String soulId = post(couple[0], "business/askSoul/submitAsk", "{\"destUser\":\"" + couple[1].userId
                + "\",\"askItems\":[{\"askContent\":\"我最爱吃什么？\",\"optionA\":\"火锅\",\"optionB\":\"烧烤\",\"srcAnswer\":\"A\"}]}")
                .get("soulId").getAsString();
        // couple[1] answers B, the value the answers page must show once VIP is active.
        post(couple[1], "business/askSoul/giveAnswer", "{\"soulId\":\"" + soulId + "\",\"askItems\":[{\"askId\":1,\"answer\":\"B\"}]}");
        Accounts.storeForNextStart(couple[0]);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Starting through WelcomeActivity logs in the stored account. The wait ends once it
        // launches its next activity, before any page that reads App.myAccount opens.
        Ui.waitFor("Home", 10, () -> shadowOf(welcome).peekNextStartedActivity() != null);

        OurAnswerActivity answers = open(soulId);
        // Without VIP, the partner's answer is replaced by this prompt, and tapping it opens the
        // VIP dialog.
        assertEquals("开通会员即可查看", partnerAnswer(answers).getText().toString());
        partnerAnswer(answers).performClick();
        Ui.idle(200);
        OpenedVipDialog vip = Ui.fragment(answers, OpenedVipDialog.class);
        RecyclerView items = vip.getView().findViewById(R.id.rv_data);
        // Needs all three items bound and at least two rows laid out, since the second child is
        // tapped below.
        Ui.waitFor("the VIP items", 10, () -> items.getAdapter().getItemCount() == 3 && items.getChildCount() > 1);
        TextView price = vip.getViewBinding().tvPrice;
        assertEquals("1个月", ((TextView) items.getChildAt(0).findViewById(R.id.tv_vip_name)).getText().toString());
        // The first item is selected at the start, giving 18.00. Tapping the second switches the
        // price to 48.00.
        assertEquals("支付：18.00元", price.getText().toString());
        items.getChildAt(1).performClick();
        assertEquals("支付：48.00元", price.getText().toString());

        // String.valueOf turns a null id into "null", so the comparison also works before any
        // order exists.
        String before = String.valueOf(StubServer.lastOrderId());
        vip.getView().findViewById(R.id.tv_wx).performClick();
        Ui.waitFor("the order", 10, () -> !before.equals(String.valueOf(StubServer.lastOrderId())));
        String order = StubServer.lastOrderId();
        Ui.idle(500);
        JsonObject status = Accounts.call(couple[0].sid, "ecnomy/order/chargeOrderStatus", "orderId", order).getAsJsonObject("data");
        // status 0 is the unpaid state, and the account's vipLevel stays 0 alongside it.
        assertEquals(0, status.get("status").getAsInt());
        assertEquals(0, App.myAccount.data.vipLevel);

        StubServer.markOrderPaid(order);
        // Reopening the page after the order is marked paid is enough to show B and to raise
        // vipLevel to 1.
        OurAnswerActivity again = open(soulId);
        assertEquals("B", partnerAnswer(again).getText().toString());
        assertEquals(1, App.myAccount.data.vipLevel);
    }

    /**
     * Builds the answers page with the soulId extra and waits up to 10 seconds for its first row,
     * since the answers load asynchronously.
     */
    private static OurAnswerActivity open(String soulId) {
        OurAnswerActivity answers = Robolectric.buildActivity(OurAnswerActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), OurAnswerActivity.class).putExtra("soulId", soulId)).setup().get();
        RecyclerView list = answers.findViewById(R.id.rv_question_desc);
        Ui.waitFor("the answers", 10, () -> list.getChildCount() > 0);
        return answers;
    }

    private static TextView partnerAnswer(OurAnswerActivity answers) {
        // getChildAt(0) is the first laid-out row, which here is the only question.
        return ((RecyclerView) answers.findViewById(R.id.rv_question_desc)).getChildAt(0).findViewById(R.id.tv_ta_answer);
    }

    /** A JSON POST on the backend stand-in (the quiz's submit and answer); returns the reply's data. */
    private static JsonObject post(Data as, String path, String json) throws Exception {
        // The sessionId header carries the account. The body is sent as given, so the caller has
        // to build valid JSON.
        Request request = new Request.Builder().url(Servers.start() + path).header("sessionId", as.sid)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Only the reply's data object is returned, and try-with-resources closes the
            // response.
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
    }
}
