/*
 * A pairing screen that shows the user's own match code and lets them copy it, share an invite to
 * weixin, open BindChangeDialog, or bind by typing the partner's code. While it is open, it polls
 * reqMyInfo every 10 seconds through the handler. Polling ends when a pairId comes back or a
 * MsgEvent 2021 arrives. Both paths reach showBindSuccess, which stops polling and shows
 * BindingSuccessDialog; its OK leads to goHome, which persists the bound account and opens
 * HomeActivity. pollStopped and the pending handler messages are shared by the network callbacks,
 * the event handler and onDestroy.
 */
package com.dorsavik.lovers.moudle.login

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.im.IMClient
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.ToastUtil
import com.dorsavik.lovers.R
import com.dorsavik.lovers.base.App
import com.dorsavik.lovers.base.AppConfig
import com.dorsavik.lovers.base.BaseKtActivity
import com.dorsavik.lovers.base.CompatDialogK
import com.dorsavik.lovers.bean.BindIdInfo
import com.dorsavik.lovers.bean.MyInfoBean
import com.dorsavik.lovers.bean.WebShareParam
import com.dorsavik.lovers.bean.WrapBanner
import com.dorsavik.lovers.databinding.AcBindingLoversIdBinding
import com.dorsavik.lovers.moudle.main.DollService
import com.dorsavik.lovers.moudle.main.HomeActivity
import com.dorsavik.lovers.moudle.main.MyBannerAdapter
import com.dorsavik.lovers.util.AppUtils
import com.dorsavik.lovers.util.QuietLoginRunner
import com.dorsavik.lovers.view.ShareDialog
import com.tencent.mmkv.MMKV

class BindingLoversIdActivity : BaseKtActivity<AcBindingLoversIdBinding>() {

    /**
     * This what value marks poll retries only, so removeMessages can cancel exactly those.
     */
    private val retryWhat = 100

    /**
     * Becomes true on a successful pairing or on destroy. A reqMyInfo response that arrives later
     * then neither shows success nor schedules another poll.
     */
    private var pollStopped = false

    /**
     * Built with no Looper, it uses the creating thread's looper, here the main thread. Each retry
     * message runs one reqMyInfo, and that call's callback posts the next message, so only one
     * poll is in flight at a time.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == retryWhat) {
                reqMyInfo()
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, BindingLoversIdActivity::class.java))
        }
    }

    private fun getBanner() {
        App.retrofit.create(DollService::class.java).reqBanner(2)
            .enqueue(object : Tcallback<BaseEntity<WrapBanner>>() {
                override fun onCallback(result: BaseEntity<WrapBanner>?, code: Int) {
                    // A banner list that is null or empty hides clBanner. Any other list sets up
                    // the pager, the indicator drawables and sizes, then auto-play.
                    if (code > 0 && result?.data != null) {
                        binding?.apply {
                            if (result.data.list.isNullOrEmpty()) {
                                hideView(clBanner)
                            } else {
                                showView(clBanner)
                                banner.adapter = MyBannerAdapter(this@BindingLoversIdActivity, R.layout.item_my_banner)
                                bannerIndicator.setIndicatorDrawable(R.drawable.shape_banner_normal, R.drawable.shape_banner_select)
                                bannerIndicator.setIndicatorSize(resources.getDimensionPixelSize(R.dimen.s5),
                                    resources.getDimensionPixelSize(R.dimen.s2), resources.getDimensionPixelSize(
                                        R.dimen.s8), resources.getDimensionPixelSize(R.dimen.s2))
                                bannerIndicator.setIndicatorGap(resources.getDimensionPixelSize(R.dimen.s2))
                                // Forwards the ViewPager2 scroll offsets and selection to
                                // bannerIndicator, so the dots follow the page being swiped.
                                banner.registerOnPageChangeCallback(object :
                                    ViewPager2.OnPageChangeCallback() {
                                    override fun onPageScrolled(
                                        position: Int,
                                        positionOffset: Float,
                                        positionOffsetPixels: Int
                                    ) {
                                        super.onPageScrolled(
                                            position,
                                            positionOffset,
                                            positionOffsetPixels
                                        )
                                        bannerIndicator.onPageScrolled(
                                            position,
                                            positionOffset,
                                            positionOffsetPixels
                                        )
                                    }

                                    override fun onPageSelected(position: Int) {
                                        super.onPageSelected(position)
                                        bannerIndicator.onPageSelected(position)
                                    }
                                })
                                // The empty case is already handled above, so this only hides the
                                // indicator for a single banner. Two or more banners attach
                                // bannerIndicator.
                                if (result.data.list.size <= 1) banner.setIndicatorVisibility(View.GONE) else banner.setIndicatorView(bannerIndicator)
                                banner.create(result.data.list)
                                banner.setAutoPlay(true)
                                banner.adapter
                            }
                        }
                    }
                }
            }.acceptNullData(true))
    }


    /**
     * One poll step. A failed call (code <= 0) or an empty pairId schedules the next call 10000 ms
     * later. A non-empty pairId ends the loop through showBindSuccess.
     */
    private fun reqMyInfo() {
        App.retrofit.create(DollService::class.java).reqMyInfo().enqueue(object :
            Tcallback<BaseEntity<MyInfoBean>>() {
            override fun onCallback(result: BaseEntity<MyInfoBean>?, code: Int) {
                // The response can land after a success or after onDestroy. Returning here keeps
                // the loop from starting again.
                if (pollStopped) return
                if (code > 0) {
                    if (!TextUtils.isEmpty(result?.data?.pairId)) {
                        showBindSuccess(result?.data?.pairId)
                        return
                    }
                }
                //无绑定，轮询
                handler.sendEmptyMessageDelayed(retryWhat, 10000)
            }
        }.acceptNullData(true))
    }

