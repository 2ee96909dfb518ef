package com.dorsavik.lovers.bean

/**
 * 入口菜单列表对象
 */
data class EntranceMenuListEntity(val list: MutableList<EntranceMenuEntity>)
