package com.dorsavik.lovers.moudle.chat

import java.io.Serializable

/**
 * One quiz page carried to CustomizeHeadingActivity and back: index is the page in AskSoulActivity,
 * size the number of pages; the question and its options are what the user wrote.
 */
data class CustomizeHeadingParameter(
    val index: Int,
    val size: Int,
    val askContent: String = "",
    val optionA: String = "",
    val optionB: String = "",
    val optionC: String = "",
    val optionD: String = "",
    val askId: String = "",
) : Serializable
