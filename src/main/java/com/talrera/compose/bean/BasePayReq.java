package com.talrera.compose.bean;

/**
 * 支付下单请求的基类
 */
public class BasePayReq {
}
