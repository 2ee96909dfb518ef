/*
 * Holds one page of Record entries together with its paging counters.
 */
package com.dorsavik.lovers.bean

data class SoulRoadEntity(
    val current: Int,
    val size: Int,
    val totalPage: Int,
    val totalCount: Int,
    val records: List<Record>
)
