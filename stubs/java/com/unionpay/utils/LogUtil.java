// Stand-in for the UnionPay UPPay SDK (com.unionpay, vendor jar, not served here):
// the SDK's log, written to the host's log.
package com.unionpay.utils;

import android.util.Log;

public final class LogUtil {

    private LogUtil() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
