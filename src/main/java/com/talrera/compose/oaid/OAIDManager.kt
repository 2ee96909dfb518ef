/*
 * Resolves a device identifier for the registered AppIdsUpdater. It asks the MSA SDK for an OAID,
 * and on EMUI it can first check the Huawei advertising ID; on Android 9 and below it can fall
 * back to requesting IMEI permission. registerOAIDInner stores the context and updater, optionally
 * reads the Huawei ID on a background thread, then calls initSdk. initSdk loads a certificate from
 * assets or a downloaded copy, arms a 5-second timeout and calls InitSdk. SDK results reach
 * onSupport, which cancels the timeout and lets handleIdSupplier pick an updater callback on the
 * main thread. certReady, certFileName, sdkResultCode and certFailureCount persist across
 * re-initialisations triggered by downloadPem.
 */
package com.talrera.compose.oaid

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import com.bun.miitmdid.pojo.IdSupplierImpl
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.huawei.hms.ads.identifier.AdvertisingIdClient
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.HttpDownloadAdapter
import com.talrera.compose.util.AppExecutors
import com.talrera.compose.util.LUtils
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.RomUtil
import com.tencent.mmkv.MMKV
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

class OAIDManager : IOAIDService, IIdentifierListener {

    private val debugEnabled = true

    /**
     * Result code of the last InitSdk call, read by handleIdSupplier to detect the
     * certificate-invalid code; it keeps its previous value (0 at start) if InitSdk throws an
     * Error.
     */
    private var sdkResultCode = 0

    private var idsUpdater: AppIdsUpdater? = null

    private var certFileName = ""

    /**
     * Once a certificate is accepted, later initSdk calls skip loading; handleIdSupplier clears it
     * so the next initSdk reloads the certificate.
     */
    private var certReady = false

    private var appContext: Context? = null

    /**
     * Only a value of true makes handleIdSupplier refuse the IMEI fallback; null and false behave
     * the same.
     */
    private var shouldWait: Boolean? = false

    /**
     * Counts rejections of the downloaded sandbox certificate; once it reaches 2, a 1008616 result
     * no longer triggers onIdCertExpired.
     */
    private val certFailureCount = AtomicInteger()

