/*
 * Question record holding four option strings, a mutable Option list, and read-only srcAnswer and
 * destAnswer.
 */
package com.dorsavik.lovers.bean

data class AskEntity(

    var askId: Int,

    var askContent: String,

    var optionA: String,

    var optionB: String,

    var optionC: String,

    var optionD: String,

    val srcAnswer:String,

    val destAnswer:String,

    var options: MutableList<Option>,

)
