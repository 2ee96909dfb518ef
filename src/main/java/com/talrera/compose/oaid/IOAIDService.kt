/*
 * Contract for the device-id service. registerOAIDInner takes the context and the AppIdsUpdater
 * that receives the results.
 */
package com.talrera.compose.oaid

import android.content.Context
import com.talrera.compose.anotation.Helper

/**
 * 设备标识（OAID/IMEI）服务
 */
@Helper("com.talrera.compose.oaid.OAIDManager")
interface IOAIDService {
    fun downloadPem(url: String?)

    fun getLowIMEI()

    fun refuseLowIMEI()

    fun registerOAIDInner(context: Context?, appIdsUpdater: AppIdsUpdater?)

    fun setShouldWait(wait: Boolean)
}
