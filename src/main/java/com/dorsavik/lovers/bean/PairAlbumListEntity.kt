/*
 * Groups a list of AlbumEntity with a pairId, an album count, a storeType and two space counters.
 */
package com.dorsavik.lovers.bean

data class PairAlbumListEntity(
    val pairId: String,
    val albumNum: Int,
    val storeType: Int,
    val usedSpace: Int,
    val totalSpace: Int,
    val albums: List<AlbumEntity>
)
