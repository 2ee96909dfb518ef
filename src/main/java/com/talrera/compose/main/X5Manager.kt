/*
 * Starts X5 WebView core initialization on the disk IO executor, so the calling thread is not
 * blocked. The init callback only logs whether the core can be used. The settings map turns on the
 * speedy class loader and the dex loader service.
 */
package com.talrera.compose.main

import android.content.Context
import com.talrera.compose.util.AppExecutors
import com.talrera.compose.util.LogUtil
import com.tencent.smtt.sdk.QbSdk

class X5Manager : IX5Service {

    override fun registerX5(context: Context?) {
        AppExecutors.diskIO().execute { initX5(context) }
    }

    private fun initX5(context: Context?) {

        QbSdk.initX5Environment(context, object : QbSdk.PreInitCallback {
            override fun onViewInitFinished(arg0: Boolean) {
                // x5內核初始化完成的回调
                // arg0：x5內核是否初始化成功
                LogUtil.d("是否支持使用x5内核:$arg0")
            }

            override fun onCoreInitFinished() {

            }
        })

        val map: MutableMap<String, Any> = HashMap()
        map["use_speedy_classloader"] = true
        map["use_dexloader_service"] = true
        QbSdk.initTbsSettings(map)
    }
}
