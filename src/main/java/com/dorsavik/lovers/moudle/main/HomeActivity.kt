/*
 * Hosts the main screen, which swaps two reused fragments in one container, toggles the bottom tab
 * widgets and runs the post-login setup. initData reads the launch extras, builds the views and
 * the dialog manager, and then takes one of three paths. Guest mode only posts the sticky login
 * event. A launch from the welcome screen goes through reLogin and then initAfterLogin. Any other
 * launch calls initAfterLogin directly. That setup fans out into network requests that fill
 * App.myAccount, the companion myInfo, the MMKV caches and the views, while EventBus events and
 * battery broadcasts drive the shop panel, the badges, the coin refresh and the throttled state
 * reports.
 */
package com.dorsavik.lovers.moudle.main

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.room.Room
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.talrera.chandaobug.floats.ChandaoBugManager
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.im.IMClient
import com.talrera.compose.im.IgnorFirstConnect
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.AppExecutors
import com.talrera.compose.util.LogUtil
import com.dorsavik.lovers.R
import com.dorsavik.lovers.base.App
import com.dorsavik.lovers.base.AppConfig
import com.dorsavik.lovers.base.BaseKtActivity
import com.dorsavik.lovers.bean.Account
import com.dorsavik.lovers.bean.BigEmojiEntity
import com.dorsavik.lovers.bean.Data
import com.dorsavik.lovers.bean.LoginBean
import com.dorsavik.lovers.bean.MyCoinInfo
import com.dorsavik.lovers.bean.MyInfoBean
import com.dorsavik.lovers.bean.WrapBanner
import com.dorsavik.lovers.bean.address.RegionWrap
import com.dorsavik.lovers.bean.msg.SystemMessage
import com.dorsavik.lovers.dao.MyRoomDataBase
import com.dorsavik.lovers.databinding.AcHomeBinding
import com.dorsavik.lovers.moudle.address.AddressContext
import com.dorsavik.lovers.moudle.chat.ChatActivity
import com.dorsavik.lovers.moudle.chat.ChatMessageListener
import com.dorsavik.lovers.moudle.chat.SystemMessageActivity
import com.dorsavik.lovers.moudle.login.GuestHelper
import com.dorsavik.lovers.moudle.main.shop.DressUpDialog
import com.dorsavik.lovers.moudle.main.shop.MainShopDialog
import com.dorsavik.lovers.moudle.myinfo.MyInfoActivity
import com.dorsavik.lovers.moudle.timeCapsule.dialog.ArbitraryGateDialog
import com.dorsavik.lovers.moudle.timeCapsule.dialog.TimeCapsuleDialog
import com.dorsavik.lovers.service.LogService
import com.dorsavik.lovers.util.AppUtils
import com.dorsavik.lovers.util.MyConstants
import com.dorsavik.lovers.util.QuietLoginRunner
import com.dorsavik.lovers.util.roomData
import com.dorsavik.lovers.view.MessageDialog
import com.tencent.mmkv.MMKV
import de.greenrobot.event.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeActivity : BaseKtActivity<AcHomeBinding>(), IgnorFirstConnect, View.OnClickListener {

    /**
     * Set from the "from_welcome_activity" extra in initData. When true, and the user is not a
     * guest, login is redone through reLogin before the post-login setup runs.
     */
    private var fromWelcome: Boolean = false

    /**
     * Read from the "from_bindding_id" extra. initViews uses it to choose which fragment is shown
     * first.
     */
    var isFromBinding: Boolean = false

    /**
     * Created in initData after initViews and before the login path runs. resumeDialogs depends on
     * it existing, because its null-safe calls do nothing while it is null.
     */
    var homeDailogManager: HomeDialogManager? = null

    /**
     * The same instance is put back into R.id.fragment on every switch, and reqMyInfo pushes
     * avatars into it.
     */
    var smallWorldFragment: SmallWorldFragment? = null

    /**
     * Created once in initViews and reused for every switch to our home. reqMyInfo writes the
     * together-days value and the avatars into it.
     */
    var ourHomeFragment: OurHomeFragment? = null

    /**
     * Created on event 2031 and placed in R.id.shop_fragment. Events 2032 and 2034 remove it from
     * the fragment manager, but this reference is kept.
     */
    var shopFragment: MainShopDialog? = null

    /**
     * Held so that startHandAnimation can cancel the running set before it starts a new one, which
     * keeps two infinite animations from driving ivHand at once.
     */
    private var handAnimatorSet: AnimatorSet? = null

    /**
     * Moves ivHand diagonally by passing the same offset array to both translationX and
     * translationY. Over each 2 s cycle the hand nudges up and left twice and then returns to
     * rest, and it repeats forever because both child animators are set to INFINITE.
     */
    private fun startHandAnimation() {
        handAnimatorSet?.cancel()
        handAnimatorSet = null

        handAnimatorSet = AnimatorSet()

        // For example, if dip2px(-5f) gives -15 on a dense screen, the keyframes are 0, -15, 0,
        // -15 and 0 pixels.
        val value = floatArrayOf(0f, App.dip2px(-5f).toFloat(), App.dip2px(0f).toFloat(), App.dip2px(-5f).toFloat(), App.dip2px(0f).toFloat())
        val objectAnimator = ObjectAnimator.ofFloat(viewBinding?.ivHand, "translationX", *value)
        val objectAnimator2 = ObjectAnimator.ofFloat(viewBinding?.ivHand, "translationY", *value)
        objectAnimator.repeatCount = ObjectAnimator.INFINITE
        objectAnimator2.repeatCount = ObjectAnimator.INFINITE

        handAnimatorSet?.interpolator = LinearInterpolator()
        handAnimatorSet?.duration = 2000L
        handAnimatorSet?.playTogether(objectAnimator, objectAnimator2)
        handAnimatorSet?.start()
    }

    /**
     * Updated only when a report succeeds. The starting value of 0 lets the first qualifying
     * report go out at once.
     */
    private var lastReportTime = 0L

    /**
     * Holds 100 until the first battery broadcast arrives. Event 1016 reuses whatever value was
     * stored last.
     */
    private var batteryLevel = 100

    /**
     * The minimum gap between two successful reports: 55 seconds.
     */
    private val reportIntervalMillis: Long = 55000L

    /**
     * ACTION_BATTERY_CHANGED is a sticky broadcast, so registering the receiver delivers the
     * current state right away. With level 42 and scale 50 the level becomes 84. Every broadcast
     * tries to send a report, but reportLineState throttles the calls.
     */
    private val batteryReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val level = intent.getIntExtra("level", 0)
            val scale = intent.getIntExtra("scale", 100)
            batteryLevel = (level.toFloat() / scale * 100).toInt()

            val networkState = AppUtils.getNetworkState()
            reportLineState(networkState, batteryLevel.toString())
        }
    }

    companion object {

        /**
         * Shared across the process. initAfterLogin sets it to true only after the DismissLover
         * check passes, and onDestroy sets it back to false.
         */
        var isLoginSuccess = false

        @JvmStatic
        var myInfo: MyInfoBean? = null

        @JvmStatic
        fun newInstance(context: Context, isFrom: Boolean) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra("from_bindding_id", isFrom)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startFromWel(context: Context) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra("from_welcome_activity", true)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startJumpWhere(context: Context, where: String) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra("where", where)
            context.startActivity(intent)
        }
    }

    /**
     * Disconnects IM and holds the QuietLoginRunner lock while the login request is in flight. On
     * success it stores the account both in App.myAccount and as Gson JSON in MMKV, then runs
     * initAfterLogin. On failure the account and the setup are left untouched.
     */
    private fun reLogin() {
        IMClient.getIns().disconnect()
        QuietLoginRunner.lock.locking = true

        val entity = LoginBean()
        api.login(entity.toMap())
                .enqueue(object : Tcallback<BaseEntity<Data>>() {
                    override fun onCallback(result: BaseEntity<Data>?, code: Int) {
                        if (code > 0 && result?.data != null) {
                            //保存账户信息
                            val account = Account()
                            account.data = result.data
                            App.myAccount = account


                            //保存数据到SP
                            val gson = Gson()
                            val accountJson = gson.toJson(App.myAccount)
                            val mmkv = MMKV.defaultMMKV()
                            mmkv.encode("save_my_account_data", accountJson)
                            initAfterLogin()
                        }
                        // Runs after both outcomes, so the lock is released whether or not the
                        // login succeeded.
                        QuietLoginRunner.lock.locking = false
                    }
                });
    }

    /**
     * Runs the ordered post-login setup. The early return for "DismissLover" skips everything
     * below it. Listener registration, the sticky event and the database must be in place before
     * the requests that follow rely on the account being ready.
     */
    private fun initAfterLogin() {

        // Posted before the DismissLover check, so event 2023 goes out even when the setup stops
        // there.
        EventBus.getDefault().post(MsgEvent.obtain(2023))

        if (TextUtils.equals(App.myAccount.data.onceFlag, "DismissLover")) {
            App.myAccount.data.onceFlag = "DismissLover"
            AppUtils.handRemoveRealtion(this)
            return
        }

        isLoginSuccess = true

        //重新注册
        ChatMessageListener.register()
        // The version and download source are stamped onto the account before the log upload.
        App.myAccount.data.version = App.curVersion
        App.myAccount.data.downFrom = App.downLoadUrl
        LogService.uploadLog(this)

        // Sticky, so subscribers that register later still receive the login event.
        postStickyEvent()

        App.myAccount?.data?.let {
            AppConfig.initDataBase(App.myAccount.data.userId)
            ComposeManager.injectBuglyInfo(MyConstants.IMEI, App.myAccount.data.userId)
            // Any database opened for a previous session is closed first. A new one is then built
            // per user, so userId 123 opens "userDatabase_123.db" with the 1→2 migration.
            if (roomData != null) {
                roomData?.close()
                roomData = null
            }

            if (roomData == null) {
                roomData = Room.databaseBuilder(this, MyRoomDataBase::class.java
                        , "userDatabase_${App.myAccount.data.userId}.db")
                        .addMigrations(MyRoomDataBase.migrationCharMessage1_2)
                        .build()
            }

        }

        App.mContext.requestSensitiveWorld()

        // IM is restarted only when it is not connected, and the lock is passed so the restart can
        // coordinate with quiet login.
        if (!IMClient.getIns().isIMConnected) {
            ComposeManager.restartIM(QuietLoginRunner.lock)
        }

        // The pending push URL is opened once and then cleared, so a later call to initAfterLogin
        // does not open it again.
        if (!TextUtils.isEmpty(MyConstants.Push_Jump_Url)) {
            AppUtils.jumpUrl(this, MyConstants.Push_Jump_Url)
            MyConstants.Push_Jump_Url = null;
        }

        //弹窗
        resumeDialogs()

        doNothing()

        loadFloatAds()

        reqMyInfo()
        handleAddress()

        requestEmojiPack()

        // Shows the gold and silver already held in the account. requestMyCoin refreshes these
        // values when event 2005 arrives.
        updateCoinText()
    }

    /**
     * Runs the app cleanup and then kills this process, so no code after killProcess executes.
     */
    private fun exitApp(view: View) {
        App.cleanBeforeKick()
        android.os.Process.killProcess(android.os.Process.myPid())
    }

    /**
     * The delayed half of the one-second click debounce set up in onClick.
     */
    private fun enableView(view: View) {
        view.isEnabled = true
    }

    private fun reportLineState(state: String, battery: String) {
        //间隔55秒以上且IM已连接才上报
        if (System.currentTimeMillis() - lastReportTime > reportIntervalMillis && IMClient.getIns().isIMConnected) {
            App.retrofit.create(DollService::class.java)
                    .reportPartnerState(state, battery)
                    .enqueue(object : Tcallback<BaseEntity<*>>() {
                        override fun onCallback(result: BaseEntity<*>?, code: Int) {
                            if (code > 0) {
                                LogUtil.dx("home:上报状态成功，网络：$state, 电量：$battery")
                                lastReportTime = System.currentTimeMillis()
                            }
                        }

                    }.acceptNullData(true))
        }
    }

    /**
     * Refetches the emoji pack when the server's emojiVersion differs from the cached version or
     * the cached data is empty. For example, cached 3 against account 4 triggers a fetch. The new
     * version is saved only with successful data, so a failed request is retried on the next
     * login.
     */
    private fun requestEmojiPack() {
        //当前版本
        val version = MMKV.defaultMMKV().getInt("save_big_emoji_version", 0)
        //表情包版本号不一致，去请求最新的
        if (App.myAccount.data.emojiVersion != version || TextUtils.isEmpty(MMKV.defaultMMKV().getString("save_big_emoji_data", ""))) {
            App.retrofit.create(DollService::class.java)
                    .emojiPack()
                    .enqueue(object : Tcallback<BaseEntity<MutableList<BigEmojiEntity>>>() {
                        override fun onCallback(result: BaseEntity<MutableList<BigEmojiEntity>>?, code: Int) {
                            if (code > 0 && result?.data != null) {
                                MMKV.defaultMMKV().putInt("save_big_emoji_version", App.myAccount.data.emojiVersion)
                                MMKV.defaultMMKV().putString("save_big_emoji_data", JSON.toJSONString(result.data))
                            }
                        }

                    }.acceptNullData(true))
        }
    }

    private fun postStickyEvent() {
        EventBus.getDefault().postSticky(MsgEvent.obtain(MyConstants.EVENT_LOGIN))
    }

    /**
     * Reads the values from App.myAccount, which requestMyCoin updates before it calls this
     * method.
     */
    private fun updateCoinText() {
        viewBinding?.tvGoldNum?.text = App.myAccount.data.gold.toString()
        viewBinding?.tvSilverNum?.text = App.myAccount.data.silver.toString()
    }

    private fun requestMyCoin() {
        App.retrofit.create(DollService::class.java)
                .getMyCoin()
                .enqueue(object : Tcallback<BaseEntity<MyCoinInfo>>() {

                    // When code > 0 but data is null, null is written into both coin fields before
                    // the text is refreshed.
                    override fun onCallback(result: BaseEntity<MyCoinInfo>?, code: Int) {
                        if (code > 0) {
                            App.myAccount.data.gold = result?.data?.gold
                            App.myAccount.data.silver = result?.data?.silver
                            updateCoinText()
                        }
                    }

                }.acceptNullData(true))
    }

    private fun loadDefaultAddress() {
        AddressContext.getDetaulAddress();
    }

    /**
     * On success the floating ad view is shown with the list, or hidden when the list is null or
     * empty. A failing code, a null result or null data leaves the view as it was.
     */
    private fun loadFloatAds() {
        App.retrofit.create(DollService::class.java)
                .reqFloatList()
                .enqueue(object : Tcallback<BaseEntity<WrapBanner>>() {

                    override fun onCallback(result: BaseEntity<WrapBanner>?, code: Int) {
                        if (code <= 0) return

                        if (result == null) {
                            return
                        }
                        val data = result.data ?: return

                        viewBinding?.let {
                            if (data.list.isNullOrEmpty()) {
                                hideView(it.dav)
                            } else {
                                showView(it.dav)
                                it.dav.load(data.list)
                            }
                        }
                    }
                }.acceptNullData(true))
    }

    /**
     * Runs on the disk executor. A missing cache makes fromJson return null, and the resulting
     * exception falls back to the default address in the same way an empty region list does.
     */
    private fun loadCachedRegion() {
        try {
            val wrap = Gson().fromJson(MMKV.defaultMMKV().decodeString("citys"), RegionWrap::class.java)
            if (AppUtils.isListEmpty(wrap.data.region)) {
                loadDefaultAddress()
            } else {
                AddressContext.setProvinces(wrap.data.region)
            }
        } catch (e: Exception) {
            loadDefaultAddress()
        }
    }

    /**
     * Clears the manager's stop flag and asks it for the next dialog. It relies on initData having
     * created the manager.
     */
    private fun resumeDialogs() {
        homeDailogManager?.setIsStop(false)
        homeDailogManager?.runNext()
    }

    /**
     * Registers this activity as the click listener for every button, creates the two fragments
     * and commits the first one synchronously. commitNowAllowingStateLoss tolerates being called
     * after the state has been saved.
     */
    private fun initViews() {
        viewBinding.let {
            it.ivTimeCapsule.setOnClickListener(this)
            it.ivMy.setOnClickListener(this)
            it.ivArbitraryGate.setOnClickListener(this)
            it.ivWhisper.setOnClickListener(this)
            it.ivShop.setOnClickListener(this)
            it.clMsg.setOnClickListener(this)
            it.clGuidle.setOnClickListener(this)
            it.ivSign.setOnClickListener(this)
            it.clGold.setOnClickListener(this)
            it.ivSmallWold.setOnClickListener(this)
            it.ivOurHome.setOnClickListener(this)
        }
        smallWorldFragment = SmallWorldFragment.newInstance()
        ourHomeFragment = OurHomeFragment.newInstance()
        if (isFromBinding) {
            //如果绑定成功，默认显示小世界界面
            setArbitraryView(false)
            supportFragmentManager.beginTransaction().replace(R.id.fragment, smallWorldFragment!!).commitNowAllowingStateLoss()
        } else {
            //正常流程，先显示我们的小家页面
            setArbitraryView(true)
            supportFragmentManager.beginTransaction().replace(R.id.fragment, ourHomeFragment!!).commitNowAllowingStateLoss()
        }
    }

    /**
     * Shows the unread system-message badge from MMKV, capped for display. A count of 150 shows
     * "99+", 7 shows "7", and 0 or a missing key hides the badge.
     */
    fun handSysMsgNum() {
        val count = MMKV.defaultMMKV().decodeInt("system_unread_num")
        if (count > 0) {
            showView(viewBinding?.tvDot)

            if (count > 99) {
                viewBinding?.tvDot?.text = "99+"
            } else {
                viewBinding?.tvDot?.text = count.toString()
            }

        } else {
            hideView(viewBinding?.tvDot)
        }
    }

    /**
     * Uses the cached region list when the stored region_version is non-empty and equals the
     * account's regionVersion, and otherwise fetches the list. A null body or a network failure
     * loads the default address. A response code other than 200 does nothing. A non-empty region
     * list is applied and cached together with its version, so a later launch can skip the
     * request.
     */
    fun handleAddress() {
        val cachedVersion = MMKV.defaultMMKV().decodeString("region_version")
        if (!TextUtils.isEmpty(cachedVersion) && TextUtils.equals(App.myAccount.data.regionVersion, cachedVersion)) {
            AppExecutors.diskIO().execute { loadCachedRegion() }
        } else {
            App.retrofit.create(DollService::class.java).region().enqueue(
                    object : Callback<RegionWrap> {
                        override fun onFailure(call: Call<RegionWrap>, t: Throwable) {
                            loadDefaultAddress()
                            println("throw:${t.message}")
                        }

                        override fun onResponse(call: Call<RegionWrap>, response: Response<RegionWrap>) {
                            if (response.body() == null) {
                                loadDefaultAddress()
                                return
                            }
                            val wrap = response.body()!!
                            if (wrap.code == 200) {
                                AppExecutors.diskIO().execute {
                                    if (AppUtils.isListEmpty(wrap.data.region)) {
                                        loadDefaultAddress()
                                    } else {
                                        AddressContext.setProvinces(wrap.data.region)
                                        MMKV.defaultMMKV().encode("citys", Gson().toJson(wrap))
                                        MMKV.defaultMMKV().encode("region_version", wrap.data.version)
                                    }
                                }
                            }
                        }
                    }
            )
        }
    }

    /**
     * 处理我们小家页面底部部分，展示签到升价，底部钱袋
     */
    fun handleBottomLayout() {
        // Toggles based on the current visibility of clBottomTab. Event 2031 opens the shop and
        // hides the bar, and events 2032 and 2034 close it and show the bar again, so the two
        // kinds of event must arrive in pairs to stay in step.
        viewBinding?.let {
            if (it.clBottomTab.visibility == View.VISIBLE) {
                hideView(it.clBottomTab, it.clMsg, it.dav, it.ivSign, it.clGold, it.clSilver, it.ivShop)
                ourHomeFragment?.showOrHideInfo(false)
            } else {
                showView(it.clBottomTab, it.clMsg, it.dav, it.ivSign, it.clGold, it.clSilver, it.ivShop)
                ourHomeFragment?.showOrHideInfo(true)
            }
        }
    }

    /**
     * initViews and the dialog manager must exist before the login path runs, because
     * initAfterLogin reaches both the fragments, through reqMyInfo, and the manager, through
     * resumeDialogs. The battery receiver is registered on every path.
     */
    override fun initData() {
        super.initData()
        isFromBinding = intent.getBooleanExtra("from_bindding_id", false)
        fromWelcome = intent.getBooleanExtra("from_welcome_activity", false)

        initViews()
        homeDailogManager = HomeDialogManager(this)

        // Guest mode skips login and only posts the sticky login event.
        if (GuestHelper.isGuestMode()) {
            postStickyEvent()
        } else {
            if (fromWelcome) {
                reLogin()
            } else {
                initAfterLogin()
            }
        }
        val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        registerReceiver(batteryReceiver, intentFilter)
    }

    /**
     * Does not call super, so Back only opens the confirm dialog. The negative button, "溜了溜了",
     * kills the process through exitApp.
     */
    override fun onBackPressed() {
        MessageDialog.newClean()
                .setMsg("最好玩最潮流的，都在这里！\n你确定要离开吗？")
                .setButton("溜了溜了", "再玩一会")
                .setNegativeListener { view -> exitApp(view) }
                .showAllowingLoss(supportFragmentManager, null)
    }

    override fun onClick(v: View?) {
        // Disables the tapped view for one second to block double taps. enableView turns it back
        // on.
        v?.isEnabled = false
        v?.postDelayed({ enableView(v) }, 1000L)
        if (v == viewBinding.clGold) {
            WebViewActivity.toWebView(this, AppConfig.H5BuyGold)
        } else if (v == viewBinding.ivSign) {
            SignActivity.start(this)
        } else if (v == viewBinding.clGuidle) {
            hideView(viewBinding.clGuidle)
        } else if (v == viewBinding.clMsg) {
            SystemMessageActivity.start(this)
        } else if (v == viewBinding.ivMy) {
            MyInfoActivity.start(this)
        } else if (v == viewBinding.ivShop) {
            // Asks our home for its elements before the dress-up dialog opens.
            ourHomeFragment?.requestElement()
            DressUpDialog.newInstance().showAllowingLoss(supportFragmentManager, "")
        } else if (v == viewBinding.ivSmallWold) {
            smallWorldFragment?.let {
                (activity as HomeActivity).setArbitraryView(false)
                supportFragmentManager.beginTransaction().replace(R.id.fragment, it).commitNowAllowingStateLoss()
            }
        } else if (v == viewBinding.ivOurHome) {
            ourHomeFragment?.let {
                (activity as HomeActivity).setArbitraryView(true)
                supportFragmentManager.beginTransaction().replace(R.id.fragment, it).commitNowAllowingStateLoss()
            }
        } else if (v == viewBinding.ivWhisper) {
            // myInfo is filled only by reqMyInfo, so a tap before that request finishes only
            // writes a log line.
            if (myInfo != null) {
                ChatActivity.start(this, myInfo!!)
            } else {
                LogUtil.dx("首页点击，未获取到对方信息，可能存在未登录情况，不支持调转")
            }

        } else if (v == viewBinding.ivArbitraryGate) {
            ArbitraryGateDialog.newInstance().showAllowingLoss(supportFragmentManager, "")
        } else if (v == viewBinding.ivTimeCapsule) {
            TimeCapsuleDialog.newInstance().showAllowingLoss(supportFragmentManager, "")
        }
    }

    private fun doNothing() {}

    /**
     * Undoes the login setup: it resets the login flag, closes the user database and unregisters
     * the chat listener that initAfterLogin registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        isLoginSuccess = false
        roomData?.let {
            it.close()
        }
        //取消注册
        ChatMessageListener.unregister()
    }

    /**
     * 接收系统消息
     */
    fun onEventMainThread(msg: SystemMessage?) {
        // The badge is refreshed only when the message belongs to the current user.
        if (msg == null) return

        if (TextUtils.equals(msg.userId, Account.curUid())) {
            //是我，去读取未读系统消息
            handSysMsgNum()
        }
    }

    /**
     * "worldlet" switches to the small world fragment and "ourHome" switches to our home. Any
     * other value, or no value, leaves the screen unchanged. Both branches rely on initViews
     * having created the fragments.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val where = intent.getStringExtra("where")
        if (TextUtils.equals("worldlet", where)) {
            setArbitraryView(false)
            supportFragmentManager.beginTransaction().replace(R.id.fragment, smallWorldFragment!!).commitNowAllowingStateLoss()
        } else if (TextUtils.equals("ourHome", where)) {
            setArbitraryView(true)
            supportFragmentManager.beginTransaction().replace(R.id.fragment, ourHomeFragment!!).commitNowAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the badge count each time the screen comes back to the foreground.
        handSysMsgNum()
    }

    override fun onStart() {
        super.onStart()
        ChandaoBugManager.startService()
    }

    /**
     * On success it stores the result in the companion myInfo, then pushes the together-days value
     * and the avatars into both fragments. A failure keeps the previous myInfo.
     */
    fun reqMyInfo() {
        App.retrofit.create(DollService::class.java).reqMyInfo().enqueue(
                object : Tcallback<BaseEntity<MyInfoBean>>() {

                    override fun onCallback(result: BaseEntity<MyInfoBean>?, code: Int) {
                        if (code > 0 && result != null) {
                            val data = result.data
                            if (data != null) {
                                myInfo = result.data
                                ourHomeFragment?.setDate(myInfo?.togetherDays)
                                ourHomeFragment?.setAvarar(myInfo?.gfAvatar, myInfo?.bfAvatar)
                                smallWorldFragment?.setAvarar(myInfo?.gfAvatar, myInfo?.bfAvatar)
                            }
                        }
                    }

                }.acceptNullData(true))

    }

    /**
     * 设置底部tab 任意门和小世界按钮显示
     */
    fun setArbitraryView(isShow: Boolean) {
        // clBottomTab, clMsg and dav are always made visible here, which also undoes the hidden
        // state left by handleBottomLayout. With true, our home mode, ivOurHome is hidden and
        // ivSmallWold is shown.
        viewBinding?.let {
            showView(it.clBottomTab, it.clMsg, it.dav)
            if (isShow) {
                hideView(it.ivOurHome)
                showView(it.ivSmallWold, it.ivArbitraryGate, it.ivShop)
            } else {
                showView(it.ivOurHome, it.ivArbitraryGate, it.ivShop)
                hideView(it.ivSmallWold, it.ivShop)
            }
        }
    }

    fun showGuidle() {
        // Shows the guide overlay and starts the looping hand animation. Tapping clGuidle hides
        // the overlay again.
        showView(viewBinding?.clGuidle)
        startHandAnimation()
    }

    fun onEventMainThread(event: MsgEvent) {
        // Event 2020 expects an Int in obj, and a value above 0 shows the unread dot. Both this
        // branch and the next one return early.
        if (event.what == 2020) {
            //接收系统消息状态
            val isUnread = event.obj as Int

            if (isUnread > 0) {
                showView(viewBinding?.tvUnreadMsgDot)
            } else {
                hideView(viewBinding?.tvUnreadMsgDot)
            }
            return
        }

        // Event 1016 triggers a report only when obj prints as "true", using the last stored
        // battery level.
        if (event.what == 1016) {
            if (TextUtils.equals(event.obj.toString(), "true")) {
                val networkState = AppUtils.getNetworkState()
                reportLineState(networkState, batteryLevel.toString())
            }
            return
        }

        // Event 2031 passes its Int obj to MainShopDialog.newInstance, mounts the dialog in the
        // shop container and then toggles the bottom layout. Events 2032 and 2034 remove it and
        // toggle the layout back.
        if (event.what == 2031) {
            shopFragment = MainShopDialog.newInstance(event.obj as Int)
            supportFragmentManager.beginTransaction().replace(R.id.shop_fragment, shopFragment!!).commitNowAllowingStateLoss()
            handleBottomLayout()
        } else if (event.what == 2034 || event.what == 2032) {
            LogUtil.d("--RESET---homea-")
            shopFragment?.let { supportFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss() }
            handleBottomLayout()
        } else if (event.what == 2005) {
            requestMyCoin()
        }
    }
}
