/*
 * Order confirmation summary of item count, gold and silver amounts kept as strings, and ShopData
 * items.
 */
package com.dorsavik.lovers.bean

data class ConfirmOrderInfo(
        var totalNum:Int,
        var totalGold:String,
        var totalSilver:String,
        val needGold:Boolean,
        var reduceGold:String,
        var reduceSilver:String,
        var myGold:String,
        var mySilver:String,
        var items:List<ShopData>
)
