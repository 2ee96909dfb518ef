/*
 * Shows a seven-day sign-in grid and a banner carousel, and loads both from the server when
 * initData runs. Tapping a day that can be signed either sends the sign request at once or, for a
 * doubled day, first fetches ad ids, starts loading a reward video and asks in a dialog whether to
 * watch it. Watching until the reward arrives, or declining, both end in reqSign. reqSign uses the
 * requesting flag to drop overlapping calls and reloads the list after a success. AdLoadListener
 * holds at most one loaded ad, and showAd uses it up.
 */
package com.dorsavik.lovers.moudle.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.ToastUtil
import com.dorsavik.lovers.R
import com.dorsavik.lovers.adpter.BaseViewHolder
import com.dorsavik.lovers.adpter.Gdm
import com.dorsavik.lovers.adpter.RecyclerAdapter
import com.dorsavik.lovers.base.App
import com.dorsavik.lovers.base.BaseKtActivity
import com.dorsavik.lovers.base.CompatDialogK
import com.dorsavik.lovers.bean.AdIdInfo
import com.dorsavik.lovers.bean.SignRewardInfo
import com.dorsavik.lovers.bean.WrapBanner
import com.dorsavik.lovers.bean.WrapSignInfo
import com.dorsavik.lovers.databinding.AcSignBinding
import com.dorsavik.lovers.moudle.main.shop.LookAdTipDialog
import com.dorsavik.lovers.view.ShapeText
import de.greenrobot.event.EventBus
import java.lang.ref.WeakReference

class SignActivity : BaseKtActivity<AcSignBinding>() {
  /**
   * Assigned in initData before loadSignList runs, and the list callback writes to it, so the list
   * must not load before initData.
   */
  private lateinit var signAdapter: RecyclerAdapter<WrapSignInfo.SignInfo>

  private var adNative: TTAdNative? = null
  /**
   * Replaced on every loadRewardAd, so showRewardAd only sees the ad from the latest request.
   */
  private var adLoadListener: AdLoadListener? = null

