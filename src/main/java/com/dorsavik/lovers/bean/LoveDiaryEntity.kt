/*
 * Holds a couple's diary for one year and month, with records keyed by string.
 */
package com.dorsavik.lovers.bean

data class LoveDiaryEntity(
    //日记对象
    val pairId: Int, //情侣id
    val year: Int,
    val month: Int,
    val bfHeartDistance: Int,//男友心动距离
    val gfHeartDistance: Int,//女友心动距离
    val diaryRecords: HashMap<String, DiaryRecord>  //	日记信息列表
)
