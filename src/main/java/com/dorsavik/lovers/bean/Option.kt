/*
 * Holds an answer string with a changeable selection index and option string.
 */
package com.dorsavik.lovers.bean

data class Option(val answerStr: String,var selectIndex: Int,var answerOption:String="")
