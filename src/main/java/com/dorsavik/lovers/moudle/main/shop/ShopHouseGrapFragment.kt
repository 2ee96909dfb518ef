/*
 * Builds a shop tab screen from the server's list of product types. onViewCreated asks for the
 * "aborn" types. loadShopGrapTypes then fills a ViewPager with one ShopChilFragment per type and
 * builds matching title views in a MagicIndicator. The pager and indicator are bound so tapping
 * and swiping stay in step. The storage page reuses the same two functions with its own flag and
 * source.
 */
package com.dorsavik.lovers.moudle.main.shop

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.lovers.R
import com.dorsavik.lovers.base.BaseKtFragment
import com.dorsavik.lovers.bean.ShopChildTypeInfo
import com.dorsavik.lovers.bean.WrapShopType
import com.dorsavik.lovers.databinding.FrShopGrapBinding
import com.dorsavik.lovers.moudle.main.DollService
import com.dorsavik.lovers.view.ShopTypeView
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * The shop page of MainShopDialog: a tab per product type ("aborn" types), each tab a
 * ShopChilFragment listing that type's products for sale.
 */
class ShopHouseGrapFragment : BaseKtFragment<FrShopGrapBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): ShopHouseGrapFragment {
            return ShopHouseGrapFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // SHOPHOUSE tells each child page it is showing shop products.
        loadShopGrapTypes(this, "aborn", ShopChilFragment.SHOPHOUSE)
    }
}

/**
 * Asks the server for the product types of flag ("aborn" shop, "storageBox" storage) and fills the
 * fragment's tabs and pages with them; a failed request leaves the page empty.
 */
internal fun loadShopGrapTypes(fragment: BaseKtFragment<FrShopGrapBinding>, flag: String, fromSource: Int) {
    // The request is made after the view exists, because its reply writes into the view binding.
    fragment.api.reqShopGrapType(flag)
        .enqueue(object : Tcallback<BaseEntity<WrapShopType>>() {
            override fun onCallback(result: BaseEntity<WrapShopType>?, code: Int) {
                val types = result?.data?.items
                // A code above 0 with a types list means success; anything else leaves the tabs
                // unset.
                if (code > 0 && types != null) {
                    // The binding can be null by the time the reply arrives if the view was
                    // destroyed; nothing is built then.
                    fragment.viewBinding?.let { setupShopGrapPages(fragment, it, types, fromSource) }
                }
            }
        }.acceptNullData(true))
}

private fun setupShopGrapPages(
    fragment: Fragment,
    binding: FrShopGrapBinding,
    types: List<ShopChildTypeInfo>,
    fromSource: Int
) {
    // childFragmentManager makes the pages children of this fragment. Only the visible page
    // reaches resumed, so the others stay idle.
    binding.viewPager.adapter = object : FragmentPagerAdapter(
        fragment.childFragmentManager,
        FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {
        override fun getCount(): Int = types.size

        // The adapter calls this once per position; afterwards it finds the page again by tag, so
        // a changed types list would not rebuild existing pages.
        override fun getItem(position: Int): Fragment =
            ShopChilFragment.newInstance(types[position].typeId, fromSource)

        override fun getPageTitle(position: Int): CharSequence = types[position].name
    }
    val navigator = CommonNavigator(fragment.requireContext())
    // Titles come from the same types list as the pages, so the tab at index i always matches page
    // i.
    navigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int = types.size

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val titleView = ShopTypeView(context, R.layout.layout_shop_child_type, index)
            titleView.textView.text = types[index].name
            titleView.setSelectedColor(ContextCompat.getColor(context, R.color.c_353535))
            titleView.setNormalColor(ContextCompat.getColor(context, R.color.c_8A8C90))
            titleView.setSelectedSize(context.resources.getDimension(R.dimen.s16))
            titleView.setNormalSize(context.resources.getDimension(R.dimen.s15))
            // A tap moves the pager; ViewPagerHelper then moves the title highlight.
            titleView.setOnClickListener { binding.viewPager.currentItem = index }
            return titleView
        }

        // No underline indicator is drawn; only the title colors and sizes mark the selected tab.
        override fun getIndicator(context: Context): IPagerIndicator? = null
    }
    binding.indicator.navigator = navigator
    // Passes pager scroll and selection events to the indicator so the highlighted title follows
    // swipes.
    ViewPagerHelper.bind(binding.indicator, binding.viewPager)
}
