/*
 * Serializable image record whose only mutable property is select, so it can be toggled after
 * construction.
 */
package com.dorsavik.lovers.bean

import java.io.Serializable

data class PairAlbumDataEntity(
    val imageId: String,
    val downloadUrl: String,
    val createTime: Long,
    var select: Boolean
): Serializable
