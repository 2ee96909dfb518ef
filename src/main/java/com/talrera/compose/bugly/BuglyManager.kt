/*
 * Initializes Bugly crash reporting with the device model attached, and tags later reports with a
 * device id and a user id.
 */
package com.talrera.compose.bugly

import android.content.Context
import android.os.Build
import com.tencent.bugly.crashreport.CrashReport

class BuglyManager : IBuglyService {

    override fun registerBugly(context: Context?, appId: String?) {
        val strategy = CrashReport.UserStrategy(context)
        strategy.deviceModel = Build.MODEL
        CrashReport.initCrashReport(context, appId, false, strategy)
    }

    override fun setUserInfo(context: Context?, oaid: String?, userId: String?) {
        CrashReport.setDeviceId(context, oaid)
        CrashReport.setUserId(context, userId)
    }

}
