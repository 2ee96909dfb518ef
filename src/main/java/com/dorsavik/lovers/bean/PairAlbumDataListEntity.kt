/*
 * Holds one page of PairAlbumDataEntity records together with the current, size, totalPage and
 * totalCount values.
 */
package com.dorsavik.lovers.bean

data class PairAlbumDataListEntity(
    val current: Int,
    val size: Int,
    val totalPage: Int,
    val totalCount: Int,
    val records: List<PairAlbumDataEntity>
)
