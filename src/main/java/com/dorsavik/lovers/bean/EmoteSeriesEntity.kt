/*
 * Pairs an emote group with its tab icon and selection flag.
 */
package com.dorsavik.lovers.bean

data class EmoteSeriesEntity(
    var iconPath: String,
    var group: EmoteGroupEntity,
    var icon: Int = 0,
    var select: Boolean = false
)
