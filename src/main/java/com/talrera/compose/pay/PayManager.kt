/*
 * Routes one payment request to the matching channel object and starts its order creation. initPay
 * and createPayService must both run before pay or payV2, or those methods throw. Each pay call
 * fills the request with the stored develop flags and a username, shows the loading dialog unless
 * payType is 4, and maps payType. It then builds an AliPay, WxPay, HuaweiPay or ChinaPay from a
 * PayService made by the main Retrofit and stores it in channel. Last, it attaches the caller's
 * callback and calls createOrder.
 */
package com.talrera.compose.pay

import androidx.fragment.app.FragmentActivity
import com.talrera.compose.bean.PayReq
import com.talrera.compose.bean.PayReqV2
import retrofit2.Retrofit

/**
 * 支付-管理类-负责创建支付订单
 */
class PayManager : IPayService{

    /**
     * Main Retrofit; every channel gets a PayService created from it, and when it is null that
     * service is null too.
     */
    private var retrofit: Retrofit? = null
    /**
     * Used only by pay(), and only for WeChat H5/mini requests, when it is not equal to retrofit.
     */
    private var wxRetrofit: Retrofit? = null
    /**
     * Set by initPay; pay and payV2 check it before the interrupt hook, while serviceCreated is
     * checked after it.
     */
    private var configured = false
    private var serviceCreated = false //配置检查
    /**
     * Class whose static no-argument methods curUid, payWxType and payWxH5Type are called by
     * reflection with a null receiver. It must be non-null by the time any of these is reached, or
     * the !! throws NullPointerException.
     */
    private var className: String? = null
    private var callback: PayAdapter? = null

    /**
     * Replaced by each pay or payV2 call whose payType matches a branch, and read back through
     * getPayChannel.
     */
    var channel:PayChannel<*>? = null

    /**
     * Copied from the callback in initPay; both stay false when that callback is null.
     */
    private var develop = false
    private var openPost = false

    private fun setCallback(f: PayAdapter?) {
        callback = f
    }


    override fun createPayService(payRetrofit: Retrofit?,payWxRetrofit: Retrofit?) {
        serviceCreated = true
        this.retrofit = payRetrofit
        this.wxRetrofit = payWxRetrofit
    }

    override fun getPayChannel(): PayChannel<*>? {
        return channel
    }

    /**
     * Marks the manager as configured even when callback is null; in that case the interrupt and
     * config hooks are skipped later.
     */
    override fun initPay(callback: PayAdapter?, className: String?) {
        configured = true
        //用户类路径
        this.className = className
        setCallback(callback)
        if(callback != null) {
            develop = callback.isDevelop
            openPost = callback.isOpenPost
        }
    }

