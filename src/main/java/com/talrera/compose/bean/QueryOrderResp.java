/*
 * Order query result holding amount, status, remaining time, extra data and coin.
 */
package com.talrera.compose.bean;

public class QueryOrderResp {
    public String amount;
    public int status;
    public int leftTime;
    public String extra;
    public String coin;

    @Override
    public String toString() {
        // Builds a debug string from every field except coin.
        return "QueryOrderResp{" +
                "amount='" + amount + '\'' +
                ", status=" + status +
                ", leftTime=" + leftTime +
                ", extra='" + extra + '\'' +
                '}';
    }
}
