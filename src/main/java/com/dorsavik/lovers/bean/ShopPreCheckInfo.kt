/*
 * Groups the checked shop items with gold and silver totals and the holder's balances.
 */
package com.dorsavik.lovers.bean

data class ShopPreCheckInfo(
    var totalNum: Int,
    var totalGold: String,
    var totalSilver: String,
    val needGold:Boolean,
    var myGold: String,
    var mySilver: String,
    val items: MutableList<ShopData>
)