    /**
     * Acts as the timeout: any message, whatever its what code, reports invalid ids. onSupport
     * removes all pending messages, so this fires only if no result arrives within the delay.
     */
    private val mainHandler = object: Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            idsUpdater?.onIdsInValid()
        }
    }

    companion object {

        /**
         * MSA动态库版本号20230202
         */
        const val HELPER_VERSION_CODE = 20230202
    }

    /**
     * 初始化SDK
     */
    private fun initSdk(context: Context) {
        // Checked first, so on a mismatch no timeout is posted and no certificate is loaded.
        if (MdidSdkHelper.SDK_VERSION_CODE != HELPER_VERSION_CODE) {
            throw RuntimeException("SDK version incorrect")
        }

        // The what value only tags the message. The 5000 ms delay matches the SDK global timeout
        // set below, and each initSdk call posts another message.
        mainHandler.sendEmptyMessageDelayed(HELPER_VERSION_CODE, 5000)

        // 读取AndroidManifest.xml中 OAID_PERM 的值作为证书文件名
        //  先从assets中读取证书，失败后再读取沙盒中已下载的证书
        certFileName = LUtils.getMetaValue(context, "OAID_PERM")

        if (!certReady) {
            try {
                // Errors from the SDK here are swallowed so the sandbox-certificate fallback below
                // still runs.
                certReady = MdidSdkHelper.InitCert(context, readAssetCert(context, certFileName))
            } catch (e: Error) {
            }

            if (!certReady) {
                // Falls back to the copy stored under the external "compose" directory, where
                // downloadPem's download is looked for on re-init.
                if (certFileExists()) {
                    certReady = MdidSdkHelper.InitCert(context, readCertFile())
                    if (!certReady) {
                        certFailureCount.addAndGet(1)
                        LogUtil.dx("移动设备sdk: 证书初始化失败 ")
                    }
                } else {
                    LogUtil.dx("移动设备sdk: 证书初始化失败 ")
                }
            }
        }

        // 设置超时
        MdidSdkHelper.setGlobalTimeout(5000)

        // Only Error is caught here; an Exception thrown by InitSdk propagates to the caller.
        try {
            // 调用SDK初始化函数InitSdk，结果码保存在 sdkResultCode
            sdkResultCode = MdidSdkHelper.InitSdk(context, debugEnabled, this)
        } catch (e: Error) {
            e.printStackTrace()
        }

        // InitSdk调用的结果码：
        //  1008610：已获取到IMEI
        //  1008611：不支持的设备厂商
        //  1008612：不支持的设备
        //  1008613：加载配置文件出错
        //  1008614：获取接口是异步的，结果会在回调中返回
        //  1008615：sdk调用出错
        //  1008616：证书未初始化或证书无效

        // 非异步接口的返回值处理，异步接口可能没有那么快返回结果，因而下面代码逻辑不一定执行
        val idSupplier = IdSupplierImpl()
        val s1: String
        val support: Boolean
        // Example: 1008616 gives "certificate not initialised" with support false, while an
        // unlisted code such as 0 takes the else branch, also false.
        when (sdkResultCode) {
            1008611 -> {
                s1 = "不支持的设备厂商"
                support = false
            }
            1008612 -> {
                s1 = "不支持的设备"
                support = false
            }
            1008613 -> {
                s1 =  "加载配置文件出错"
                support = false
            }
            1008614 -> {
                s1 = "获取接口是异步的,可能会延迟"
                support = true
            }
            1008615 -> {
                s1 = "sdk调用出错"
                support = false
            }
            1008616 -> {
                s1 = "证书未初始化或证书无效"
                support = false
            }
            1008610 -> {
                s1 = "已获取到IMEI"
                support = true
            }
            else -> {
                s1 = "sdk版本高于DemoHelper代码版本可能出现的情况，无法确定是否调用onSupport"
                support = false
            }
        }

        // When no asynchronous callback is expected, a fresh IdSupplierImpl goes straight to
        // onSupport, which cancels the timeout and reaches handleIdSupplier. Codes 1008614 and
        // 1008610 leave delivery to the SDK callback.
        if (!support) {
            onSupport(idSupplier)
        }

        LogUtil.dx("移动设备sdk: $s1")
    }

    private fun initSdkWithSavedContext() {
        appContext?.let { ctx -> initSdk(ctx) }
    }

    /**
     * 判断证书文件是否存在：外部存储 Android / data / 包名 / files / compose 路径
     */
    private fun certFileExists(): Boolean {
        val appDir = appContext?.getExternalFilesDir("compose")?.absolutePath

        // If appDir is null, File treats certFileName as a relative path, which normally does not
        // exist.
        val file = File(appDir, certFileName)
        return file.exists()
    }

    /**
     * 读取证书文件内容：基于 AssetManager，读取 assets 下 certFileName 文件的内容
     */
    private fun readAssetCert(context: Context, certFileName: String?) : String {

        try {
            if (!TextUtils.isEmpty(certFileName)) {
                val assets = context.assets
                val br = BufferedReader(InputStreamReader(assets.open(certFileName!!)))

                val sb = StringBuilder()
                var line: String?

                while (br.readLine().also { line = it } != null) {
                    sb.append(line)
                    // Each line gets a '\n', so the result ends with a newline and any CRLF
                    // endings become LF.
                    sb.append('\n')
                }

                return sb.toString()
            }
        } catch (e: IOException) {
        }
        // An empty name or IOException yields "", which is then passed to InitCert.
        return ""
    }

    /**
     * 读取证书文件内容：基于 InputStreamReader & BufferedReader，读取外部存储 Android / data / 包名 / files / compose 下 certFileName 文件内容
     */
    private fun readCertFile(): String {
        try {
            //打开文件
            val appDir = appContext?.getExternalFilesDir("compose")?.absolutePath
             // With no context or external directory the path starts with "null/", the open fails
             // and "" is returned.
             val path = "${appDir}/${certFileName}" // Path to the certification file.

            val isr = FileInputStream(path)

            val br = BufferedReader(InputStreamReader(isr))

            val sb = StringBuilder()
            var line: String?

            while (br.readLine().also { line = it } != null) {
                sb.append(line)
                sb.append('\n')
            }

            return sb.toString()
        } catch (e: IOException) {
        }

        return ""
    }

    private fun handleIdSupplier(
        thiz: OAIDManager,
        idSupplier: IdSupplier,
        imei: Ref.ObjectRef<String>
    ) {
        val updater = thiz.idsUpdater ?: return

        // Example: code 1008616 with certFailureCount at 0 or 1 reports an expired certificate and
        // stops; at 2 it falls through to the support checks.
        if (thiz.sdkResultCode == 1008616) {
            if (thiz.certFailureCount.get() < 2) {
                idsUpdater?.onIdCertExpired()
                thiz.certReady = false

                return
            }
        }

        if (idSupplier.isSupported) {
            updater.onIdsValid(imei.element)
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (thiz.shouldWait == true) {
                updater.onIdsRefuse()
                return
            }

            // The key carries today's yyyy-MM-dd date, so a denial recorded by refuseLowIMEI
            // blocks the fallback only for the rest of that day.
            val today = SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
            if (MMKV.defaultMMKV().decodeBool("imei_denied_$today")) {
                updater.onIdsRefuse()
                return
            }

            // The first time, only a confirmation is requested and the flag is stored; later calls
            // request the permission directly.
            if (MMKV.defaultMMKV().decodeBool("imei_tips")) {
                thiz.getLowIMEI()
            } else {
                MMKV.defaultMMKV().encode("imei_tips", true)
                updater.onIdGetConfirm()
            }
        } else {
            updater.onIdsInValid()
        }
    }

    private fun fetchHwAdvertisingId(
        context: Context?,
        updater: AppIdsUpdater?,
        thiz: OAIDManager
    ) {
        // 华为设备：获取广告标识信息后回到主线程处理
        val oaid = AdvertisingIdClient.getAdvertisingIdInfo(context)
        // getAdvertisingIdInfo runs on the diskIO thread chosen by registerOAIDInner, and the
        // result is handled on the main thread.
        AppExecutors.mainThread()
            .execute(Runnable { handleHwAdvertisingInfo(oaid, updater, thiz, context) })
    }

    private fun handleHwAdvertisingInfo(
        oaid: AdvertisingIdClient.Info?,
        updater: AppIdsUpdater?,
        thiz: OAIDManager,
        context: Context?
    ) {
        if (oaid != null) {
            // Storing false makes later registerOAIDInner calls skip the Huawei lookup and go
            // straight to initSdk.
            if (oaid.isLimitAdTrackingEnabled) {
                // 限制广告追踪时记录状态，按华为特殊机型处理
                MMKV.defaultMMKV().encode("hw_oaid_open", false)
                updater!!.onIdsHw()
            } else {
                thiz.initSdk(context!!)
            }
        } else {
            thiz.initSdk(context!!)
        }
    }

    /**
     * 下载厂商所需证书
     */
    override fun downloadPem(url: String?) {
        if (url.isNullOrEmpty()) {
            LogUtil.dx("移动设备sdk: 证书下载地址为空！")
            idsUpdater?.onIdsRefuse()
        } else {
            // The file is named certFileName, which initSdk sets, so this relies on an earlier
            // initSdk; on completion initSdk reloads the certificate if certReady was cleared.
            ComposeManager.download(
                null,
                url,
                certFileName, object : HttpDownloadAdapter() {

                    override fun onComplete(file: File?) {
                        super.onComplete(file)
                        // 重新初始化
                        initSdkWithSavedContext()
                    }

                    override fun onError(file: File?, e: Exception?) {
                        super.onError(file, e)
                        idsUpdater?.onIdsRefuse()
                    }

                })
        }
    }

    /**
     * 低版本申请权限获取IMEI
     */
    override fun getLowIMEI() {
        // appContext comes from registerOAIDInner; if granted, the IMEI is reported as valid, and
        // if denied, today's refusal is recorded.
        XXPermissions.with(appContext!!)
            .permission("android.permission.READ_PHONE_STATE")
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    idsUpdater?.onIdsValid(LUtils.getIMEI(appContext))
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    refuseLowIMEI()
                }
            })
    }

    /**
     * SDK回调：取 OAID（为空时取 VAID），在主线程分发结果
     */
    override fun onSupport(idSupplier: IdSupplier?) {
        idSupplier?.run {
            val oaid = this.oaid
            val vaid = this.vaid
            val aaid = this.aaid

            val s = """
            support: ${if (this.isSupported) "true" else "false"}
            limit: ${if (this.isLimited) "true" else "false"}
            OAID: $oaid
            VAID: $vaid
            AAID: $aaid
            """.trimIndent()

            val ids: Ref.ObjectRef<String> = Ref.ObjectRef<String>()
            ids.element = oaid
            // Example: an empty OAID with VAID "abc" reports "abc"; if both are empty, an empty
            // string is reported.
            if (oaid.isEmpty()) {
                ids.element = vaid
            }

            // oaid
            LogUtil.dx("移动设备sdk: $s")

            // Cancels the pending timeout messages from every initSdk call.
            mainHandler.removeCallbacksAndMessages(null)

            val thiz = this@OAIDManager

            // Runs on the main thread; the inner this is the IdSupplier passed in.
            AppExecutors.mainThread()
                .execute(Runnable { handleIdSupplier(thiz, this, ids) })
        }
    }

    override fun refuseLowIMEI() {
        idsUpdater?.onIdsRefuse()

        val today = SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
        // Sets the dated key that handleIdSupplier checks, suppressing further IMEI prompts today.
        MMKV.defaultMMKV().encode("imei_denied_$today", true)
    }

    override fun registerOAIDInner(context: Context?, appIdsUpdater: AppIdsUpdater?) {
        // Stored before any lookup because callbacks, certificate paths and downloadPem read these
        // fields later.
        idsUpdater = appIdsUpdater
        appContext = context

        val thiz = this
        // 华为设备先在后台线程获取广告标识信息
        if (RomUtil.isEmui()) {

            // Defaults to true, so the Huawei lookup runs until a limit-ad-tracking result stores
            // false.
            if (MMKV.defaultMMKV().decodeBool("hw_oaid_open", true)) {

                AppExecutors.diskIO().execute {
                    fetchHwAdvertisingId(
                        context,
                        appIdsUpdater,
                        thiz
                    )
                }

            } else {
                initSdk(context!!)
            }
        } else {
            initSdk(context!!)
        }
    }

    /**
     * Read by handleIdSupplier when the IMEI fallback would otherwise run.
     */
    override fun setShouldWait(wait: Boolean) {
        shouldWait = wait
    }
}
