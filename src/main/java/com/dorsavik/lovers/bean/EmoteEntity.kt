/*
 * An emoji record that fastjson builds through the @JSONCreator constructor, reading the keys
 * emojiId, emojiName and emojiPath.
 */
package com.dorsavik.lovers.bean

import com.alibaba.fastjson.annotation.JSONCreator
import com.alibaba.fastjson.annotation.JSONField

data class EmoteEntity @JSONCreator constructor(
    @JSONField(name = "emojiId")
    var emojiId: String,
    @JSONField(name = "emojiName")
    var emojiName: String,
    @JSONField(name = "emojiPath")
    var emojiPath: String
) {
}
