/*
 * Contract for sharing and third-party login, set up by registerShare with a non-null context.
 */
package com.talrera.compose.share

import android.content.Context
import com.talrera.compose.anotation.Helper

/**
 * 分享、第三方登录服务. ComposeManager.getShareManager looks the helper up by exactly this name.
 */
@Helper("com.talrera.compose.share.ShareManager")
interface IShareService {
    fun registerShare(context: Context)
}
