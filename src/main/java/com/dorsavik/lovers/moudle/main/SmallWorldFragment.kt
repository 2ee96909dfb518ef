/*
 * Builds the world scene and routes taps on its pictures. initView shows the two avatars or a
 * default image, wires up click and double-tap handling, sizes the background once it is laid out
 * and scrolls to its middle, then requests the "worldlet" elements. A reply with a positive code
 * and a non-empty list goes to renderElements, which stores the list in picList and loads each
 * image into the view matching its element key. handJump reads links from picList, so until that
 * reply arrives every link-driven tap shows the under-construction toast. setAvarar can change the
 * avatars at any time after creation.
 */
package com.dorsavik.lovers.moudle.main

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.ToastUtil
import com.dorsavik.lovers.R
import com.dorsavik.lovers.base.App
import com.dorsavik.lovers.base.AppConfig
import com.dorsavik.lovers.base.BaseKtFragment
import com.dorsavik.lovers.bean.ShopData
import com.dorsavik.lovers.databinding.FrSmallWorldBinding
import com.dorsavik.lovers.moudle.timeCapsule.PlayParkAcitivity
import com.dorsavik.lovers.util.AppUtils
import com.dorsavik.lovers.util.ImageUtil

/**
 * Shows the world scene: element images come from the server, three elements open screens on tap,
 * the others open their server link, and a double tap on the background is passed to HomeActivity.
 */
class SmallWorldFragment : BaseKtFragment<FrSmallWorldBinding>(), View.OnClickListener {


    /**
     * Avatar URLs written by setAvarar and read again in initView, so values set before the view
     * exists are still shown once it is built.
     */
    var girlAvatar: String? = null
    var boyAvatar: String? = null

    companion object {
        @JvmStatic
        fun newInstance(): SmallWorldFragment {
            val args = Bundle()
            val fragment = SmallWorldFragment()
            fragment.arguments = args
            return fragment
        }
    }

    init {
        Handler()
    }


    var curX: Int = 0

    /**
     * Set inside the post block of initView from the background's new height; half of it is the
     * starting horizontal scroll offset.
     */
    var viewBgWidth = 0


