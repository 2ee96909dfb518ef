/*
 * Holds a titled group of emotes as a multi-type adapter item.
 */
package com.dorsavik.lovers.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * itemType picks the row layout.
 */
data class EmoteGroupEntity(override val itemType: Int, val title: String, val list: MutableList<EmoteEntity>,
                            val icon: String = "") : MultiItemEntity
