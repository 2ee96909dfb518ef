/*
 * Immutable snapshot of online state plus net and electricity strings.
 */
package com.dorsavik.lovers.bean

data class ChatStatusEntity(val online: Boolean, val net: String, val electricity: String)
