/*
 * Hosts a one-page shop pager that shows either the dress-up shop or the storage page, chosen once
 * by jumpPos. The pages fill the shared MyConstants.previewShopList, and this fragment saves what
 * is in it. It listens on EventBus from onViewCreated until onDestroy: event 2026 swaps the
 * content panels, 2029 drops a product from the preview list, and 2030 posts 2034, as the close
 * buttons also do. Saving removes suits from a copy of the list. On the shop page it then sends a
 * pre-check, whose non-empty result opens ShoppingListDialog; on the storage page it saves
 * directly and posts 2032.
 */
package com.dorsavik.lovers.moudle.main.shop

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.ToastUtil
import com.dorsavik.lovers.R
import com.dorsavik.lovers.base.App
import com.dorsavik.lovers.base.BaseKtFragment
import com.dorsavik.lovers.bean.ShopData
import com.dorsavik.lovers.bean.ShopPreCheckInfo
import com.dorsavik.lovers.databinding.DialogMainShopBinding
import com.dorsavik.lovers.moudle.main.DollService
import com.dorsavik.lovers.util.MyConstants
import com.dorsavik.lovers.view.ShopTypeView
import de.greenrobot.event.EventBus
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import org.json.JSONObject

class MainShopDialog : BaseKtFragment<DialogMainShopBinding>(), View.OnClickListener {

    companion object {

        /**
         * These page codes are compared with jumpPos here, and DressUpDialog sends them inside its
         * 2031 events.
         */
        val SHOPHOUSE = 0
        val SHOPSTORAGE = 1

        @JvmStatic
        fun newInstance(position: Int): MainShopDialog {
            val args = Bundle()
            val fragment =
                MainShopDialog()
            // jumpPos is also kept in the arguments bundle so it survives recreation.
            args.putInt("jumpPos", position)
            fragment.jumpPos = position
            fragment.arguments = args
            return fragment
        }

        /**
         * Selects page 0; with a single page this is also the only page.
         */
        private fun resetPagerPosition(binding: DialogMainShopBinding) {
            binding.viewpager.currentItem = 0
        }
    }

    /**
     * A value of 0 (SHOPHOUSE) selects the shop page and the pre-check save path; any other value
     * selects storage and the direct save.
     */
    var jumpPos = 0

    /**
     * Assigned in onViewCreated before setupIndicator and before the page listener can read it;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mAdp: MyAdapter

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        // The value from the arguments wins, and the field is only the fallback, so newInstance(1)
        // still gives 1 after the fragment is recreated from its bundle.
        jumpPos = arguments?.getInt("jumpPos", jumpPos) ?: jumpPos
        viewBinding?.run {
            // The shared list is emptied on every view creation, so items picked in an earlier
            // shop session are not saved with this one.
            MyConstants.previewShopList.clear()
            mAdp = MyAdapter(childFragmentManager, jumpPos)
            setupIndicator()
            viewpager.adapter = mAdp
            viewpager.addOnPageChangeListener(pageChangeListener)
            // Posting defers the selection until the pager has been attached and laid out with its
            // adapter.
            viewpager.post { resetPagerPosition(this) }
            ivClose.setOnClickListener(this@MainShopDialog)
            tvChooseContinue.setOnClickListener(this@MainShopDialog)
            tvSave.setOnClickListener(this@MainShopDialog)
            tvSave2.setOnClickListener(this@MainShopDialog)
            tvOut.setOnClickListener(this@MainShopDialog)
            tvReset.setOnClickListener(this@MainShopDialog)
        }
    }

    /**
     * EventBus calls this on the main thread because of the method name; only codes 2026, 2029 and
     * 2030 are handled, and all others are ignored.
     */
    fun onEventMainThread(msgEvent: MsgEvent) {
        when (msgEvent.what) {
            2026 -> {
                viewBinding?.run {
                    hideView(clContent, cl2)
                    showView(cl3)
                    // If the activity is gone, the elvis return ends the handler after the panels
                    // were already swapped, so bottomBg keeps its old color.
                    bottomBg.setColor(
                        activity?.resources?.getColor(R.color.white) ?: return
                    )
                }
            }

            2029 -> {
                val shopData = msgEvent.obj as ShopData
                // Matches by productId, so every duplicate entry of that product is removed, not
                // just the first.
                MyConstants.previewShopList.removeAll { shopData.productId == it.productId }
            }
            2030 -> {
                postCloseEvent()
            }
        }
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageSelected(position: Int) {
            // getItem returns the instance cached in MyAdapter.data, so this check does not create
            // a new page once one exists.
            when (mAdp.getItem(position)) {
                is ShopHouseGrapFragment -> {
                }

                is ShopStorageGrapFragment -> {
                }
            }
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
        }
    }

    private fun postCloseEvent() {
        EventBus.getDefault().post(MsgEvent.obtain(2034))
    }