    /**
     * 拉起支付
     * @param activity 宿主Activity
     * @param payReq 支付参数
     * @param callback 支付回调
     */
    override fun pay(activity: FragmentActivity,payReq:PayReq, callback: PayAdapter?) {

        // Order matters: a missing initPay throws first, then the initPay callback may veto
        // silently, and only then is a missing createPayService reported.
        if(!configured){
            throw UnsupportedOperationException("你必须先初始化支付配置");
        }
        // Uses the callback stored by initPay, not the parameter; returning true aborts before any
        // dialog or request.
        if (this.callback?.onPayInterrupt() == true) return

        if(!serviceCreated){
            throw UnsupportedOperationException("你必须配置调用的PayService")
        }

        // Flags come from initPay. A username already set is kept; otherwise curUid() supplies it.
        payReq.isDevelop = develop
        payReq.isOpenPost = openPost
        //用户
        payReq.username = payReq.username ?: Class.forName(className!!).getDeclaredMethod("curUid")
                .invoke(null) as String?

        //特殊情况（如：华为直接拉起，不弹窗）
        if (payReq.payType != 4) {
            // Shown for every type except 4, before the order is created; the dialog closes itself
            // on its own timer.
            val fragment = ToastDialogFragment.newInstance()
            fragment.showAllowingLoss(activity.supportFragmentManager, ToastDialogFragment::class.java.simpleName)
        }

        //创建支付服务
        val service = retrofit?.create(PayService::class.java)

        //微信移动端支付
        if (payReq.payType == 1) {
            // The value from payWxType picks the branch below. For example, if it returns 2, the
            // request still goes to WxPay and also counts as H5/mini.
            payReq.payType =
                Class.forName(className!!).getDeclaredMethod("payWxType").invoke(null) as Int
        }
        //判断是否是微信H5的支付
        val isH5WxMini =
            payReq.payType == 2 || payReq.payType == 3 || payReq.isH5WxMini

        //微信h5的支付服务（使用单独的Retrofit）
        val wxPayService = if (isH5WxMini && retrofit != wxRetrofit) {
            // When retrofit equals wxRetrofit, this stays null and WxPay gets only the main
            // service.
            wxRetrofit?.create(
                PayService::class.java
            )
        } else null

        //微信h5支付使用单独的充值类型
        if (isH5WxMini && retrofit != wxRetrofit) {
            // Same condition as above, so chargeType is overridden only when a separate WeChat
            // Retrofit is in use.
            payReq.chargeType =
                Class.forName(className!!).getDeclaredMethod("payWxH5Type").invoke(null) as String?
        }

        when(payReq.payType){
            0->{
                channel = AliPay(activity,service,payReq)
            }
            1,2,3->{
                channel = (WxPay(activity,service,payReq)).apply {
                    wxConfigCallback = this@PayManager.callback
                    this.wxPayService = wxPayService
                }
            }
            // payType is set to 0 before HuaweiPay is built, so HuaweiPay receives a request with
            // payType 0.
            4->{
                //华为支付，支付类型重置为0
                payReq.payType = 0

                channel = HuaweiPay(activity,service,payReq)
            }
            22->{
                channel = ChinaPay(activity,service,payReq)
            }
        }

        // The per-call callback goes to the channel, while the initPay callback serves as the
        // interrupt and config hook.
        channel?.payCallback = callback

        channel?.createOrder()


    }

    /**
     * 拉起支付
     * @param activity 宿主Activity
     * @param payReq 支付参数
     * @param callback 支付回调
     */
    override fun payV2(activity: FragmentActivity,payReq:PayReqV2, callback: PayAdapter?) {
        // Same flow as pay, except that openPost is not copied, no separate WeChat service or
        // chargeType is used, and payType 4 is not reset.
        if(!configured){
            throw UnsupportedOperationException("你必须先初始化支付配置");
        }
        if (this.callback?.onPayInterrupt() == true) return

        if(!serviceCreated){
            throw UnsupportedOperationException("你必须配置调用的PayService")
        }

        payReq.isDevelop = develop

        //用户
        payReq.username = payReq.username ?: Class.forName(className!!).getDeclaredMethod("curUid")
            .invoke(null) as String?

        //特殊情况（如：华为直接拉起，不弹窗）
        if (payReq.payType != 4) {
            val fragment = ToastDialogFragment.newInstance()
            fragment.showAllowingLoss(activity.supportFragmentManager, ToastDialogFragment::class.java.simpleName)
        }

        //创建支付服务
        val service = retrofit?.create(PayService::class.java)

        //微信移动端支付
        if (payReq.payType == 1) {
            payReq.payType =
                Class.forName(className!!).getDeclaredMethod("payWxType").invoke(null) as Int
        }

        when (payReq.payType) {
            0 -> {
                channel = AliPay(activity, service, payReq)
            }
            1, 2, 3 -> {
                channel = (WxPay(activity, service, payReq)).apply {
                    wxConfigCallback = this@PayManager.callback
                }
            }
            4 -> {
                channel = HuaweiPay(activity, service, payReq)
            }
            22->{
                channel = ChinaPay(activity, service, payReq)
            }
        }

        channel?.payCallback = callback

        // Called after the channel is built and before createOrder, so the hook sees payType after
        // the payWxType mapping.
        this.callback?.onPayBeforeParams(payReq)


        channel?.createOrder()

    }


}
