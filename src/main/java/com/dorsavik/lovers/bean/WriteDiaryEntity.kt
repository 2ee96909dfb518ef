/*
 * Pairs an Int diaryId with a Long createTime in a value-equal data class.
 */
package com.dorsavik.lovers.bean

data class WriteDiaryEntity(val diaryId:Int,val createTime:Long)
