// Stand-in for the ChinaPay mobile payment plugin (com.chinapay.mobilepayment, vendor jar, not served here):
// the plugin's global state, reset once the app has handled a result.
package com.chinapay.mobilepayment.global;

import com.chinapay.mobilepayment.utils.Utils;

public final class CPGlobalInfo {

    private CPGlobalInfo() {
    }

    public static void init() {
        Utils.resultInfo = null;
    }
}
