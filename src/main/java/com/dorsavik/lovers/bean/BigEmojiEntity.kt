/*
 * Emoji pack model that fastjson builds from JSON, carrying the pack's id, name, logo and its list
 * of EmojiImage entries.
 */
package com.dorsavik.lovers.bean

import com.alibaba.fastjson.annotation.JSONCreator
import com.alibaba.fastjson.annotation.JSONField

data class BigEmojiEntity@JSONCreator
/**
 * JSONCreator makes fastjson build objects through this constructor, matching parameters to the
 * JSONField names.
 */
constructor(
        @JSONField(name = "id")
        var id: String,
        @JSONField(name = "emojiItems")
        var emojiItems: MutableList<EmojiImage>,
        @JSONField(name = "packName")
        var packName: String,
        @JSONField(name = "logo")
        var logo: String

)
