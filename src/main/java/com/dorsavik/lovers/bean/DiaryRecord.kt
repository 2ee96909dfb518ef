/*
 * Pairs an optional boyfriend and girlfriend record, and either may be null.
 */
package com.dorsavik.lovers.bean

data class DiaryRecord(
    val boyfriend: Boyfriend?,
    val girlfriend: Girlfriend?
)
