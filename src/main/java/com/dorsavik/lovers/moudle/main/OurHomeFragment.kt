/*
 * Shows a decorated room: each item from the server is drawn as an image on the view matching its
 * element key (background, wall, floor, lamp, wardrobe, sofa, TV, window, carpet) inside a
 * horizontal scroll view, together with two avatars, two looping character animations and a
 * together-days counter. requestElement stores the server list in picList and applyShopItems draws
 * it. EventBus messages then switch between previewing a shop item (2026, which calls
 * fetchChildProducts for a suit) and restoring the room from picList (2034, 2027, 2029). The
 * fragment records previewed items in the shared MyConstants.previewShopList. It registers for
 * events in onViewCreated and unregisters in onDestroy.
 */
package com.dorsavik.lovers.moudle.main

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.ToastUtil
import com.dorsavik.lovers.R
import com.dorsavik.lovers.base.App
import com.dorsavik.lovers.base.BaseKtFragment
import com.dorsavik.lovers.base.CompatDialogK
import com.dorsavik.lovers.bean.ShopData
import com.dorsavik.lovers.bean.WrapChildProductInfo
import com.dorsavik.lovers.databinding.FragmentOurHomeBinding
import com.dorsavik.lovers.moudle.timeCapsule.dialog.SelectDateDialog
import com.dorsavik.lovers.util.AppUtils
import com.dorsavik.lovers.util.FormatUtils
import com.dorsavik.lovers.util.ImageUtil
import com.dorsavik.lovers.util.MyConstants
import com.dorsavik.lovers.util.visibility
import de.greenrobot.event.EventBus
import org.json.JSONObject

/**
 * 我们的家
 */
class OurHomeFragment : BaseKtFragment<FragmentOurHomeBinding>(), View.OnClickListener {

    /**
     * Builds the fragment with an empty arguments Bundle, so the fragment receives no state at
     * creation.
     */
    companion object {
        @JvmStatic
        fun newInstance() = OurHomeFragment().apply {
            arguments = Bundle().apply {

            }
        }
    }

    /**
     * Avatar URLs set through setAvarar. When one is null or empty, setAvatarIcon shows
     * default_avatar for it instead.
     */
    var boyAvatar: String? = null
    var girlAvarar: String? = null
    /**
     * Day count shown in tvDate. A negative value makes setDateText show a prompt to pick a date
     * instead of the count.
     */
    private var togetherDays: Int = 0
    /**
     * This is set in initView(), before the touch listener that uses it is attached.
     */
    private lateinit var gestureDetector: GestureDetector
    /**
     * Last non-empty element list from requestElement. Events 2034, 2027 and 2029 restore the room
     * from it after a preview. handJump also searches it. It starts empty, so a restore before the
     * first load changes nothing.
     */
    var picList: List<ShopData> = ArrayList()

    /**
     * Link found by handJump. It is cleared at the start of every call, so a failed lookup never
     * reuses an old link.
     */
    var jumpUrl: String = ""
    /**
     * Keys compared with ShopData.element to choose the view that shows an item.
     */
    val BACKGROUND = "background"
    val WALL = "wall"
    val FLOOR = "floor"
    val LAMP = "lamp"
    val BOOKSHELF = "bookshelf"
    val SOFA = "sofa"
    val PHOTOFRAME = "photoFrame"
    val TV = "tv"
    val WARDROBE = "wardrobe" // 衣柜
    val ACCESSORY = "accessory" // 配饰
    val WINDOW = "window" // 窗户
    val CARPET = "carpet" // 地毯
    val HAT = "hat" // 帽子
    val PERSON = "person"
    val BOOK = "book"
    fun getDate(): Int {
        return togetherDays
    }

    /**
     * Only stores the value. The nullable overload below also refreshes the text.
     */
    fun setDate(date: Int) {
        togetherDays = date
    }

    /**
     * A null argument throws at the !! before anything is stored.
     */
    fun setDate(date: Int?) {
        togetherDays = date!!
        setDateText()
    }

