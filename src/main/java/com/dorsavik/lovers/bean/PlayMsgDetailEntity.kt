/*
 * Data record for one play entry. askItems is a MutableList, so its AskEntity entries can change
 * after construction even though every property is a val.
 */
package com.dorsavik.lovers.bean

data class PlayMsgDetailEntity(
    val playType : Int,
    val playId : Int,
    val createUser : String,
    val title : String,
    val selItem : String,
    val content : String,
    val createTime : Long,
    val destAnswered : Int,
    val rightNum : Int,
    val fitDegree : Int,
    val vipLevel : Int,
    val askItems : MutableList<AskEntity>
)
