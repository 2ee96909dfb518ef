/*
 * Declares the payment HTTP endpoints as a Retrofit interface. Paths are relative to the base URL
 * of the Retrofit that PayManager uses to create the service. Each method returns an unexecuted
 * Call that the channels run. createOrder and createOrderMini are both overloaded: a GET form with
 * query parameters and a POST form with a JSON body share one path.
 */
package com.talrera.compose.pay

import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.PayConfigInfo
import com.talrera.compose.bean.PrepayResp
import com.talrera.compose.bean.QueryOrderResp
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface PayService {

    /**
     * When called from Kotlin without an argument, the request sends rmb=0.
     */
    @GET("charge/userCharge/wechatConfig")
    fun reqWechatConfigV2(@Query("rmb") rmb: String? = "0"): Call<BaseEntity<PayConfigInfo?>?>

    @GET("userController/getWechatConfig")
    fun reqWechatConfig(): Call<BaseEntity<PayConfigInfo?>?>

    /**
     * The header fixes the content type, so the RequestBody passed in must already hold JSON text.
     */
    @POST("pay/pay/createOrder") //创建订单
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun createOrderV2(@Body body: RequestBody?): Call<BaseEntity<PrepayResp>>

    @POST("pay/createPay") //创建订单
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun createOrder(@Body body: RequestBody?): Call<BaseEntity<PrepayResp>>


    @GET("pay/pay/queryOrder") //查询订单v2
    fun checkOrderV2(@Query("orderId") orderId: String?): Call<BaseEntity<QueryOrderResp>>

    @GET("pay/queryOrder")
    //查询订单
    fun checkOrder(@Query("orderNum") orderNum: String?): Call<BaseEntity<QueryOrderResp>>

    //创建订单
    @GET("pay/createPayOrder")
    fun createOldOrder(@QueryMap map: Map<String, String>?): Call<BaseEntity<PrepayResp>>

    //创建订单
    @GET("pay/createPay")
    fun createOrder(@QueryMap map: Map<String, String>?): Call<BaseEntity<PrepayResp>>

    /**
     * Unlike the other order calls, the mini-order response data is a plain String, not a
     * PrepayResp.
     */
    @GET("pay/index")
    fun createOrderMini(@QueryMap map: Map<String, String>?): Call<BaseEntity<String>?>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("pay/index")
    fun createOrderMini(@Body body: RequestBody?): Call<BaseEntity<String>?>

    /**
     * The response and its data are nullable, so callers must handle a missing body or missing
     * data.
     */
    @GET("pay/queryHoldOrder")
    fun checkHoldOrder(@Query("orderNum") orderNum: String?): Call<BaseEntity<QueryOrderResp?>?>

    //华为预支付
    @GET("huawei/payPreOrder")
    fun createHwOrder(@QueryMap mp: Map<String, String>?): Call<BaseEntity<PrepayResp>>
}