    /**
     * Only non-empty URLs are loaded; a null or empty image leaves the view showing whatever it
     * already had.
     */
    private fun loadImage(image: String?, view: ImageView) {
        if (!TextUtils.isEmpty(image)) {
            ImageUtil.loadImg(
                requireContext(),
                view,
                image,
            )
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        super.initView()
        viewBinding?.run {

            // Guards the requireContext calls below, which throw when the fragment is not
            // attached.
            if (this@SmallWorldFragment.isAdded) {
                if (TextUtils.isEmpty(girlAvatar)) {
                    ivGirlAvatar.setImageResource(R.drawable.default_avatar)
                } else {
                    ImageUtil.loadImg(requireContext(), ivGirlAvatar, girlAvatar)
                }

                if (TextUtils.isEmpty(boyAvatar)) {
                    ivBoyAvatar.setImageResource(R.drawable.default_avatar)
                } else {
                    ImageUtil.loadImg(requireContext(), ivBoyAvatar, boyAvatar)
                }
            }

            initListener()

            // Deferred until viewBg has been laid out, so the scroll view has content it can
            // scroll to.
            viewBg.post {
                val layoutParams = viewBg.layoutParams as ConstraintLayout.LayoutParams
                // Height is screen height plus the status and navigation bars; the 1179:812
                // width-to-height ratio then lets ConstraintLayout derive the width from it.
                layoutParams.height =
                    App.screen_height + AppUtils.getStatusBarHeight() + AppUtils.getNavigationBarHeight(
                        requireContext()
                    )
                layoutParams.dimensionRatio = "1179:812"
                viewBgWidth = layoutParams.height * 1
                LogUtil.d("-width---${viewBgWidth}---ss-${App.screen_width}-")
                LogUtil.d("-width--aa-${viewBgWidth / 3}")
                // Both branches scroll to half of viewBgWidth, e.g. a height of 2000 gives x =
                // 1000; when HomeActivity's isFromBinding is set, the flag is cleared and
                // showGuidle is called first.
                if ((activity as HomeActivity).isFromBinding) {
                    (activity as HomeActivity).isFromBinding = false
                    (activity as HomeActivity).showGuidle()
                    scrollView.scrollTo(viewBgWidth / 2, 0)
                } else {
                    scrollView.scrollTo(viewBgWidth / 2, 0)
                }
            }

            requestElement()

            // 创建手势检测器
            gestureDetector = GestureDetector(requireContext(),
                object : GestureDetector.SimpleOnGestureListener() {





                    // The default result is returned; the only effect of a double tap is the call
                    // to handleBottomLayout on HomeActivity.
                    override fun onDoubleTap(e: MotionEvent): Boolean {
                        (activity as HomeActivity).handleBottomLayout()
                        return super.onDoubleTap(e)
                    }
                })

            // Returning true consumes every touch on the background, so the detector receives the
            // full down/up sequence it needs to recognise a double tap.
            viewBg.setOnTouchListener { v, event ->
                // 将触摸事件传递给手势检测器
                gestureDetector.onTouchEvent(event)
                true
            }

        }
    }

    // 手势检测器
    private lateinit var gestureDetector: GestureDetector


    /**
     * Last element list received from the server, searched by key in handJump; it stays empty
     * until requestElement succeeds.
     */
    var picList: List<ShopData> = ArrayList()
    private fun renderElements(elements: List<ShopData>) {
        picList = elements
        viewBinding?.run {
            elements.forEach {
                // Keys with no matching view fall into else and are ignored; if two entries share
                // a key, the later entry's image is requested last.
                when (it.element) {
                    BACKGROUND -> {
                        loadImage(it.image, this.viewBg)
                    }

                    PETSTORE -> {
                        loadImage(it.image, this.ivPet)
                    }

                    CINEMA -> {
                        loadImage(it.image, this.ivMovie)
                    }

                    FLOWERSHOP -> {
                        loadImage(it.image, this.ivFlowerShop)
                    }

                    HOUSE -> {
                        loadImage(it.image, this.ivOurHome)
                    }

                    HOTEL -> {
                        loadImage(it.image, this.ivHotel)
                    }

                    WISHTREE -> {
                        loadImage(it.image, this.ivWishTree)
                    }

                    FOODCITY -> {
                        loadImage(it.image, this.ivFood)
                    }

                    SCHOOL -> {
                        loadImage(it.image, this.ivSchool)
                    }

                    MARKET -> {
                        loadImage(it.image, this.ivMarket)
                    }

                    PLAYSITE -> {
                        loadImage(it.image, this.ivPlayPark)
                    }

                    FARM -> {
                        loadImage(it.image, this.ivGarden)
                    }

                    else -> {}
                }

            }
        }

    }

    var jumpUrl = ""
    /**
     * Fetches the elements of the "worldlet" page; the callback is built with
     * acceptNullData(true), and nothing is rendered unless code is positive and data has items.
     */
    private fun requestElement() {
        App.retrofit.create(DollService::class.java).getHomeElements("worldlet")
            .enqueue(object : Tcallback<BaseEntity<List<ShopData>>>() {

                override fun onCallback(
                    inf: BaseEntity<List<ShopData>>?,
                    code: Int
                ) {
                    if (code > 0) {
                        if (inf?.data != null && !inf.data.isNullOrEmpty()) {
                            renderElements(inf.data!!)
                        }
                    }
                }
            }.acceptNullData(true))
    }

    /**
     * Scans the whole of picList, so when several entries share a key the last one's link wins.
     * Example: for "cinema" with no cinema entry, jumpUrl stays empty and the toast appears
     * instead of navigation.
     */
    fun handJump(str: String) {
        // Reset so that a link found by an earlier call cannot carry over into this one.
        jumpUrl = ""
        viewBinding?.run {
            picList.forEach {
                if (TextUtils.equals(str, it.element)) {
                    jumpUrl = it.link
                }
            }
            if (TextUtils.isEmpty(jumpUrl)) {
                ToastUtil.show("正在建设中，敬请期待")
                return
            }
            AppUtils.jumpUrl(requireContext(), jumpUrl)
        }

    }

    /**
     * Registers this fragment for eleven picture views; onClick tells them apart by identity.
     */
    fun initListener() {
        viewBinding?.run {
            ivPlayPark.setOnClickListener(this@SmallWorldFragment)
            ivOurHome.setOnClickListener(this@SmallWorldFragment)
            ivWishTree.setOnClickListener(this@SmallWorldFragment)
            listOf(ivPet, ivMovie, ivFlowerShop, ivHotel, ivFood, ivSchool, ivMarket, ivGarden)
                .forEach { it.setOnClickListener(this@SmallWorldFragment) }
        }
    }

    /**
     * Wish tree, our home and play park open fixed destinations; the other eight views map to
     * element keys and go through handJump, and any other view does nothing.
     */
    override fun onClick(v: View?) {
        viewBinding?.run {
            if (v === ivWishTree) {
                WebViewActivity.toWebView(
                    requireContext(),
                    AppConfig.PHP_API_URL + AppConfig.WISH_TREE_URL
                )
            } else if (v === ivOurHome) {
                // The home fragment is swapped in only when HomeActivity already holds one;
                // commitNowAllowingStateLoss applies the replace immediately, even after state has
                // been saved.
                val ourHomeFragment = (activity as HomeActivity).ourHomeFragment
                if (ourHomeFragment != null) {
                    (activity as HomeActivity).setArbitraryView(true)
                    activity?.supportFragmentManager?.beginTransaction()
                        ?.replace(R.id.fragment, ourHomeFragment)
                        ?.commitNowAllowingStateLoss()
                }
            } else if (v === ivPlayPark) {
                PlayParkAcitivity.start(requireContext())
            } else when (v) {
                ivPet -> handJump(PETSTORE)
                ivMovie -> handJump(CINEMA)
                ivFlowerShop -> handJump(FLOWERSHOP)
                ivHotel -> handJump(HOTEL)
                ivFood -> handJump(FOODCITY)
                ivSchool -> handJump(SCHOOL)
                ivMarket -> handJump(MARKET)
                ivGarden -> handJump(FARM)
            }
        }
    }

    /**
     * URLs are stored first so that initView can use them if the view is not built yet; the images
     * are updated at once only when the fragment is attached and the binding exists.
     */
    fun setAvarar(gAvatar: String?, bAvatar: String?) {
        girlAvatar = gAvatar
        boyAvatar = bAvatar
        if (this.isAdded) {
            viewBinding?.run {
                if (TextUtils.isEmpty(girlAvatar)) {
                    ivGirlAvatar.setImageResource(R.drawable.default_avatar)
                } else {
                    ImageUtil.loadImg(requireContext(), ivGirlAvatar, girlAvatar)
                }

                if (TextUtils.isEmpty(boyAvatar)) {
                    ivBoyAvatar.setImageResource(R.drawable.default_avatar)
                } else {
                    ImageUtil.loadImg(requireContext(), ivBoyAvatar, boyAvatar)
                }

            }
        }
    }


    /**
     * Keys compared with ShopData.element, both to pick a view in renderElements and to find a
     * link in handJump; some differ from the view names, e.g. WISHTREE is "prayTree".
     */
    val BACKGROUND = "background"
    val CINEMA = "cinema"
    val FLOWERSHOP = "flowerShop"
    val HOUSE = "house"
    val HOTEL = "hotel"
    val MARKET = "market"
    val PLAYSITE = "playSite"
    val FOODCITY = "foodCity"
    val WISHTREE = "prayTree"
    val SCHOOL = "loveSchool"
    val PETSTORE = "petStore"
    val FARM = "garden"
}
