/*
 * Runs an in-app purchase. pay() stores the request, callback and activity in shared singleton
 * fields, registers for EventBus and asks the server to create an order. The order response picks
 * Alipay, WeChat app pay or a WeChat mini program launch by the payFrom string. Alipay results
 * return through the main-looper handler, and WeChat results return through onEventMainThread.
 * When payReq.isCheckOrderAfterPay is set, a reported success starts checkOrder, which polls the
 * order status every 3 s until status is 1 or queryNumber runs out, then reports through
 * callAdapter.onPayDone.
 */
package com.dorsavik.lovers.moudle.vip.payUtils

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.alipay.sdk.app.PayTask
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.PayConfigInfo
import com.talrera.compose.bean.PayReq
import com.talrera.compose.bean.PayResult
import com.talrera.compose.bean.QueryOrderResp
import com.talrera.compose.bean.ShareConfig
import com.talrera.compose.bean.WxPayResp
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.Tcallback
import com.talrera.compose.pay.PayAdapter
import com.talrera.compose.util.AppExecutors
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.ToastUtil
import com.dorsavik.lovers.base.App
import com.dorsavik.lovers.bean.OrderEntity
import com.dorsavik.lovers.bean.OrderStatusEntity
import com.dorsavik.lovers.moudle.main.DollService
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram

import de.greenrobot.event.EventBus

import java.math.BigDecimal

/**
 * All fields are process-wide, so each pay() call replaces the callback, request, activity and
 * retry counter left by the previous one.
 */
object PayHelper {
    /**
     * The two message codes handled by handler: an Alipay result map, and a delayed order-status
     * re-query.
     */
    const val SDK_PAY_FLAG = 1002
    const val QUERY_ORDER_CODE = 1003

