/*
 * Describes one purchase option; prices are strings, discount a Double, select mutable.
 */
package com.dorsavik.lovers.bean

data class VipBuyItem(
    val name: String,
    val original: String,
    val rmb: String,
    val discount: Double,
    val chargeId: String,
    var select: Boolean
)
