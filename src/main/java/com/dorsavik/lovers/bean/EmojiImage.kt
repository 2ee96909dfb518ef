package com.dorsavik.lovers.bean

import com.alibaba.fastjson.annotation.JSONCreator
import com.alibaba.fastjson.annotation.JSONField

/**
 * No defaults: Kotlin would copy @JSONCreator onto the no-argument constructor they bring, and
 * fastjson 1.2.83 refuses a class with two creators.
 */
data class EmojiImage @JSONCreator constructor(
    @JSONField(name = "label") var label: String,
    @JSONField(name = "img") var img: String)
