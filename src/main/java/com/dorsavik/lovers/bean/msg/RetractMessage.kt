/*
 * Immutable value type pairing a result code and text with a message id.
 */
package com.dorsavik.lovers.bean.msg

data class RetractMessage(
    val code: Int,
    val msg: String,
    val msgId: Long
)
