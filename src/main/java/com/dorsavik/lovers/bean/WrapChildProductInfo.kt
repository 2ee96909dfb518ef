/*
 * Plain class wrapping ShopData items, so equality compares references rather than the list.
 */
package com.dorsavik.lovers.bean

class WrapChildProductInfo(val items:List<ShopData>)
