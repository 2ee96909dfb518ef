/*
 * Immutable data record that pairs an integer typeId with a name string.
 */
package com.dorsavik.lovers.bean

data class ShopChildTypeInfo(
    val typeId :Int,
    val name :String
)
