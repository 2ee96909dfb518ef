/*
 * Holds VIP purchase data: silver reward, VIP level, Long expireTime and purchasable VipBuyItem
 * entries.
 */
package com.dorsavik.lovers.bean

data class VipPurchaseItemEntity(val dayRewardSilver:String
                                 ,val vipLevel:String
                                 ,val expireTime:Long//vip到期时间
                                 ,val vipBuyItems:List<VipBuyItem>)
