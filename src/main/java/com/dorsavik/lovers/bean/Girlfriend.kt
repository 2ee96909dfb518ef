package com.dorsavik.lovers.bean

/**
 * 女友对象
 */
data class Girlfriend(
    //日记id
    val diaryId: Int,
    // 	女友心情ID
    val feelingId: String,
    //女友心情
    val feelingName: String,
    //心情图片
    val feelingImage: String
)
