// Stand-in for the UnionPay UPPay SDK (com.unionpay, vendor jar, not served here):
// the controller whose main-thread handler MessageHandler (the SDK's own class, in src/main/java) serves.
// No UnionPay service can be reached here, so nothing is ever paid: it only records the error or
// response the handler passes on and when the wait ends.
package com.unionpay.messaging;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.unionpay.utils.LogUtil;

public final class PayController {

    final Handler handler = new Handler(Looper.getMainLooper(), new MessageHandler(this));

    int errorCode;
    String errorMessage;
    Bundle response;
    boolean waiting = true;

    static void onError(PayController controller, int code, String message) {
        LogUtil.log("uppay", "error " + code + ": " + message);
        controller.errorCode = code;
        controller.errorMessage = message;
    }

    static void handleResponse(PayController controller, Bundle response) {
        controller.response = response;
        controller.waiting = false;
    }

    static void stopWaiting(PayController controller) {
        controller.waiting = false;
    }
}
