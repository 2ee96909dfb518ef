package com.dorsavik.lovers.bean

//商品
data class WrapShopData(val current:Int, val size:Int,val totalPage:Int,val totalCount:Int, val records:MutableList<ShopData>)
