package com.dorsavik.lovers.bean

/**
 *纪念日列表
 */
data class MemorialDayListEntity(
    val list: List<MemorialDayEntity>,
    val more: String
)
