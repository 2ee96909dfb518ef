/*
 * Shows the "my" screen. initData sets up the menu list, the picture chosen earlier and the click
 * targets, then shows any MyInfoBean HomeActivity already holds. Three requests then run in
 * parallel: profile, menu entries and banner. Each success updates its own part of the screen, and
 * the profile reply is also stored back into HomeActivity.myInfo for other screens. A failed
 * request leaves its part as it was.
 */
package com.dorsavik.lovers.moudle.myinfo

import android.content.Context
import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.lovers.R
import com.dorsavik.lovers.adpter.BaseViewHolder
import com.dorsavik.lovers.adpter.RecyclerAdapter
import com.dorsavik.lovers.base.App
import com.dorsavik.lovers.base.BaseKtActivity
import com.dorsavik.lovers.base.CompatDialogK
import com.dorsavik.lovers.bean.Account
import com.dorsavik.lovers.bean.MenuInfo
import com.dorsavik.lovers.bean.MyInfoBean
import com.dorsavik.lovers.bean.WrapBanner
import com.dorsavik.lovers.databinding.AcMyInfoBinding
import com.dorsavik.lovers.moudle.main.DollService
import com.dorsavik.lovers.moudle.main.HomeActivity
import com.dorsavik.lovers.moudle.main.MyBannerAdapter
import com.dorsavik.lovers.util.AppUtils
import com.dorsavik.lovers.util.ImageUtil
import com.tencent.mmkv.MMKV

/**
 * 我的：两人的头像、昵称、在一起天数，想@Ta 的图片，好评、意见反馈、设置、分享，广告入口和 banner
 */
class MyInfoActivity : BaseKtActivity<AcMyInfoBinding>(), View.OnClickListener {

    /**
     * Starts empty; the menu reply replaces its data.
     */
    private lateinit var adAdapter: RecyclerAdapter<MenuInfo>

    override fun initData() {
        super.initData()
        binding.apply {
            tvTitle.text = "我的"
            rvAd.layoutManager = LinearLayoutManager(this@MyInfoActivity)
            adAdapter = object : RecyclerAdapter<MenuInfo>(this@MyInfoActivity, R.layout.item_myinfo_ad, ArrayList()) {
                override fun convert(helper: BaseViewHolder, item: MenuInfo) {
                    helper.setText(R.id.tv_wawa, item.name)
                    helper.setImageUrlQuick(R.id.iv_wawa_icon, item.image)
                    // Each row opens the link of its own item through AppUtils.jumpUrl.
                    helper.setOnItemClickListener { AppUtils.jumpUrl(this@MyInfoActivity, item.link) }
                }
            }
            rvAd.adapter = adAdapter
            showAtPic()
            // All of these go to onClick below, which sorts them by view id.
            arrayOf(clAppraise, clBuildVersion, clSetting, clShare, tvAtName, viewClick, ivArrowAvatar).forEach {
                it.setOnClickListener(this@MyInfoActivity)
            }
        }
        // The info Home already holds is shown at once; the fresh reply replaces it.
        HomeActivity.myInfo?.let { showInfo(it) }
        val service = App.retrofit.create(DollService::class.java)
        service.reqMyInfo().enqueue(object : Tcallback<BaseEntity<MyInfoBean>>() {
            override fun onCallback(result: BaseEntity<MyInfoBean>?, code: Int) {
                // Only a successful reply with data replaces the shown info and the cached copy.
                if (code > 0 && result?.data != null) {
                    // Kept in HomeActivity so onClick's share code and bind data use the freshest
                    // profile.
                    HomeActivity.myInfo = result.data
                    showInfo(result.data)
                }
            }
        }.acceptNullData(true))
        service.reqMenuList("myInfo").enqueue(object : Tcallback<BaseEntity<MutableList<MenuInfo>>>() {
            override fun onCallback(result: BaseEntity<MutableList<MenuInfo>>?, code: Int) {
                // An empty list from the server clears the menu; a failure keeps what is shown.
                if (code > 0 && result?.data != null) adAdapter.setNewData(result.data)
            }
        }.acceptNullData(true))
        service.reqBanner(1).enqueue(object : Tcallback<BaseEntity<WrapBanner>>() {
            override fun onCallback(result: BaseEntity<WrapBanner>?, code: Int) {
                // A failed reply leaves the banner area as the layout defines it.
                if (code <= 0 || result?.data == null) return
                // A successful reply with no banners hides the whole banner area.
                if (result.data.list.isNullOrEmpty()) {
                    hideView(binding.clBanner)
                    return
                }
                showView(binding.clBanner)
                binding.banner.adapter = MyBannerAdapter(this@MyInfoActivity, R.layout.item_my_banner)
                binding.indicator.setIndicatorDrawable(R.drawable.shape_banner_normal, R.drawable.shape_banner_select)
                binding.indicator.setIndicatorSize(resources.getDimensionPixelSize(R.dimen.s5),
                    resources.getDimensionPixelSize(R.dimen.s2), resources.getDimensionPixelSize(R.dimen.s8),
                    resources.getDimensionPixelSize(R.dimen.s2))
                binding.indicator.setIndicatorGap(resources.getDimensionPixelSize(R.dimen.s2))
                // With a single banner there is nothing to page through, so the indicator is
                // hidden.
                if (result.data.list.size <= 1) binding.banner.setIndicatorVisibility(View.GONE)
                else binding.banner.setIndicatorView(binding.indicator)
                binding.banner.create(result.data.list)
                binding.banner.setAutoPlay(true)
            }
        }.acceptNullData(true))
    }

