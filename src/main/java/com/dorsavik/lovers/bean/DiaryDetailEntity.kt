/*
 * A pair's diary entry with text, images, feeling and dates, serializable because every field is a
 * String or Long.
 */
package com.dorsavik.lovers.bean

import java.io.Serializable

data class DiaryDetailEntity(
    val pairId: String,
    val diaryId: String,
    val content: String,
    val createUser: String,
    val images: String,
    val feelingId: String,
    val feelingName: String,
    val feelingImage: String,
    val createTime: Long,
    val ymd: String
) : Serializable
