// Stand-in for the ChinaPay mobile payment plugin (com.chinapay.mobilepayment, vendor jar, not served here):
// the result of the last payment, read when the paying screen resumes, and the app's package name.
package com.chinapay.mobilepayment.utils;

public final class Utils {

    /** Set when the payment screen closes; null while there is no result to handle. */
    public static ResultInfo resultInfo;

    private static String packageName;

    private Utils() {
    }

    public static void setPackageName(String name) {
        packageName = name;
    }

    public static final class ResultInfo {
        /** "0000" means paid. */
        public String respCode;
        public String respMsg;
        public String orderInfo;

        public ResultInfo(String respCode, String respMsg, String orderInfo) {
            this.respCode = respCode;
            this.respMsg = respMsg;
            this.orderInfo = orderInfo;
        }
    }
}