    private fun goHome() {
        val gson = Gson()
        // Sets haveBindPair to 1 and writes the whole App.myAccount as JSON under
        // save_my_account_data, so the bound state, including the pairId set earlier, survives a
        // restart.
        App.myAccount.data.haveBindPair = 1
        MMKV.defaultMMKV().encode("save_my_account_data", gson.toJson(App.myAccount))
        HomeActivity.newInstance(this, true)
        this.finish()
    }

    /**
     * Can be reached from both the poll and the 2021 event. It sets the flag and drops queued
     * retries before showing the dialog, so no further poll fires. The pairId is kept only in
     * memory here; goHome saves it when OK is tapped.
     */
    private fun showBindSuccess(pairId: String?) {
        pollStopped = true
        handler.removeMessages(retryWhat)
        App.myAccount.data.pairId = pairId
        BindingSuccessDialog
            .newInstance()
            .setOnclickListener(object : CompatDialogK.OnclickListener {
                override fun onClick(data: Any, code: CompatDialogK.ChooseCode) {
                    goHome()
                }
            }).showAllowingLoss(supportFragmentManager, null)
    }

    private fun copyMatchCode(view: View) {
        AppUtils.copyToClipboard(this, App.myAccount.data.matchCode)
        ToastUtil.show("复制成功")
    }

    private fun showChangeDialog(view: View) {
        BindChangeDialog
            .newInstance().showAllowingLoss(supportFragmentManager, null)
    }

    /**
     * Empty input shows a toast and sends no request. On success the returned pairId is stored and
     * the user goes home directly, without the success dialog. A failed response changes nothing
     * on this screen.
     */
    private fun bindLover(binding: AcBindingLoversIdBinding, view: View) {
        val matchCode = binding.etTaId?.text?.toString()
        if (TextUtils.isEmpty((matchCode))) {
            ToastUtil.show("请输入对方配对码")
            return
        }
        App.retrofit.create(DollService::class.java).bindLoverID(matchCode)
            .enqueue(object : Tcallback<BaseEntity<BindIdInfo>>() {
                override fun onCallback(result: BaseEntity<BindIdInfo>?, code: Int) {
                    if (code > 0) {
                        App.myAccount.data.pairId = result?.data?.pairId
                        goHome()
                    }
                }
            }.acceptNullData(true))

    }

    private fun shareInvite(view: View) {
        this.share()
    }

    /**
     * Reconnects IM when it is not connected, wires the four buttons, loads the banner and starts
     * the first poll immediately.
     */
    override fun initData() {
        super.initData()
        binding?.apply {
            tvMyId.text = "我的配对码：" + App.myAccount.data.matchCode
            if (!IMClient.getIns().isIMConnected) {
                ComposeManager.restartIM(QuietLoginRunner.lock)
            }
            tvCopy.setOnClickListener {
                copyMatchCode(it)
            }
            ivChange.setOnClickListener {
                showChangeDialog(it)
            }
            tvBind.setOnClickListener {
                bindLover(this, it)
            }
            tvWxInvite.setOnClickListener {
                shareInvite(it)
            }
            getBanner()
            reqMyInfo()
            // When onceFlag equals DismissLover, a RemoveRelationNotifyDialog is shown on entry.
            if (App.myAccount.data.onceFlag == "DismissLover") {
                RemoveRelationNotifyDialog
                    .newInstance().showAllowingLoss(supportFragmentManager, null)
            }
        }
    }

    /**
     * Clears every pending handler message and sets pollStopped, so callbacks that finish after
     * the activity is gone schedule nothing new.
     */
    override fun onDestroy() {
        super.onDestroy()
        pollStopped = true
        handler?.removeCallbacksAndMessages(null)

    }

    /**
     * For what 2021, obj is cast to String? and treated as the pair id, taking the same success
     * path as polling. 2023 closes the screen, and other values are ignored.
     */
    fun onEventMainThread(msgEvent: MsgEvent) {
        when (msgEvent.what) {
            2021 -> showBindSuccess(msgEvent.obj as String?)
            2023 -> {
                finish()
            }
        }
    }

    fun share() {
        val webShareParam = WebShareParam()

        webShareParam.setTitle("想和你好好恋爱，想和你永远在一起")
        webShareParam.setContent("亲爱的，我想更加懂你，让我们的爱情更加甜美，我们一起使用《彼心》APP吧，这里的世界只属于你和我")
        // INVITE_WX_URL is formatted with matchCode first and avatar second. In the TEST
        // environment, &debug=eruda is appended to the link.
        var linkUrl = String.format(
            AppConfig.INVITE_WX_URL,
            App.myAccount.data.matchCode,
            App.myAccount.data.avatar
        )
        if (AppConfig.environment == AppConfig.Environment.TEST) {
            linkUrl += "&debug=eruda"
        }
        webShareParam.setLinkurl(linkUrl)
        // Only weixin is offered as a target, and the launcher icon is decoded as the share
        // thumbnail.
        webShareParam.setSharelist(arrayListOf<String>("weixin"))
        val shareDialog = ShareDialog
            .newInstance(this, webShareParam)
        val thumb = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
        shareDialog.setCustomIcon(thumb)
        shareDialog.showAllowingLoss(supportFragmentManager, null)
    }
}
