/*
 * One page of diary comments, with its paging counters and records.
 */
package com.dorsavik.lovers.bean

data class DiaryCommentsListEntity(
    val current: Int,
    val size: Int,
    val totalPage: Int,
    val totalCount: Int,
    val records: MutableList<DiaryCommentEntity>
)