    /** My avatar and nick are the boyfriend's when I am the boy, the girlfriend's otherwise. */
    private fun showInfo(info: MyInfoBean) {
        // The same info serves both partners; the user's sex decides which side is "mine".
        val boy = Account.isBoySex()
        loadAvatar(binding.ivMyAvatar, if (boy) info.bfAvatar else info.gfAvatar)
        loadAvatar(binding.ivTaAvatar, if (boy) info.gfAvatar else info.bfAvatar)
        binding.tvMyNick.text = if (boy) info.bfNick else info.gfNick
        binding.tvTaNick.text = if (boy) info.gfNick else info.bfNick
        // A negative count means no together date is set yet.
        binding.tvDate.text = if (info.togetherDays >= 0)
            // togetherDays fills the HTML string resource, for example 0 on the first day;
            // fromHtml renders its markup.
            Html.fromHtml(getString(R.string.str_our_home_together_day, info.togetherDays))
        else "选择在一起的日期"
    }

    private fun loadAvatar(view: ImageView, url: String?) {
        // An empty or null URL shows the bundled default avatar instead of loading.
        if (TextUtils.isEmpty(url)) view.setImageResource(R.drawable.default_avatar)
        else ImageUtil.loadImg(this, view, url)
    }

    /** The picture chosen in WantAtTaDialog, saved as its position; the first until one is chosen. */
    private fun showAtPic() {
        // The position is stored as a string; a missing or non-numeric value falls back to 0.
        val position = MMKV.defaultMMKV().decodeString("save_want_at_content", "0")?.toIntOrNull() ?: 0
        // Out-of-range positions fall back to the first picture. With six pictures, a saved "7"
        // shows picture 0.
        binding.tvAtName.setImageResource(atPicList[if (position in atPicList.indices) position else 0])
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cl_appraise -> AppraiseDialog.newInstance().showAllowingLoss(supportFragmentManager, null)
            R.id.cl_build_version -> BuildVersionActivity.start(this)
            R.id.cl_setting -> SettingActivity.start(this)
            // shareCode is null if no profile has loaded yet; ShareAnliActivity receives it as is.
            R.id.cl_share -> ShareAnliActivity.start(this, HomeActivity.myInfo?.shareCode)
            // Both the profile area and its arrow open the binding screen with the current
            // third-party bind data.
            R.id.view_click, R.id.iv_arrow_avatar -> BindTypeActivity.start(this, HomeActivity.myInfo?.thirdBind)
            R.id.tv_at_name -> WantAtTaDialog.newInstance("")
                .setOnclickListener(object : CompatDialogK.OnclickListener {
                    override fun onClick(data: Any, code: CompatDialogK.ChooseCode) {
                        // Reread after any choice so the picture reflects what WantAtTaDialog
                        // saved.
                        showAtPic()
                    }
                }).showAllowingLoss(supportFragmentManager, null)
        }
    }

    companion object {
        /** Pictures offered by WantAtTaDialog, indexed by the saved position. */
        @JvmField
        val atPicList = listOf(
            R.drawable.emoji_meng, R.drawable.jnr_aixin_icon, R.drawable.lt_xiaoxi_icon,
            R.drawable.lt_shandian_icon, R.drawable.lt_zhuanpan_icon, R.drawable.jnr_shalou_icon
        )

        /**
         * Starts the screen from any context.
         */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MyInfoActivity::class.java))
        }
    }
}
