/*
 * Holds one calendar day: its status, each partner's text and diary id (0 when not set), and a
 * timestamp.
 */
package com.dorsavik.lovers.moudle.timeCapsule

import java.io.Serializable

data class CalenderData(
    val day: String,
    val status: Int,
    var manText : String,
    var womanText : String,
    val timestamp : Long,
    var manDiaryId : Int = 0,
    var womanDiaryId : Int = 0,
) : Serializable