    override fun initView() {
        val viewBinding = viewBinding ?: return

        // Both calls return without effect while the fragment is not added or has no binding.
        setDateText()
        setAvatarIcon()
        initListener()

        // 必须在布局完成后获取宽度
        viewBinding.ivWall.post {
            // 让背景图按照 1179:812 比例铺满整屏
            val lp = viewBinding.viewBg.layoutParams as ConstraintLayout.LayoutParams
            // 目标高度 = 屏幕高度 + 状态栏 + 导航栏
            lp.height = (App.screen_height + AppUtils.getStatusBarHeight() +
                    AppUtils.getNavigationBarHeight(requireContext()))
            // 原始宽高比
            lp.dimensionRatio = "1179:812"

            // This runs inside post, so the view has been measured, but the new height and ratio
            // set just above take effect only at the next layout pass.
            val width = viewBinding.viewBg.width
            LogUtil.d("-width---${width}")

            LogUtil.d("-width--aa-${width / 3}")

            // Starts the room one third of the way in: a background 3000 px wide scrolls to x =
            // 1000.
            viewBinding.scrollView.scrollTo(width / 3, 0)
            showPersonAnim() // 显示人物动画
        }
        // A double tap on the background calls the hosting HomeActivity. The cast throws if the
        // fragment sits in any other activity.
        gestureDetector = GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent?): Boolean {
                (activity as HomeActivity).handleBottomLayout()

                return super.onDoubleTap(e)
            }

        })
        // Returning true makes the background consume every touch. The detector needs the full
        // down/up sequence to recognise a double tap.
        viewBinding.viewBg.setOnTouchListener { view, event ->
            gestureDetector.onTouchEvent(event)
            true
        }
    }

    /**
     * The loop does not stop at the first match, so the last item in picList with this element key
     * supplies the link. For example, two "sofa" entries resolve to the second entry's link. No
     * match, or an empty link, shows the under-construction toast instead of navigating.
     */
    fun handJump(str: String) {
        jumpUrl = ""
        val viewBinding = viewBinding ?: return
        picList.forEach {
            if (TextUtils.equals(str, it.element)) {
                jumpUrl = it.link
            }
        }
        if (TextUtils.isEmpty(jumpUrl)) {
            ToastUtil.show("正在建设中，敬请期待")

        } else {
            AppUtils.jumpUrl(requireContext(), jumpUrl)
        }
    }

   
    fun initListener() {
        val viewBinding = viewBinding ?: return
        viewBinding.clDate.setOnClickListener(this)


    }

    /**
     * Only clDate is handled. Any other view does nothing.
     */
    override fun onClick(v: View?) {
        val viewBinding = viewBinding ?: return
        when (v) {
            viewBinding.clDate -> {
                val selectDateDialog = SelectDateDialog.newInstance(SelectDateDialog.Type.LOVE_START_DATE)
                selectDateDialog.setOnclickListener_2(object : CompatDialogK.OnclickListener {
                    override fun onClick(data: Any, code: CompatDialogK.ChooseCode) {
                        // The dialog returns a millisecond timestamp as data. Text that does not
                        // parse as a Long throws here.
                        val time = data.toString().toLong()
                        val timeStr = FormatUtils.transformToDateY_M_D(System.currentTimeMillis())
                        // The future-date check below compares the two formatted strings
                        // lexically. It follows date order only as far as the format puts the year
                        // first with fixed widths.
                        val loveTimeString = FormatUtils.transformToDateY_M_D(time)

                        // 防止用户在一起时间选择未来日期
                        if (loveTimeString > timeStr) {
                            ToastUtil.show("选择时间不能大于当前时间哦")
                            return
                        }

                        // 请求后台接口设置 “在一起” 日期
                        App.retrofit.create(DollService::class.java)
                            .setTogetherDay(loveTimeString)
                            .enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
                                // Only a positive code counts as success. Any other code leaves
                                // the screen unchanged, with no message.
                                override fun onCallback(result: BaseEntity<JSONObject>?, code: Int) {
                                    if (code > 0) {
                                        ToastUtil.show("设置成功")
                                        //重新请求个人信息,确保天数显示是最新的
                                        (activity as HomeActivity).reqMyInfo()
                                    }
                                }
                            }.acceptNullData(true))
                    }

                })
                // showAllowingLoss lets the dialog be shown even after the fragment state has been
                // saved.
                selectDateDialog.showAllowingLoss(childFragmentManager, "")
            }
        }
    }

    /**
     * Pairs with the sticky registration in onViewCreated, so events stop arriving only when the
     * fragment itself is destroyed, not its view.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus 2 delivers events to methods named onEventMainThread on the main thread. That is
     * why view changes are made directly here.
     */
    fun onEventMainThread(msgEvent: MsgEvent) {
        val msgId = msgEvent.what
        // The login event and 2032 reload the whole element list from the server. A saved outfit
        // (2032) ends the preview as 2034 does, so the date entry is enabled again.
        if (msgId == MyConstants.EVENT_LOGIN
            || msgId == 2032
        ) {
            viewBinding?.clDate?.isEnabled = true
            requestElement()
            return
        }
        // Event 2026 previews one shop item carried in msgEvent.obj. The cast throws if obj is not
        // a ShopData.
        if (msgId == 2026) {
            viewBinding?.apply {
                clDate.isEnabled = false
            }

            // Previewing an item disables the date entry until event 2034 resets the room to
            // picList, or 2032 reloads it after a save, and enables it again.
            val shopData = msgEvent.obj as ShopData
            // 如果是配套家具，需要请求接口获取子级商品信息
            if (shopData.isSuit == 1) {
                // A suit is drawn from its child products once the request returns. Until then,
                // the room keeps its current images.
                fetchChildProducts(shopData)
            } else {
                // 记录商品到预览列表
                MyConstants.previewShopList.removeAll { TextUtils.equals(shopData.element, it.element) }
                // Removing any entry with the same element before adding keeps one preview entry
                // per key. For example, previewing a second sofa replaces the first in the list.
                MyConstants.previewShopList.add(shopData)

                // A null element or image throws here, after the item has already been added to
                // previewShopList.
                applyElementImage(shopData.element!!, shopData.image!!)
            }
            return
        }
        if (msgId == 2034) {
            viewBinding?.clDate?.isEnabled = true

            LogUtil.d("--RESET---ourh-")
            // Redraws every element from the saved list. applyShopItems skips items without an
            // image, so those views keep their previewed picture.
            applyShopItems(picList)
            return
        }
        // Event 2027 restores the images like 2034, but leaves clDate disabled or enabled as it
        // was.
        if (msgId == 2027) {
            applyShopItems(picList)
            return
        }
        // Event 2029 restores only the element named in the event from picList, then drops suit
        // entries from the preview list. Non-suit previews of other elements stay.
        if (msgId == 2029) {
            val shopData = msgEvent.obj as ShopData
            picList.forEach { data ->
                if (TextUtils.equals(data.element, shopData.element)) {
                    applyElementImage(data.element, data.image)
                }
            }
            MyConstants.previewShopList.removeAll { data -> data.isSuit == 1 }
        }
    }


    /**
     * 请求元素配置列表的方法。
     * 发起网络请求获取数据，并根据返回结果更新视图。
     */
    fun requestElement() {
        // Asks for the element set keyed "ourhome". The response replaces picList only when it is
        // successful and non-empty.
        App.retrofit.create(DollService::class.java).getHomeElements("ourhome")
            .enqueue(object : Tcallback<BaseEntity<List<ShopData>>>() {
                override fun onCallback(result: BaseEntity<List<ShopData>>?, code: Int) {
                    if (code > 0) {
                        // A null or empty list keeps both the old picList and the current images.
                        if (!result?.data.isNullOrEmpty()) {
                            picList = result!!.data
                            applyShopItems(result.data)
                        }

                    }

                }
            }.acceptNullData(true))

    }


    /**
     * The girl's avatar comes first in the parameters, and the boy's second.
     */
    fun setAvarar(gAvatar: String?, bAvatar: String?) {
        boyAvatar = bAvatar
        girlAvarar = gAvatar
        setAvatarIcon()
    }

    fun setAvatarIcon() {
        if (!isAdded) return
        val viewBinding = viewBinding ?: return
        if (TextUtils.isEmpty(girlAvarar)) {
            viewBinding.ivGirl.setImageResource(R.drawable.default_avatar)
        } else {
            ImageUtil.loadImg(requireContext(), viewBinding.ivGirl, girlAvarar)
        }
        if (TextUtils.isEmpty(boyAvatar)) {
            viewBinding.ivBoy.setImageResource(R.drawable.default_avatar)
        } else {
            ImageUtil.loadImg(requireContext(), viewBinding.ivBoy, boyAvatar)
        }
    }

    fun setDateText() {
        if (!isAdded) return
        val viewBinding = viewBinding ?: return
        // fromHtml lets the string resource carry markup around the day count.
        if (getDate() >= 0) {
            viewBinding.tvDate.text = Html.fromHtml(App.mContext.getString(R.string.str_our_home_together_day, getDate()))
        } else {
            viewBinding.tvDate.text = "选择在一起的日期"
        }
    }

    /**
     * Hides or shows only the date entry. The room stays visible either way.
     */
    fun showOrHideInfo(show: Boolean) {
        val viewBinding = viewBinding ?: return
        viewBinding.clDate.visibility(show)
    }

    /**
     * 播放人物动画效果。
     * 循环播放男孩和女孩人物的帧动画。
     */

    fun showPersonAnim() {
        val viewBinding = viewBinding ?: return
        // Only Error throwables are caught here. Exceptions pass through to the caller.
        try {
            viewBinding.ivPersonBoy.setImageResource(R.drawable.anim_shop_boy)
            var animationDrawable = viewBinding.ivPersonBoy.getDrawable() as AnimationDrawable
            // Turning one-shot off makes each frame animation loop instead of stopping on its last
            // frame.
            animationDrawable.isOneShot = false
            animationDrawable.start()


            viewBinding.ivPersonGirl.setImageResource(R.drawable.anim_shop_girl)
            animationDrawable = viewBinding.ivPersonGirl.getDrawable() as AnimationDrawable
            animationDrawable.isOneShot = false
            animationDrawable.start()
        } catch (e: Error) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first sticky registration delivers the last sticky event posted of a matching type
        // right away. A recreated view keeps that registration. The matching unregister happens
        // in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this)
        }

    }

    /**
     * 把图片加载到元素对应的视图上。
     * @param element 元素类型
     * @param img 图片地址
     */
    private fun applyElementImage(element: String, img: String) {
        // Used for single-item previews. Wall and floor load at once and reset the scroll to one
        // third of the background width. The other keys are posted so the scroll can move to the
        // item's view first. PERSON and any unknown key change nothing.
        val viewBinding = viewBinding ?: return
        if (element == BACKGROUND) {
            loadImageWhenLaidOut(img, viewBinding.viewBg) // 背景
            return
        }
        if (element == WALL) {
            ImageUtil.loadImg(requireContext(), viewBinding.ivWall, img)
            viewBinding.scrollView?.scrollTo(viewBinding.viewBg.width / 3, 0)
            return
        }
        if (element == FLOOR) {
            ImageUtil.loadImg(requireContext(), viewBinding.ivFloor, img)
            viewBinding.scrollView?.scrollTo(viewBinding.viewBg.width / 3, 0)
            return
        }
        if (element == LAMP) {
            loadImageWhenLaidOut(img, viewBinding.ivLight) // 灯
            return
        }
        if (element == WARDROBE) {
            loadImageWhenLaidOut(img, viewBinding.ivWardrobe) // 衣柜
            return
        }
        if (element == SOFA) {
            loadImageWhenLaidOut(img, viewBinding.ivSofa) // 沙发
            return
        }
        if (element == TV) {
            loadImageWhenLaidOut(img, viewBinding.ivTv) // 电视
            return
        }
        if (element == WINDOW) {
            loadImageWhenLaidOut(img, viewBinding.ivWindow) // 窗户
            return
        }
        if (element == PERSON) {
            return
        }
        if (element == CARPET) {
            loadImageWhenLaidOut(img, viewBinding.ivCarpet) // 地毯
            return
        }
    }
    /**
     * 把商品列表中各元素的图片加载到对应视图上。
     * @param suitShpItemList 商品列表
     */
    private fun applyShopItems(suitShpItemList: List<ShopData>) {
        // Unlike applyElementImage, this draws every item without scrolling. Keys with no matching
        // branch, and PERSON, are skipped.
        val viewBinding = viewBinding ?: return
        // 遍历商品列表，更新视图
        suitShpItemList.forEachIndexed { index, suitShopItem ->
            if (suitShopItem.element == BACKGROUND) {
                val img = suitShopItem.image
                loadElementImage(img, viewBinding.viewBg)

                return@forEachIndexed
            }

            if (suitShopItem.element == WALL) {
                val img = suitShopItem.image
                loadElementImage(img, viewBinding.ivWall)

                return@forEachIndexed
            }
            if (suitShopItem.element == FLOOR) {
                val img = suitShopItem.image
                loadElementImage(img, viewBinding.ivFloor)

                return@forEachIndexed
            }
            if (suitShopItem.element == LAMP) {
                val img = suitShopItem.image
                loadElementImage(img, viewBinding.ivLight)

                return@forEachIndexed
            }
            if (suitShopItem.element == WARDROBE) {
                val img = suitShopItem.image
                loadElementImage(img, viewBinding.ivWardrobe)

                return@forEachIndexed
            }
            if (suitShopItem.element == SOFA) {
                val img = suitShopItem.image
                loadElementImage(img, viewBinding.ivSofa)

                return@forEachIndexed
            }
            if (suitShopItem.element == TV) {
                LogUtil.d("--RESET---TV-${suitShopItem.image}")
                val img = suitShopItem.image
                loadElementImage(img, viewBinding.ivTv)

                return@forEachIndexed
            }
            if (suitShopItem.element == WINDOW) {
                val img = suitShopItem.image
                loadElementImage(img, viewBinding.ivWindow)

                return@forEachIndexed
            }

            if (suitShopItem.element == PERSON) {

                return@forEachIndexed
            }
            if (suitShopItem.element == CARPET) {
                val img = suitShopItem.image
                loadElementImage(img, viewBinding.ivCarpet)

                return@forEachIndexed
            }
        }
    }

    /**
     * Empty or null URLs are skipped, so the view keeps whatever image it already shows.
     */
    private fun loadElementImage(img: String?, imageView: ImageView) {
        if (!TextUtils.isEmpty(img)) {
            ImageUtil.loadImg(requireContext(), imageView, img)

        }
    }

    /**
     * Posting defers the work until pending layout has run, so imageView.x holds the laid-out
     * position used for scrolling.
     */
    private fun loadImageWhenLaidOut(imageUrl: String, imageView: ImageView) {
        imageView.post {
            scrollToViewAndLoad(imageView, this, imageUrl)
        }
    }

    private fun scrollToViewAndLoad(
        imageView: ImageView,
        fragment: OurHomeFragment,
        imageUrl: String
    ) {
        // 滚动到该 View
        val xPosition = imageView.x
        // x is the view's left edge within its parent. Scrolling to it brings that edge to the
        // left of the visible area, as far as the scroll range allows.
        fragment.viewBinding?.scrollView?.scrollTo(xPosition.toInt(), 0)

        // 加载图片
        ImageUtil.loadImg(
            fragment.requireContext(),
            imageView,
            imageUrl
        )
    }

    /**
     * 从服务器获取子级商品信息并更新界面。
     * 此方法发送一个HTTP请求到服务器获取子级商品信息，并根据返回的数据更新界面。
     *
     * @param shp 要查询子级商品信息的商品对象。
     */

    private fun fetchChildProducts(shp: ShopData) {
        // Loads the child items of a suit by its productId, then replaces the whole preview with
        // them.
        App.retrofit.create(DollService::class.java).getChildPros(shp.productId)
            .enqueue(object : Tcallback<BaseEntity<WrapChildProductInfo>>() {
                override fun onCallback(result: BaseEntity<WrapChildProductInfo>?, code: Int) {
                    // 检查返回数据是否有效
                    val isDataNotEmpty = result?.data?.items?.isNotEmpty() == true
                    if (code > 0 && isDataNotEmpty) {
                        // 清除预览商品列表
                        MyConstants.previewShopList.clear()
                        // 应用新的商品列表
                        MyConstants.previewShopList.addAll(result!!.data.items)
                        // Only the children are drawn. The suit itself is appended afterwards, so
                        // its own image is not applied, but event 2029 can later find and remove
                        // it through isSuit.
                        applyShopItems(MyConstants.previewShopList) // 更新界面显示
                        MyConstants.previewShopList.add(shp)
                    }
                }
            }.acceptNullData(true))
    }
    

}
