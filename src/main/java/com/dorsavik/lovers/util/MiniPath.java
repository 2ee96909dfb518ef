/*
 * Holds fixed route strings for navigation. Each one opens the same loading page and differs only
 * in the `path` query value. These are compile-time constants, so callers may have them inlined.
 */
package com.dorsavik.lovers.util;

public class MiniPath {
    public static final String GOTO_GAMERECORD = "pages/loading/index?path=catchlog";
    public static final String GOTO_ORDERLIST = "pages/loading/index?path=orderList";
    public static final String GOTO_MYDOLL = "pages/loading/index?path=dolls";
    public static final String GOTO_TASKCENTER = "pages/loading/index?path=taskCenter";
    public static final String GOTO_COUPON = "pages/loading/index?path=coupon";
    public static final String GOTO_CHARGE = "pages/loading/index?path=recharge";
    public static final String GOTO_MODEL = "pages/loading/index?path=teenMode";
    public static final String GOTO_COMMIT_ORDER = "pages/loading/index?path=subOrder";
    /**
     * This is the only route with a second query parameter, `from=client`, placed after the `path`
     * value.
     */
    public static final String GOTO_ADD_ADDRESS = "pages/loading/index?path=editAddr&from=client";
    public static final String GOTO_REPORT = "pages/loading/index?path=complaint";
    public static final String GOTO_APPEAL = "pages/loading/index?path=feedback";
}
