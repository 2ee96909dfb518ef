/*
 * Base class for payment channels. createOrder sends the order request, and callback checks the
 * response; on code 200 it hands the data to the subclass's pay and reports onCreateOrder. After a
 * client-side success, a subclass may call scheduleOrderCheck, which queries the server on the
 * main thread after 300 ms. Failed queries retry every 1000 ms until five attempts have been made.
 * orderId sits in the companion, so every channel instance shares it; checkOrderId copies it for
 * the query in flight.
 */
package com.talrera.compose.pay

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.gson.Gson
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.bean.PayReq
import com.talrera.compose.bean.PayReqV2
import com.talrera.compose.bean.PrepayResp
import com.talrera.compose.bean.QueryOrderResp
import com.talrera.compose.bean.WxPayResp
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.AppExecutors
import com.talrera.compose.util.LUtils
import com.talrera.compose.util.ToastUtil
import de.greenrobot.event.EventBus
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 支付渠道基类
 */
abstract class PayChannel<T>(
    act: FragmentActivity, service: PayService?, orderReq: PayReq
) {
    companion object {
        /**
         * Shared by all channel instances. pay and the create callback set it; a successful query
         * or a ChinaPay failure clears it.
         */
        var orderId: String? = null

        const val Coin = "0"
        const val Vip = "1"
        const val Express = "2"
        const val HoldMachine = "3"
        const val Mall = "5"
        const val Kill = "6"
        const val PostageExpress = "4"

        const val Wexin = 1
        const val WxMini = 3
        const val WxH5 = 2
        const val ChinaPay = 22
        const val Ali = 0
        const val Huawei = 4
    }

    /**
     * Counts query attempts for the current check. It is reset to 0 on success and when retries
     * are exhausted.
     */
    private var retryCount: Int = 0
    protected var checkOrderId: String? = null
        private set
    protected var extraOrderId: String? = null

    protected val payReq: PayReq = orderReq
    protected val payService: PayService? = service
    protected val activity: FragmentActivity? = act
    var payCallback: PayAdapter? = null
    protected var requestBody: RequestBody? = null
        private set

    init {
        // The observer keeps a reference to this channel and stays registered with the activity's
        // lifecycle until the activity is destroyed.
        act.lifecycle.addObserver(UnregisterObserver(this, orderReq.payType))
    }

    /**
     * 创建订单
     */
    open fun createOrder() {
        if (payReq.isOpenPost) {
            val json = Gson().toJson(LUtils.toMap(payReq))
            // Built only for POST requests; otherwise requestBody keeps any earlier value, or
            // null. Subclasses read it after calling super.
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        }
    }

    /**
     * 支付
     */
    protected abstract fun pay(data: T)

    /**
     * 服务端异步通知(此处是结果查询)
     */
    private fun runOrderCheck(channel: PayChannel<T>) {
        channel.startOrderCheck()
    }

    /**
     * 服务端异步通知(此处是结果查询)
     */
    private fun runOrderCheckAfter(channel: PayChannel<T>) {
        channel.startOrderCheck()
    }

    /**
     * 开始订单查询
     */
    private fun startOrderCheck() {
        // Posts a WxPayResp with code 100 at the start of every attempt, retries included, except
        // for the HoldMachine product type.
        if (payReq.productType != HoldMachine) {
            val event = WxPayResp()
            event.code = 100
            EventBus.getDefault().post(event)
        }

        // Incremented before the query, so the first attempt sees 1. checkOrderId is then taken
        // from the shared orderId.
        retryCount++
        checkOrderId = orderId
        queryOrder()
    }

    /**
     * 关闭dialog
     */
    private fun dismissToastDialog() {
        // Finds the dialog by its class simple name used as the tag, and does nothing if none is
        // showing.
        val fragment = activity!!.supportFragmentManager.findFragmentByTag(ToastDialogFragment::class.java.simpleName)
        if (null != fragment) {
            (fragment as ToastDialogFragment).dismissAllowingStateLoss()
        }
    }

    /**
     * 查询结果
     */
    private fun queryOrder() {
        // V2 requests use the V2 endpoint. With no payService, call is null and no callback fires,
        // so the retry chain ends here.
        val call = when (payReq) {
            is PayReqV2 -> {
                payService?.checkOrderV2(checkOrderId)
            }
            else -> {
                payService?.checkOrder(checkOrderId)
            }
        }

        call?.enqueue(object : Tcallback<BaseEntity<QueryOrderResp>>() {
            override fun onCallback(result: BaseEntity<QueryOrderResp>?, code: Int) {
                // A null result counts as a failed query.
                when {
                    // Success needs a non-null body and a positive transport code; unlike the
                    // create callback, the body's own code is not checked here.
                    result != null && code > 0 -> { // 查询成功
                        showMessage(null)
                        retryCount = 0
                        orderId = null
                        // Reports checkOrderId because orderId was cleared just above.
                        payCallback?.onPayDone(true, checkOrderId, result.data)
                    }
                    else -> {
                        // Worked example: attempts 1 to 4 fail and each reschedules after 1000 ms.
                        // Attempt 5 fails with retryCount 5, so checking stops, the dialog closes
                        // and the counter resets. showToast is true only on that fifth attempt.
                        if (retryCount < 5) { // 查询次数小于5次再继续查询
                            scheduleOrderCheckAfter(1000)
                        } else {
                            showMessage(null)
                            retryCount = 0
                        }
                    }
                }
            }
        }.showToast(retryCount == 5))
    }

    /**
     * 延迟查询
     */
    protected open fun scheduleOrderCheck() {
        val channel = this
        // Posts to the main thread after 300 ms.
        AppExecutors.mainThread().post({ runOrderCheck(channel) }, 300)
    }

    /**
     * 延迟查询（有延迟时间）
     */
    protected open fun scheduleOrderCheckAfter(delay: Long) {
        val channel = this
        AppExecutors.mainThread().post({ runOrderCheckAfter(channel) }, delay)
    }

    /**
     * 显示错误信息
     */
    protected fun showFailure(result: BaseEntity<T>) {
        // When the failed response carries data, it is posted to EventBus wrapped in a MsgEvent
        // with the server code.
        dismissToastDialog()
        ToastUtil.show(result.msg)
        result.data?.let {
            EventBus.getDefault().post(MsgEvent.obtain(result.code, it))
        }
    }

    /**
     * 显示错误信息
     */
    protected fun showMessage(str: String?) {
        dismissToastDialog()
        ToastUtil.show(str)
    }

    /**
     * 创建订单回调
     */
    protected val callback = object : Tcallback<BaseEntity<T>>() {
        // A missing body, a non-positive transport or server code, and any code other than 200 all
        // report onCreateOrder with success false.
        override fun onCallback(result: BaseEntity<T>?, code: Int) {
            when {
                result == null -> {
                    payCallback?.onCreateOrder(payReq, orderId, false)
                    showMessage(null)
                }
                code <= 0 || result.code <= 0 -> {
                    payCallback?.onCreateOrder(payReq, orderId, false)
                    showMessage(result.msg)
                }
                // Only exactly 200 starts payment; for example, a response with code 201 goes to
                // showFailure. pay runs before onCreateOrder, so the orderId set by the subclass
                // is what gets reported.
                result.code == 200 -> {
                    pay(result.data)
                    (result.data as? PrepayResp)?.let {
                        orderId = it.orderId
                    }
                    payCallback?.onCreateOrder(payReq, orderId)
                }
                else -> {
                    payCallback?.onCreateOrder(payReq, orderId, false)
                    showFailure(result)
                }
            }
        }
    }

    /**
     * 检查银联结果
     */
    abstract fun checkChinaPay()

    inner class UnregisterObserver(var payChannel: PayChannel<*>, var payType: Int) : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            // Checks registration first, because EventBus.unregister on an object that is not
            // registered is not a no-op.
            if (EventBus.getDefault().isRegistered(payChannel)) EventBus.getDefault().unregister(payChannel)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            // Only channels constructed with the ChinaPay pay type run the check, and they run it
            // on every resume of the host.
            if (payType == ChinaPay) {
                payChannel.checkChinaPay()
            }
        }
    }
}
