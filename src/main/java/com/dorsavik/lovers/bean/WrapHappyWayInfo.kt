/*
 * Holds HappyWayInfo entries, a more flag, and mutable finishNum and allNum counts.
 */
package com.dorsavik.lovers.bean

data class WrapHappyWayInfo(val list:List<HappyWayInfo>,val more:Boolean,var finishNum:Int,var allNum:Int)
