package com.dorsavik.lovers.bean

import java.io.Serializable

/**
 *纪念日
 */
data class MemorialDayEntity(
    val background: String,//背景
    val createUser: String,//创建人
    val days: Int,
    val memorialId: Long,
    val memorialTime: Long,
    val name: String,
    val pairId: Int,
    val showType: Int
) : Serializable
