package com.dorsavik.lovers.bean

import com.alibaba.fastjson.annotation.JSONCreator
import com.alibaba.fastjson.annotation.JSONField

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class EmojiImage @JSONCreator constructor(
    @JSONField(name = "label") var label: String = "",
    @JSONField(name = "img") var img: String = "")
