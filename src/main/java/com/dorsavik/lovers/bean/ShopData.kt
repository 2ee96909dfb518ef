/*
 * Carries one shop product's fields, with element, link and select left mutable while the rest
 * stay fixed.
 */
package com.dorsavik.lovers.bean

import android.text.TextUtils

data class ShopData(
    val productId: Int,
    val isSuit: Int,
    val productName: String,
    var element: String,
    var link: String,
    val image: String,
    val buyType: String,
    val price: String,
    val have:Int,
    var select:Boolean,
    val createTime:Long,
    val expireTime:Long
) {
    val isGold: Boolean get() {
        // TextUtils.equals compares content, so only the exact lowercase "gold" counts.
        return TextUtils.equals(buyType, "gold")
    }
}
