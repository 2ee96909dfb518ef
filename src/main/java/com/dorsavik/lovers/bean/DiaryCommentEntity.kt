/*
 * One diary comment: its text, author, creation time and an avatar that can be reassigned.
 */
package com.dorsavik.lovers.bean

data class DiaryCommentEntity(
    val commentId: Int,
    val content: String,
    val createTime: Long,
    val createUser: String,
    var avatar: String
)