    /**
     * Set by goToAliPay and goToWxPay before the payment starts; it stays unchanged on the mini
     * program path.
     */
    var orderId = ""
    var callAdapter: PayAdapter? = null
    /**
     * Assigned only in pay(); reading it earlier, as the handler and onEventMainThread do, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var payReq: PayReq     // 内部需要使用的类变量
    /**
     * Kept so startAlipayPay can build PayTask from a background thread.
     */
    var act: FragmentActivity? = null
    /**
     * Reset to 5 in pay(); calculateQuery decrements before testing, so 5 becomes 4, 3, 2 and 1,
     * each rescheduling, and 0 gives up: at most 4 re-queries after the first check.
     */
    var queryNumber = 5 // 查询次数
    @SuppressLint("HandlerLeak")
    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // The unchecked cast relies on startAlipayPay putting the payV2 result map in
                    // obj.
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    val resultInfo = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals("9000", resultInfo)) {
                        if (payReq.isCheckOrderAfterPay) {
                            checkOrder(orderId)
                        } else {
                            callAdapter?.onPayDone(true, orderId, null)
                        }

                        if (payReq.showSuccessTips) {
                            ToastUtil.show("支付成功")
                        }

                    } else {
                        // On failure the orderId is also passed in extra.
                        callAdapter?.onPayDone(false, orderId, QueryOrderResp().apply { extra = orderId })  // 支付失败
                    }
                }
                QUERY_ORDER_CODE -> {
                    // obj carries the orderId that calculateQuery captured when scheduling.
                    val id = msg.obj.toString()
                    checkOrder(id)
                }
            }
        }
    }

    /**
     * payV2 blocks until the Alipay UI returns, so this is only called from the diskIO executor.
     */
    private fun startAlipayPay(data: OrderEntity) {
        // 创建PayTask对象
        val alipay = PayTask(act)
        // 调用付款方法
        val result = alipay.payV2(data.sign, true)
        // The result is handed to handler to get back to the main thread.
        val msg = Message()
        msg.what = SDK_PAY_FLAG
        msg.obj = result
        handler.sendMessage(msg)
    }

    // 计算查询次数
    fun calculateQuery(msg: String) {
        // Each non-final status or an empty data response consumes one attempt.
        queryNumber--
        if (queryNumber > 0) {
            val msg = Message()
            msg.what = QUERY_ORDER_CODE
            msg.obj = orderId
            // The retry fires after a 3000 ms delay; checkOrder removes any still-pending retry
            // first.
            handler.sendMessageDelayed(msg, 3000)
        } else {
            // When attempts run out, the orderId is empty and extra carries the last reason.
            callAdapter?.onPayDone(false, "", QueryOrderResp().apply { this.extra = "查询订单失败。msg=${msg}" })
        }
    }

    //支付后轮询查询订单状态
    fun checkOrder(orderId: String) {
        // Clears a scheduled re-query so a direct call and a delayed one do not both hit the
        // server.
        handler.removeMessages(QUERY_ORDER_CODE)
        App.retrofit.create(DollService::class.java).orderStatus(orderId)
            .enqueue(object : Tcallback<BaseEntity<OrderStatusEntity?>?>() {
                override fun onCallback(result: BaseEntity<OrderStatusEntity?>?, code: Int) {
                    // For a non-positive code, nothing is reported and no retry is scheduled.
                    if (code > 0) {
                        val dat = result?.data
                        if (dat != null) {
                            val status = dat.status
                            // 判断支付状态
                            if (status == 1) {
                                // Reports the orderId returned by the server, not the stored
                                // field.
                                callAdapter?.onPayDone(true, dat.orderId, null)
                            } else {
                                calculateQuery("查询订单状态：status=${status}")
                            }
                        } else {
                            calculateQuery("查询订单失败。data=null")
                        }
                    }
                }
            }.acceptNullData(true))
    }

    //创建订单
    fun createOrder(chargeId:String, payFrom:String, rmb: BigDecimal){
        App.retrofit.create(DollService::class.java).createOrder(chargeId, payFrom, rmb)
            .enqueue(object : Tcallback<BaseEntity<OrderEntity?>?>() {
                override fun onCallback(result: BaseEntity<OrderEntity?>?, code: Int) {
                    if (code > 0) {
                        // acceptNullData(true) lets a null body reach here, so it is checked
                        // before the !! below.
                        if (result == null || result.data == null) {
                            callAdapter?.onPayDone(false, "", QueryOrderResp().apply { this.extra = "创建订单失败!!!,data=null" })
                            return
                        }

                        // An unmatched payFrom makes no call and reports nothing.
                        if (TextUtils.equals(payFrom, "weixin")) {
                            goToWxPay(result.data!!)
                        } else if (TextUtils.equals(payFrom, "alipay")) {
                            goToAliPay(result.data!!)
                        } else if (TextUtils.equals(payFrom, "miniapp")) {
                            goToMiniWxProgramPay(result.data!!)
                        }
                    } else {
                        callAdapter?.onPayDone(false, "", QueryOrderResp().apply { this.extra = "创建订单失败!!!,code=${code}" })
                    }
                }
            }.acceptNullData(true))
    }

    // 获取小程序信息
    fun getMiniProgramConfig(data: OrderEntity) {
        // The price is sent as its string form; only failures are reported, and a non-null result
        // produces no callback.
        App.retrofit.create(DollService::class.java).reqWechatConfigV2(data.price.toString()).enqueue(object : Tcallback<BaseEntity<PayConfigInfo>?>() {
            override fun onCallback(t: BaseEntity<PayConfigInfo>?, code: Int) {
                if (code > 0) {
                    if (t?.data == null) {
                        callAdapter?.onPayDone(false, "", QueryOrderResp().apply { this.extra = "获取小程序信息失败!!!,data=null" })
                    }
                } else {
                    callAdapter?.onPayDone(false, "", QueryOrderResp().apply { this.extra = "获取小程序信息失败!!!,code=${code}" })
                }
            }
        }.acceptNullData(true))
    }

    fun goToAliPay(data: OrderEntity) {
        // With no sign, the user only gets a toast and callAdapter is not called.
        if (TextUtils.isEmpty(data.sign)) {
            ToastUtil.show("未返回支付宝签名，配置出错，请联系客服！")
            return
        }
        // Stored before the async call so the handler can report it when the result arrives.
        orderId = data.orderId
            // 必须异步调用
            AppExecutors.diskIO().execute { startAlipayPay(data) }
    }

    fun goToMiniWxProgramPay(data: OrderEntity) {
        // 微信支付
        val req = WXLaunchMiniProgram.Req()
        req.userName = payReq.ios_id // 填小程序原始ID
        // userName is assigned before this check, but the request is dropped when the ID is empty.
        if (payReq.ios_id.isNullOrEmpty()) {
            ToastUtil.show("支付异常：未配置微信小程序")
            return
        }

        // 参数串
        val params = "passLogin=2&userid=${payReq.username}&price=${data.price}&orderid=${data.orderId}"
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        // Query string example: passLogin=2&userid=<username>&price=<price>&orderid=<id>, then
        // &develop=0.
        req.path = "pages/h5PayPassageway/main?" + params + "&develop=0" //拉起
        val ishareManager = ComposeManager.getShareManager()
        val iwxapi = ishareManager.wxApi
        iwxapi?.sendReq(req)
        LogUtil.dx("小程序支付跳转路径:" + req.path)
    }

    fun goToWxPay(data: OrderEntity) {
        //微信支付
        val req = com.tencent.mm.opensdk.modelpay.PayReq()
        val ishareManager = ComposeManager.getShareManager()
        // If the WeChat configuration check fails, nothing is sent or reported and orderId keeps
        // its old value.
        if (ishareManager.checkWxConfig()) {
            val hashMap = ishareManager.shareMap
            // appId comes from the "wx" entry of the share manager's config map.
            val shareConfig = hashMap["wx"] as ShareConfig?
            req.appId = shareConfig?.appId
            req.partnerId = data.partnerId
            //支付单号
            orderId = data.orderId
            req.prepayId = data.prepayId
            req.packageValue = data.packageValue
            req.nonceStr = data.noncestr
            req.timeStamp = data.timestamp
            req.sign = data.sign
            val iwxapi = ishareManager.wxApi
            iwxapi?.sendReq(req)
        }
    }

    /**
     * EventBus calls this on the main thread for a WxPayResp, based on the method name.
     */
    fun onEventMainThread(event: WxPayResp) {
        if (event.success) {
            if (payReq.isCheckOrderAfterPay) {
                checkOrder(orderId)
            } else {
                callAdapter?.onPayDone(event.success, event.orderId, null)
            }
        } else {
            callAdapter?.onPayDone(false, event.orderId, null)
        }

        // Unregisters after the first WeChat result so later events are not handled until pay()
        // registers again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     *  外部调用
     *  支付入口
     *  创建订单
     */
    fun pay(context: FragmentActivity, req: PayReq, call: PayAdapter?) {
        // Guarded because EventBus refuses a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // A new observer is added on every call and unregisters this object when the activity is
        // destroyed.
        context.lifecycle.addObserver(UnregisterObserver(this, req.payType))
        callAdapter = call
        payReq = req
        act = context
        // payType 0 maps to Alipay and every other value maps to WeChat app pay.
        val payFrom1 = if (req.payType == 0) "alipay" else "weixin"
        queryNumber = 5
        val productId = payReq.productId
        val rmb = payReq.rmb
        // rmb goes through a double before becoming a BigDecimal.
        createOrder(productId, payFrom1, BigDecimal.valueOf(rmb.toDouble()))
    }

    /**
     * Holds the subscriber so the activity's ON_DESTROY can unregister it even if no WeChat result
     * ever arrived.
     */
    class UnregisterObserver(var payChannel: PayHelper, var payType: Int) : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {}

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            if (EventBus.getDefault().isRegistered(payChannel)) {
                EventBus.getDefault().unregister(payChannel)
            }
        }
    }
}
