package com.dorsavik.lovers.bean

/**
 * Only state is var; every other field stays fixed once built.
 */
data class HappyWayInfo(
    //	创建时间	true	long
    val createTime: Long,
    //	路线名称	true   string
    val name: String,
    //	图片	true	string
    val pic: String,
    //	地点	true   string
    val place: String,
    //	备注	true   string
    val remark: String,
    //	路线id	true   id
    val roadId: Long,
    //	状态	true   number
    var state: Int
)
