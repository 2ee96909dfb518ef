/*
 * Shows the storage variant of the shop tabs. It loads the "storageBox" types through the shared
 * loadShopGrapTypes.
 */
package com.dorsavik.lovers.moudle.main.shop

import android.os.Bundle
import android.view.View
import com.dorsavik.lovers.base.BaseKtFragment
import com.dorsavik.lovers.databinding.FrShopGrapBinding

/**
 * The storage page of MainShopDialog: a tab per product type ("storageBox" types), each tab a
 * ShopChilFragment listing the owned products of that type.
 */
class ShopStorageGrapFragment : BaseKtFragment<FrShopGrapBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): ShopStorageGrapFragment {
            return ShopStorageGrapFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // SHOPSTORAGE makes each child page list what is owned rather than what is for sale.
        loadShopGrapTypes(this, "storageBox", ShopChilFragment.SHOPSTORAGE)
    }
}
