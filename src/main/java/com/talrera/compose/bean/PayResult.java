/*
 * Reads resultStatus and memo from the raw result map once, in the constructor, and exposes them
 * read-only; a null map leaves both null.
 */
package com.talrera.compose.bean;

import java.util.Map;

/**
 * 支付宝 PayTask.payV2 的返回结果（resultStatus 9000 为支付成功）
 */
public class PayResult {
    private String resultStatus;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
