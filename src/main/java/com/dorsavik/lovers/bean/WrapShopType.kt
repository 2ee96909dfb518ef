/*
 * Wraps a ShopChildTypeInfo list in a data class that compares by value.
 */
package com.dorsavik.lovers.bean

data class WrapShopType(val items:List<ShopChildTypeInfo>)
