package com.dorsavik.lovers.bean

/**
 *纪念日背景
 */
data class MemorialDayBgEntity(
    val pic: String,
    val picName: String,
    val vipUse: Boolean,//是否Vip使用
    var select: Boolean
)