    private fun setupIndicator() {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.isAdjustMode = false
        commonNavigator.isReselectWhenLayout = false
        // The title count is fixed at 1, matching the single title in MyAdapter, and each title's
        // text is read from mAdp.
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return 1
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val pagerTitleView = ShopTypeView(context, R.layout.layout_shop_type, index)
                pagerTitleView.textView.text = mAdp.getPageTitle(index)
                pagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.c_353535))
                pagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.c_353535))
                pagerTitleView.setNormalSize(context.resources.getDimension(R.dimen.s16))
                pagerTitleView.setSelectedSize(context.resources.getDimension(R.dimen.s16))
                // Selected and normal colors and sizes are identical, so only the background
                // resource marks the selected title.
                pagerTitleView.setClearBgRes(R.drawable.shape_ffc9f1_14_top)
                pagerTitleView.setNormalBgRes(R.color.transparent)
                pagerTitleView.setOnClickListener {
                    // Tapping a title selects the matching pager page.
                    viewBinding?.viewpager?.currentItem = index
                }
                return pagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // Returning null means no indicator line is drawn under the titles.
                return null
            }

        }

        viewBinding?.indyState?.navigator = commonNavigator
        // The bind forwards the pager's scroll and selection callbacks to the indicator so the
        // highlighted title follows the page.
        ViewPagerHelper.bind(viewBinding?.indyState, viewBinding?.viewpager)

    }

    override fun onClick(v: View) {
        viewBinding?.run {
            when (v) {
                ivClose, tvOut -> {
                    postCloseEvent()
                }
                tvReset -> {
                    // Reset tells other listeners through 2027 and empties the shared selection.
                    EventBus.getDefault().post(MsgEvent.obtain(2027))
                    MyConstants.previewShopList.clear()
                }
                tvSave, tvSave2 -> {
                    // With nothing selected, only a toast is shown and no request is sent.
                    if (MyConstants.previewShopList.size > 0) {
                        if (jumpPos == SHOPHOUSE) {
                            shopPreCheck()
                        } else {
                            saveGrap()
                        }
                    } else {
                        ToastUtil.show("请选择商品")
                    }

                }
                tvChooseContinue -> {
                    showView(cl2, clContent)
                    hideView(cl3)
                    bottomBg.setColor(activity?.resources?.getColor(R.color.white) ?: return)
                }
            }
        }
    }

    private fun shopPreCheck() {
        // The request's single key, items, holds a copy of the preview list, so removing suits
        // leaves the shared list unchanged. For example, three selected entries with one isSuit ==
        // 1 send two.
        val params = HashMap<String, List<ShopData>>()
        val list = ArrayList<ShopData>()
        list.addAll(MyConstants.previewShopList)
        // suits are not sent with the selected items
        list.removeAll { it.isSuit == 1 }
        params["items"] = list

        App.retrofit.create(DollService::class.java).shopPreCheck(params)
            .enqueue(object : Tcallback<BaseEntity<ShopPreCheckInfo>>() {
                override fun onCallback(
                    msg: BaseEntity<ShopPreCheckInfo>?,
                    code: Int,
                ) {
                    // Only a positive code goes on, and the shopping list dialog opens only when
                    // the returned items are non-empty; otherwise nothing is shown.
                    if (code > 0) {
                        if (msg?.data?.items?.isNotEmpty() == true) {
                            // The isNotEmpty check above already guarantees that data is non-null
                            // here.
                            ShoppingListDialog.newInstance(msg.data!!).showAllowingLoss(childFragmentManager, "")
                        }
                    }
                }
            }.acceptNullData(true))
    }

    private fun saveGrap() {
        val params = HashMap<String, List<ShopData>>()
        val list = ArrayList<ShopData>()
        list.addAll(MyConstants.previewShopList)
        // suits are not sent with the selected items
        list.removeAll { it.isSuit == 1 }
        params["items"] = list

        App.retrofit.create(DollService::class.java).saveGrap(params)
            .enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
                override fun onCallback(
                    msg: BaseEntity<JSONObject>?,
                    code: Int,
                ) {
                    // On a positive code, the user sees a toast and 2032 is posted; the preview
                    // list is not cleared by this path.
                    if (code > 0) {
                        ToastUtil.show("装扮保存成功")
                        EventBus.getDefault().post(MsgEvent.obtain(2032))
                    }
                }
            }.acceptNullData(true))
    }

    /**
     * A null fm throws a NullPointerException at construction because of the !! on it.
     */
    private class MyAdapter(fm: FragmentManager?, jump_pos: Int) : FragmentPagerAdapter(fm!!) {
        var jump_pos: Int = jump_pos
        /**
         * The title is fixed at construction from jump_pos, so changing jump_pos later does not
         * rename the page.
         */
        var titleText = if (jump_pos == SHOPHOUSE) "装扮商城" else "储物空间"
        var titles: Array<String> = arrayOf(
            titleText
        )

        /**
         * One slot per title caches the page fragment, which getItem creates lazily.
         */
        var data: Array<Fragment?> = arrayOfNulls(titles.size)

        override fun getCount(): Int {
            return titles.size
        }

        override fun getItem(i: Int): Fragment {
            // The first call creates the shop or storage fragment according to jump_pos, and later
            // calls return the same cached instance.
            return if (data[i] != null) data[i]!! else {

                if (jump_pos == SHOPHOUSE) {
                    data[i] = ShopHouseGrapFragment.newInstance()
                } else {
                    data[i] = ShopStorageGrapFragment.newInstance()
                }

                data[i]!!
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }
    }
}
