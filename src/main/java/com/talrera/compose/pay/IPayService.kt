/*
 * Contract for payments. createPayService takes two Retrofit instances, and initPay takes a
 * callback and a class name. pay or payV2 starts a payment for an activity, and getPayChannel
 * returns a channel or null.
 */
package com.talrera.compose.pay

import androidx.fragment.app.FragmentActivity
import com.talrera.compose.anotation.Helper
import com.talrera.compose.bean.PayReq
import com.talrera.compose.bean.PayReqV2
import retrofit2.Retrofit

/**
 * 支付服务
 */
@Helper("com.talrera.compose.pay.PayManager")
interface IPayService {
    fun createPayService(payRetrofit: Retrofit?, payWxRetrofit: Retrofit?)

    fun getPayChannel(): PayChannel<*>?

    fun initPay(callback: PayAdapter?, className: String?)

    fun pay(activity: FragmentActivity, payReq: PayReq, callback: PayAdapter?)

    fun payV2(activity: FragmentActivity, payReq: PayReqV2, callback: PayAdapter?)
}
