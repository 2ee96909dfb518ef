package com.dorsavik.lovers.bean

/**
 * 入口菜单对象
 * @param name 单个功能的入口名称
 * @param image 单个功能的icon
 */
data class EntranceMenuEntity(val tag: String, val name: String, val image: String, val link: String)