  private fun loadBanner() {
    App.retrofit.create(DollService::class.java).reqBanner(3)
      .enqueue(object : Tcallback<BaseEntity<WrapBanner>>() {
        override fun onCallback(result: BaseEntity<WrapBanner>?, code: Int) {
          // Only a positive code is handled; with null data accepted, the result?.data check ends
          // the callback when data is missing.
          if (code > 0) {
            val banner = result?.data ?: return
            // viewBinding is nullable here, so a missing binding ends the callback before any view
            // is touched.
            val binding = viewBinding ?: return
            // A null or empty list hides the whole banner container instead of showing an empty
            // carousel.
            if (banner.list.isNullOrEmpty()) {
              hideView(binding.clBanner)
              return
            }
            showView(binding.clBanner)
            binding.banner.adapter = MyBannerAdapter(this@SignActivity, R.layout.item_my_banner)
            binding.bannerIndicator.setIndicatorDrawable(
              R.drawable.shape_banner_normal,
              R.drawable.shape_banner_select
            )
            binding.bannerIndicator.setIndicatorSize(
              resources.getDimensionPixelSize(R.dimen.s5),
              resources.getDimensionPixelSize(R.dimen.s2),
              resources.getDimensionPixelSize(R.dimen.s8),
              resources.getDimensionPixelSize(R.dimen.s2)
            )
            binding.bannerIndicator.setIndicatorGap(resources.getDimensionPixelSize(R.dimen.s2))
            // Forwards page scroll and selection to the separate indicator view so its dots follow
            // the banner.
            binding.banner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
              override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
              ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                binding.bannerIndicator.onPageScrolled(
                  position,
                  positionOffset,
                  positionOffsetPixels
                )
              }

              override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.bannerIndicator.onPageSelected(position)
              }
            })
            // With one item the indicator is hidden, for example a list of size 1 gives GONE; two
            // or more items attach the indicator view.
            if (banner.list.size <= 1) {
              binding.banner.setIndicatorVisibility(View.GONE)
            } else {
              binding.banner.setIndicatorView(binding.bannerIndicator)
            }
            // create is called last, after the adapter, indicator and page callback are set up.
            binding.banner.create(banner.list)
            binding.banner.setAutoPlay(true)
            binding.banner.adapter
          }
        }

      }.acceptNullData(true))
  }

  override fun initData() {
    super.initData()
    val binding = viewBinding
    val layoutManager = GridLayoutManager(this, 3)
    // Three columns: positions 0 to 5 take one span each and form two rows of three, while
    // position 6 (the seventh day) and any later item span the full row.
    layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
      override fun getSpanSize(position: Int): Int {
        if (position < 6) {
          return 1
        }
        return 3
      }
    }
    binding.recycle.layoutManager = layoutManager
    val hSpace = resources.getDimensionPixelSize(R.dimen.s24)
    val vSpace = resources.getDimensionPixelSize(R.dimen.s12)
    val vSpace1 = resources.getDimensionPixelSize(R.dimen.s15)
    val gridSpacingDecoration =
      Gdm(hSpace, 0, vSpace, vSpace, 0)
    binding.recycle.addItemDecoration(gridSpacingDecoration)
    val data = arrayListOf<WrapSignInfo.SignInfo>()
    signAdapter = object :
      RecyclerAdapter<WrapSignInfo.SignInfo>(this, R.layout.item_sign, data) {

      override fun convert(
        holder: BaseViewHolder,
        item: WrapSignInfo.SignInfo
      ) {
        // layoutPosition indexes dayNames and dayIcons, which have seven entries each, so the list
        // must hold at most seven days.
        val pos = holder.layoutPosition
        val name = dayNames[pos]
        holder.setText(R.id.tv_date, "第${name}天")
        holder.setImageResource(R.id.iv_bi_icon, dayIcons[pos])
        holder.setText(R.id.tv_add_yinbi, "+${item.signAward}")
        val tvSign = holder.getView<View>(R.id.tv_sign)
        // State 1 shows the signed label in grey, 2 shows the sign label in a light color, and 3
        // hides the label; day seven's background is shared by states 1 and 3. Any other value
        // sets neither background nor label.
        if (item.signState == 1) {
          if (pos < 6) {
            holder.setImageResource(R.id.iv_bg, R.drawable.qd_bj1)
          } else {
            holder.setImageResource(R.id.iv_bg, R.drawable.qd_bj4)
          }
          (tvSign as ShapeText).visibility = View.VISIBLE
          tvSign.text = "已签到"
          this@SignActivity.activity?.resources?.let {
            tvSign.setColor(it.getColor(R.color.c_E8E8E8))
          }
        } else if (item.signState == 2) {
          if (pos < 6) {
            holder.setImageResource(R.id.iv_bg, R.drawable.qd_bj2)
          } else {
            holder.setImageResource(R.id.iv_bg, R.drawable.qd_bj5)
          }
          (tvSign as ShapeText).visibility = View.VISIBLE
          tvSign.text = "签到"
          this@SignActivity.activity?.resources?.let {
            tvSign.setColor(it.getColor(R.color.c_B0F5FF))
          }
        } else if (item.signState == 3) {
          if (pos < 6) {
            holder.setImageResource(R.id.iv_bg, R.drawable.qd_bj3)
          } else {
            holder.setImageResource(R.id.iv_bg, R.drawable.qd_bj4)
          }
          (tvSign as ShapeText).visibility = View.GONE
        }
        // Taps do nothing unless the day is in state 2; a doubled day (isDouble == 1) goes through
        // the ad path, and any other day signs directly.
        holder.setOnItemClickListener {
          if (item.signState != 2) {
            return@setOnItemClickListener
          }
          if (item.isDouble == 1) {
            getAdIds()
          } else {
            reqSign()
          }
        }
      }

      // viewType is the layout id returned by getItemViewType, so it can be inflated directly.
      override fun onCreateItemViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return BaseViewHolder(context, layoutInflater.inflate(viewType, parent, false))
      }

      override fun getItemViewType(position: Int): Int {
        // The seventh day (position 6) uses its own layout.
        if (position == 6) {
          return R.layout.item_sign_7
        }
        return R.layout.item_sign
      }

    }
    binding.recycle.adapter = signAdapter
    // Both requests are sent without waiting for each other, so their responses can arrive in
    // either order.
    loadSignList()
    loadBanner()
  }

  private fun loadSignList() {
    App.retrofit.create(DollService::class.java).reqSignList()
      .enqueue(object : Tcallback<BaseEntity<WrapSignInfo>>() {
        override fun onCallback(result: BaseEntity<WrapSignInfo>?, code: Int) {
          if (code > 0) {
            val data = result?.data ?: return
            // An empty list leaves the current rows in place rather than clearing them.
            if (data.signVos.isNotEmpty()) {
              signAdapter.setNewData(data.signVos)
            }
          }
        }
      }.acceptNullData(true))
  }

  private fun initAdNative(info: AdIdInfo) {
    val ttAdManager = TTAdManagerHolder.get()
    // A new ad loader is created each time ad ids arrive.
    adNative = ttAdManager.createAdNative(applicationContext)
    loadRewardAd(info)
  }

  private fun loadRewardAd(info: AdIdInfo) {
    //step5:创建广告请求参数AdSlot
    val adSlot = AdSlot.Builder() //广告位id
      .setCodeId(info.slotCode)
      .setAdLoadType(TTAdLoadType.LOAD)
      .setMediaExtra(info.adsUnique)
      .build()
    //step6:请求广告
    adLoadListener = AdLoadListener(this)
    // Loading runs in the background; the ad reaches AdLoadListener through onRewardVideoAdLoad or
    // onRewardVideoCached.
    adNative!!.loadRewardVideoAd(adSlot, adLoadListener)
  }

  fun showRewardAd() {
    // With no listener yet, meaning no ad ids have arrived, nothing happens; a listener with no ad
    // shows a toast instead.
    adLoadListener?.showAd(TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test") ?: return
  }

  fun reqSign() {
    // While a request is in flight, this flag makes later calls return here without sending one.
    if (requesting) return
    requesting = true
    App.retrofit.create(DollService::class.java).sign()
      .enqueue(object : Tcallback<BaseEntity<SignRewardInfo>>() {
        override fun onCallback(result: BaseEntity<SignRewardInfo>?, code: Int) {
          requesting = false
          if (code > 0) {
            // After a success it posts event 2005 on the default EventBus, shows the reward in a
            // toast and reloads the list so the tapped day shows its new state.
            EventBus.getDefault().post(MsgEvent.obtain(2005))
            ToastUtil.show("奖励${result?.data?.reward}领取成功")
            loadSignList()
          }
        }
      }.acceptNullData(true))
  }

  fun getAdIds() {
    App.retrofit.create(DollService::class.java).getAdIds("signin")
      .enqueue(object : Tcallback<BaseEntity<AdIdInfo>>() {
        override fun onCallback(result: BaseEntity<AdIdInfo>?, code: Int) {
          if (code > 0) {
            // Ad loading starts before the dialog appears, so pressing OK too early reaches showAd
            // with no ad; null data skips loading, but the dialog is still shown.
            result?.data?.let {
              initAdNative(it)
            }
            val tipDialog = LookAdTipDialog.newInstance()
            tipDialog.setOnclickListener(object : CompatDialogK.OnclickListener {
              override fun onClick(data: Any, code: CompatDialogK.ChooseCode) {
                // OK plays the ad, and the sign is then sent from onRewardArrived; any other
                // choice signs without the ad.
                if (code == CompatDialogK.ChooseCode.OK) {
                  showRewardAd()
                } else {
                  reqSign()
                }
              }

            })
            tipDialog.showAllowingLoss(supportFragmentManager, "")
          }
        }
      }.acceptNullData(true))
  }

  companion object {
    @JvmStatic
    fun start(context: Context) {
      context.startActivity(
        Intent(
          context,
          SignActivity::class.java
        )
      )
    }
  }

  private var requesting = false

  /**
   * Day labels, indexed by item position 0 to 6.
   */
  private val dayNames = arrayOf("一", "二", "三", "四", "五", "六", "七")
  /**
   * Per-day icons indexed by position; days four to six share one icon.
   */
  private val dayIcons = arrayOf(
    R.drawable.yinbi_01,
    R.drawable.yinbi_02,
    R.drawable.yinbi_03,
    R.drawable.yinbi_04,
    R.drawable.yinbi_04,
    R.drawable.yinbi_04,
    R.drawable.yinbi_05
  )

  inner class AdLoadListener(private val activity: Activity) : TTAdNative.RewardVideoAdListener {
    private var ttRewardVideoAd: TTRewardVideoAd? = null

    fun handleAd(ad: TTRewardVideoAd?) {
      // Only the first ad is kept: load and cached callbacks both call this, so a second call for
      // the same load is ignored while an ad is held.
      if (ttRewardVideoAd != null) return
      ttRewardVideoAd = ad
      // The interaction listener is what turns a finished reward video into a sign request.
      ttRewardVideoAd!!.setRewardAdInteractionListener(AdLifeListener(activity))
    }

    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
      LogUtil.d("Callback --> onFullScreenVideoAdLoad")
      handleAd(ad)
    }

    // The overload without an ad argument does nothing; the overload that carries the ad handles
    // caching.
    override fun onRewardVideoCached() {

    }

    override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
      LogUtil.d("Callback --> onFullScreenVideoCached")
      handleAd(ad)
    }

    override fun onError(code: Int, message: String) {
      LogUtil.d("Callback --> onError: $code, $message")
      ToastUtil.show(message)
    }

    fun showAd(ritScenes: TTAdConstant.RitScenes?, scenes: String?) {
      if (ttRewardVideoAd == null) {
        ToastUtil.show("当前广告未加载好，请先点击加载广告")
        return
      }
      //展示广告，并传入广告展示的场景
      ttRewardVideoAd!!.showRewardVideoAd(activity, ritScenes, scenes)
      // Cleared after showing so each loaded ad plays once, and another show needs another load.
      ttRewardVideoAd = null
    }
  }

  inner class AdLifeListener(context: Context) : TTRewardVideoAd.RewardAdInteractionListener {
    private val mContext: WeakReference<Context>

    init {
      mContext = WeakReference(context)
    }

    override fun onAdShow() {
      LogUtil.d("AdLifeListener -->onAdShow")
    }

    override fun onAdVideoBarClick() {
      LogUtil.d("AdLifeListener -->onAdVideoBarClick")
    }

    override fun onAdClose() {
      LogUtil.d("AdLifeListener -->onAdClose")
    }

    override fun onVideoComplete() {
      LogUtil.d("AdLifeListener -->onVideoComplete")
    }

    override fun onVideoError() {

    }

    override fun onSkippedVideo() {
      LogUtil.d("AdLifeListener -->onSkippedVideo")
    }

    override fun onRewardVerify(
      rewardVerify: Boolean,
      rewardAmount: Int,
      rewardName: String?,
      errorCode: Int,
      errorMsg: String?
    ) {
    }

    /**
     * Calls reqSign without checking isRewardValid; if a sign request is already in flight, the
     * requesting flag drops this call.
     */
    override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
      reqSign()
    }

  }
}
