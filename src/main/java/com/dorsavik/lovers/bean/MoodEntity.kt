package com.dorsavik.lovers.bean

/**
 *心情实体
 */
data class MoodEntity(
    val feelingId: Int,
    val feelingName: String,
    val feelingImage:String,
    val kind:Int,
    var select:Boolean
)
