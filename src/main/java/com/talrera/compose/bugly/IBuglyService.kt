/*
 * Contract for crash reporting: register with an app id, then attach a device id and a user id.
 */
package com.talrera.compose.bugly

import android.content.Context
import com.talrera.compose.anotation.Helper

/**
 * Bugly崩溃上报服务
 */
@Helper("com.talrera.compose.bugly.BuglyManager")
interface IBuglyService {
    fun registerBugly(context: Context?, appId: String?)

    fun setUserInfo(context: Context?, oaid: String?, userId: String?)
}
