// Stand-in for the ChinaPay mobile payment plugin (com.chinapay.mobilepayment, vendor jar, not served here):
// the payment screen, started with extras "orderInfo" and "mode". No bank or UnionPay service can be
// reached here, so it records the order as not paid and closes at once.
package com.chinapay.mobilepayment.activity;

import android.app.Activity;
import android.os.Bundle;

import com.chinapay.mobilepayment.utils.Utils;

public class MainActivity extends Activity {

    public static final String RESP_NOT_PAID = "9999";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String orderInfo = getIntent().getStringExtra("orderInfo");
        Utils.resultInfo = new Utils.ResultInfo(RESP_NOT_PAID, "未完成支付", orderInfo);
        finish();
    }
}
