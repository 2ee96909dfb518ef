/*
 * Data class pairing two mutable strings, adsUnique and slotCode, compared by value.
 */
package com.dorsavik.lovers.bean

data class AdIdInfo(var adsUnique:String,var slotCode:String)
