/*
 * Immutable value linking a numeric diaryId to one feeling's details.
 */
package com.dorsavik.lovers.bean

data class Boyfriend(val diaryId: Int,val feelingId:String,val feelingName:String,val feelingImage:String)
