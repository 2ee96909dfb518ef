package com.dorsavik.lovers.bean

/**
 *金银币数量
 */
data class MyCoinInfo(
    var gold:String = "",//金币
    var silver:String = "" //银币
)
