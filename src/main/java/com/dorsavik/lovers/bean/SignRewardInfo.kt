/*
 * Wraps a single reward string, which stays mutable after construction.
 */
package com.dorsavik.lovers.bean

data class SignRewardInfo(
    var reward: String
)
