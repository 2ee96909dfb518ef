/*
 * Immutable record holding one question, two answers and a right flag.
 */
package com.dorsavik.lovers.bean

data class AskItem(val askId:String,val askContent: String, val srcAnswer: String, val destAnswer: String, val right: Boolean)
