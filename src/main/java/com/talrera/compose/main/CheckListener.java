/*
 * Callback that receives the device identifier and continues the flow.
 */
package com.talrera.compose.main;

/**
 * 登录前取设备标识的结果
 */
public interface CheckListener {
    void doNext(String imei);
}
