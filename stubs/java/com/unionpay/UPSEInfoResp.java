// Stand-in for the UnionPay UPPay SDK (com.unionpay, vendor jar, not served here):
// the SDK's result messages.
package com.unionpay;

public final class UPSEInfoResp {

    public static final String ERROR_TIMEOUT = "timeout";

    private UPSEInfoResp() {
    }
}
