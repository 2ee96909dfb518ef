package com.dorsavik.lovers.bean

/**
 *我们的答案对方的答案
 */
data class OurAnswerEntity(
    val fitDegree: String,//默契度
    val vipLevel: Int,//vip等级
    val askItems: List<AskItem>,
)
