/*
 * Immutable data record that pairs a soulId with rightNum, fitDegree and a createTime value.
 */
package com.dorsavik.lovers.bean

data class Record(
    val soulId :String,
    val rightNum :Int,
    val fitDegree : Int,
    val createTime : Long
)
