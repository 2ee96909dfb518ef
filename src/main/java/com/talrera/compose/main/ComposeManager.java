/*
 * Central facade over the app's pluggable services: static entry points for init, network, pay,
 * share, push, crash reporting, OAID and IM turn into calls on service interfaces. create() wraps
 * each interface in a dynamic proxy, and dispatchInvocation resolves the implementation named by
 * the interface's @Helper annotation, caches it in instanceCache and forwards every call to it.
 * Shared static state (appContext, the init flags, xmppList, shareBitmap) ties the steps together.
 * initZygote must run before init or any method that reads appContext. The IM methods bypass the
 * proxy and call IMClient directly, and the native getters depend on the library loaded when the
 * class initialises.
 */
package com.talrera.compose.main;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.chinapay.mobilepayment.utils.Utils;
import com.chuckerteam.chucker.api.ChuckerCollector;
import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.chuckerteam.chucker.api.RetentionManager;
import com.google.protobuf.MessageLite;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;
import com.talrera.compose.anotation.Helper;
import com.talrera.compose.anotation.Singleton;
import com.talrera.compose.bean.Lock;
import com.talrera.compose.bean.PayReq;
import com.talrera.compose.bean.PayReqV2;
import com.talrera.compose.bean.ShareParams;
import com.talrera.compose.bean.UploadType;
import com.talrera.compose.bean.XMPPMapping;
import com.talrera.compose.bugly.IBuglyService;
import com.talrera.compose.huawei.HwHelper;
import com.talrera.compose.im.IIMService;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.im.IMUtils;
import com.talrera.compose.net.HttpAdapter;
import com.talrera.compose.net.HttpDownloadAdapter;
import com.talrera.compose.net.IHttpService;
import com.talrera.compose.oaid.AppIdsAdapter;
import com.talrera.compose.oaid.AppIdsUpdater;
import com.talrera.compose.oaid.IOAIDService;
import com.talrera.compose.pay.IPayService;
import com.talrera.compose.pay.PayAdapter;
import com.talrera.compose.pay.PayChannel;
import com.talrera.compose.push.IPushService;
import com.talrera.compose.share.IShareService;
import com.talrera.compose.share.QQShareActivity;
import com.talrera.compose.share.ShareManager;
import com.talrera.compose.share.SinaShareActivity;
import com.talrera.compose.share.WxShareActivity;
import com.talrera.compose.util.LUtils;
import com.talrera.compose.util.LogUtil;
import com.meituan.android.walle.WalleChannelReader;
import com.dorsavik.push.MessageClickAdapter;
import com.tencent.mmkv.MMKV;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

public final class ComposeManager {

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed object.
     */
    private static volatile ComposeManager instance;
    /**
     * 图片分享辅助对象,在切换第三方应用时使用
     */
    public static Bitmap shareBitmap;
    /**
     * Set only by initZygote; init, loadXmppMapping, getChannel, injectIM and injectBuglyInfo all
     * read it.
     */
    private static Context appContext;
    private static boolean zygoteInitialized;
    /**
     * Set to true before any service is registered, so if a later step in init throws, the next
     * call still returns early and does not retry.
     */
    private static volatile boolean initialized;
    /**
     * Filled by init from the xmpp.xml asset; it stays null if the asset is missing or cannot be
     * parsed.
     */
    public static List<XMPPMapping.Mapping> xmppList;

    /**
     * Filled lazily by getChannel and kept for later calls.
     */
    private String channel;
    private Map<String, Object> instanceCache = new HashMap<>();
    public final static String HW_OAID_OPEN = "hw_oaid_open";
    public final static String IMEI_TIPS = "imei_tips";
    public final static String IMEI_DENIED = "imei_denied";

    static {
        // Loaded during class initialisation, so the native getters at the end of the class are
        // bound before any instance exists; a load failure surfaces on first use of the class.
        System.loadLibrary("composelib");
    }

    private ComposeManager() {

    }

    public static ComposeManager getInstance() {
        if (instance == null) {
            synchronized (ComposeManager.class) {
                if (instance == null) {
                    instance = new ComposeManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化各服务，不注册推送
     */
    public static void init() {
        init(null);
    }

    /**
     * Registers the X5, share and HTTP services in that order. Push is registered only when a
     * click adapter is given, and Bugly only when BUGLY_APPID meta-data is present; the XMPP
     * mapping is loaded last.
     */
    public static void init(MessageClickAdapter messageClickAdapter) {
        if (initialized) {
            LogUtil.dx("compose已初始化，无需再次初始化");
            return;
        }
        initialized = true;
        // The cast requires that the context passed to initZygote was the Application.
        ToastUtils.init((Application) appContext);

        // The XML_PACKAGE_NAME meta-data overrides Utils' package name only when it is non-empty.
        String packageName = LUtils.getMetaValue(appContext, "XML_PACKAGE_NAME");
        if (!TextUtils.isEmpty(packageName)) {
            Utils.setPackageName(packageName);
        }
        // Each create() call builds a new proxy, but every proxy for the same @Helper value
        // reaches the same cached implementation.
        getInstance().create(IX5Service.class).registerX5(appContext);
        getInstance().create(IShareService.class).registerShare(appContext);
        getInstance().create(IHttpService.class).registerHttp(appContext);
        if (messageClickAdapter != null) {
            getInstance().create(IPushService.class).registerPush(appContext, messageClickAdapter);
        }

        String bgyAppId = LUtils.getMetaValue(appContext, "BUGLY_APPID");
        if (!TextUtils.isEmpty(bgyAppId)) {
            getInstance().create(IBuglyService.class).registerBugly(appContext, bgyAppId);
        }
        xmppList = loadXmppMapping();
    }

    /**
     * imei为空且系统版本不高于Android 9时先获取OAID，否则直接回调imei
     *
     * @param imei
     */
    public static void loginBeforeIMEI(Context context, String imei, final CheckListener listener) {
        // SDK 28 is Android 9. With SDK 28 and an empty imei the OAID lookup runs; with SDK 29 and
        // an empty imei the empty string goes straight to the listener.
        boolean isImeiEmpty = Build.VERSION.SDK_INT <= 28 && TextUtils.isEmpty(imei);
        if (isImeiEmpty) {
            IOAIDService service = getInstance().create(IOAIDService.class);
            // shouldWait is false on this path, unlike injectIMEI, where the caller chooses it.
            service.setShouldWait(false);
            service.registerOAIDInner(context, new AppIdsAdapter() {
                @Override
                public void onIdCertExpired() {
                    if (listener != null) {
                        // The "-1" and "-2" markers let the listener tell the certificate-expired
                        // and confirm callbacks apart from a real OAID; a refusal passes null.
                        listener.doNext("-1");
                    }
                }

                @Override
                public void onIdGetConfirm() {
                    if (listener != null) {
                        listener.doNext("-2");
                    }
                }

                @Override
                public void onIdsRefuse() {
                    if (listener != null) {
                        listener.doNext(null);
                    }
                }

                @Override
                public void onIdsValid(@Nullable String oaid) {
                    if (listener != null) {
                        listener.doNext(oaid);
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.doNext(imei);
            }
        }
    }

    /**
     * Returns null if the parser returns null or any exception is thrown while opening or parsing
     * the asset; the exception is only printed.
     */
    private static List<XMPPMapping.Mapping> loadXmppMapping() {
        List<XMPPMapping.Mapping> list = null;
        try {
            InputStream is = appContext.getAssets().open("xmpp.xml");
            XMPPMapping mapping = IMUtils.parseXml(new InputStreamReader(is), XMPPMapping.class);
            if (mapping != null) {
                list = mapping.mapping;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 保存Context，初始化MMKV并加载OAID的native库
     *
     * @param context
     */
    public static void initZygote(Context context) {
        // Later calls return early, so the first context passed in is kept for the life of the
        // process.
        if (zygoteInitialized) {
            return;
        }
        // appContext is assigned before MMKV is initialised, and the OAID security library is
        // loaded here rather than in the static block.
        appContext = context;
        MMKV.initialize(appContext);
        zygoteInitialized = true;
        System.loadLibrary("msaoaidsec");
        HwHelper.initHwConfig();
    }

    /**
     * aop api对应service
     *
     * @param clz
     * @param <T>
     * @return
     */
    public <T> T create(final Class<T> clz) {
        // Every call returns a new proxy; if clz has no @Helper annotation, each method call on
        // the proxy returns null without doing anything.
        return (T) Proxy.newProxyInstance(
                clz.getClassLoader(),
                new Class[]{clz},
                (proxy, method, args) -> dispatchInvocation(clz, proxy, method, args));
    }

    /**
     * toString is answered with null. Any other method finds or builds the helper instance once
     * and then invokes the interface Method on it reflectively.
     */
    private Object dispatchInvocation(Class clz, Object o, Method method, Object[] args) throws Throwable {
        LogUtil.v("invoke: " + method.getName());
        if (TextUtils.equals(method.getName(), "toString")) {
            // Ignore {@see Object#toString}, because of debug.
            return null;
        }
        Helper helperAno = (Helper) clz.getAnnotation(Helper.class);
        if (helperAno != null) {
            String helperName = helperAno.value();
            Object targetObj = instanceCache.get(helperName);
            if (targetObj == null) {
                // 写入缓存时加锁
                synchronized (instanceCache) {
                    // If the named class does not exist, ClassNotFoundException propagates out
                    // through the proxy call.
                    Class<?> helperClz = Class.forName(helperName);
                    Method[] methods = helperClz.getDeclaredMethods();
                    if (methods != null) {
                        for (Method method1 : methods) {
                            // The first declared method carrying @Singleton is invoked with a null
                            // receiver, so it must be static and take no arguments; its result is
                            // cached and the call is forwarded at once.
                            Singleton singleton = method1.getAnnotation(Singleton.class);
                            if (singleton != null) {
                                targetObj = method1.invoke(null);
                                instanceCache.put(helperName, targetObj);
                                return method.invoke(targetObj, args);
                            }
                        }
                    }
                    // With no @Singleton factory, the helper is built through its no-argument
                    // constructor.
                    targetObj = helperClz.newInstance();
                    instanceCache.put(helperName, targetObj);
                }
            }
            // The interface's Method is invoked on the helper object, so the helper must implement
            // clz, or Method.invoke throws IllegalArgumentException.
            return method.invoke(targetObj, args);
        }
        return null;
    }

    /**
     * 获取渠道号
     *
     * @return
     */
    public static String getChannel() {
        // The Walle channel is tried first, with CHANNEL_VALUE_V2 meta-data as a fallback. If both
        // are empty, the empty result is stored and the lookup runs again on the next call.
        if (TextUtils.isEmpty(getInstance().channel)) {
            String channel = WalleChannelReader.getChannel(appContext);
            if (TextUtils.isEmpty(channel)) {
                channel = LUtils.getMetaValue(appContext, "CHANNEL_VALUE_V2");
            }
            getInstance().channel = channel;
        }
        return getInstance().channel;
    }

    private static ChuckerInterceptor chuckerInterceptor;

    /**
     * Built once, using the context from the first call. The collector keeps one hour of records
     * and shows no notification. Bodies are captured up to 250000 bytes, and the two listed
     * headers are redacted.
     */
    public static ChuckerInterceptor getChuckerInterceptor(Context context) {
        if (chuckerInterceptor == null) {
            ChuckerCollector collector = new ChuckerCollector(context, false, RetentionManager.Period.ONE_HOUR);

// Create the Interceptor
            chuckerInterceptor = new ChuckerInterceptor.Builder(context)
                    .collector(collector)
                    .maxContentLength(250000L)
                    .redactHeaders("Auth-Token", "Bearer")
                    .alwaysReadResponseBody(true)
                    .build();
        }
        return chuckerInterceptor;
    }

    public static void pay(FragmentActivity activity, PayReq req, PayAdapter adapter) {
        getInstance().create(IPayService.class).pay(activity, req, adapter);
    }

    public static void payV2(FragmentActivity activity, PayReqV2 req, PayAdapter adapter) {
        getInstance().create(IPayService.class).payV2(activity, req, adapter);
    }

    /**
     * 下载
     */
    public static void download(LifecycleOwner lifecycleOwner, String url, String path, HttpDownloadAdapter adapter) {
        // A null lifecycle owner falls back to the application-wide lifecycle, so the request is
        // not bound to any screen; get and upload do the same.
        getInstance().create(IHttpService.class).download(lifecycleOwner == null ? ApplicationLifecycle.getInstance() : lifecycleOwner, url, path, adapter);
    }

    /**
     * get
     */
    public static <T> void get(LifecycleOwner lifecycleOwner, IRequestApi api, OnHttpListener<T> adapter) {
        getInstance().create(IHttpService.class).get(lifecycleOwner == null ? ApplicationLifecycle.getInstance() : lifecycleOwner, api, adapter);
    }


    /**
     * 上传
     *
     * @param lifecycleOwner
     * @param uploadType
     * @param adapter
     */
    public static void upload(LifecycleOwner lifecycleOwner, UploadType uploadType, HttpAdapter adapter) {
        getInstance().create(IHttpService.class).upload(lifecycleOwner == null ? ApplicationLifecycle.getInstance() : lifecycleOwner, uploadType, adapter);
    }


    /**
     * 初始化第三方支付业务实例，注入网络请求接口，注入原生的支付回调<br/>
     * 1.初始化第三方SDK的实例<br/>
     * 2.注入网络请求的API<br/>
     */
    public static void injectPay(PayAdapter payAdapter, Retrofit wxPayRetrofitService, String wxKey) {
        // The same Retrofit instance serves both the WeChat and the Alipay requests.
        injectPay(payAdapter, wxPayRetrofitService, wxPayRetrofitService, wxKey);
    }

    public static void injectPay(PayAdapter adapter, Retrofit wxPayRetrofitService, Retrofit alipayRetrofitService, String wxKey) {
        IPayService payService = getInstance().create(IPayService.class);
        // The callback and key are registered before the pay services are created from the
        // Retrofit instances.
        payService.initPay(adapter, wxKey);// 注册回调结果
        payService.createPayService(wxPayRetrofitService, alipayRetrofitService);
    }

    /**
     * Any platform other than "wx", "qq" or "sina" is ignored without notice.
     */
    public static void login(Context context, String platform) {
        if (TextUtils.equals(platform, "wx")) {
            WxShareActivity.start(context);
        } else if (TextUtils.equals(platform, "qq")) {
            QQShareActivity.start(context);
        } else if (TextUtils.equals(platform, "sina")) {
            SinaShareActivity.start(context);
        }
    }

    /**
     * 华为服务初始化
     */
    public static void initHw(FragmentActivity activity) {
        HwHelper.init(activity);
    }

    public static void loginInHw(FragmentActivity activity, HwAuthListener listener) {
        HwHelper.loginInHw(activity, listener);
    }

    /**
     * 华为登录回调
     */
    public interface HwAuthListener {
        // 华为登录成功
        void onLoginSuccess(String openId, String nickName, String portraitUrl, String accessToken);
    }

    /**
     * 分享
     */
    public static void share(Context context, ShareParams params) {
        // Returns silently when there is no params object or no share type, before any bitmap is
        // copied.
        if (params == null || TextUtils.isEmpty(params.shareType)) {
            return;
        }
        if (params.bitmap != null) {
            // Copies with the bitmap's own config and makes it mutable, then drops the reference
            // from params so only the static copy travels on.
            ComposeManager.shareBitmap = params.bitmap.copy(params.bitmap.getConfig(), true);
            params.bitmap = null;
        }
        if (TextUtils.equals(params.shareType, "wx")) {
            WxShareActivity.start(context, params);
        } else if (TextUtils.equals(params.shareType, "qq")) {
            QQShareActivity.start(context, params);
        } else if (TextUtils.equals(params.shareType, "sina")) {
            SinaShareActivity.start(context, params);
        }
    }

    /**
     * IM服务初始化
     *
     * @param server
     * @param port
     * @param host
     * @param service
     */
    public static void injectIM(String server, int port, String host, String service) {
        // Registers IM with no protobuf message.
        injectIM(server, port, host, service, null);
    }

    /**
     * The xmppList parameter shadows the static field of the same name; only the MessageLite
     * argument reaches registerIM.
     */
    public static void injectIM(String server, int port, String host, String service, MessageLite xmppList) {
        getInstance().create(IIMService.class).registerIM(appContext, server, port, host, service, xmppList);
    }

    /**
     * 重新连接IM
     */
    @Deprecated
    public static void restartIM() {
        // Disconnects, then starts, with no lock bound; the overload below binds one after the
        // start.
        disconnectIM();
        startIM();
    }

    /**
     * 重新连接IM
     */
    public static void restartIM(Lock lock) {
        disconnectIM();
        startIM();
        // The lock is bound only after start has been called on the client.
        IMClient.getIns().bindLock(lock);
    }

    public static void startIM() {
        // Starts the client with an empty string argument.
        IMClient.getIns().start("");
    }

    /**
     * 停止连接IM
     */
    public static void disconnectIM() {
        IMClient.getIns().disconnect();
    }

    /**
     * 停止IM所有功能
     */
    public static void closeIM() {
        // The no-network flag is cleared before disconnecting and unregistering.
        IMClient.getIns().inactiveInfo.isNoNetwork = false;
        disconnectIM();
        unregisterIM();
    }

    /**
     * 反注册IM
     */
    public static void unregisterIM() {
        IMClient.getIns().unregister();
    }

    /**
     * 重置IM被杀状态
     *
     * @param isBeChopped
     */
    public static void resetIMKillStatus(boolean isBeChopped) {
        IMClient.getIns().resetKillStatus(isBeChopped);
    }

    /**
     * IM是否需要重连
     */
    public static boolean isIMNeedReconnect() {
        return IMClient.getIns().isNeedReconnect();
    }

    /**
     * 设置Bugly用户信息
     */
    public static void injectBuglyInfo(String userId, String currVersion) {
        getInstance().create(IBuglyService.class).setUserInfo(appContext, userId, currVersion);
    }

    /**
     * 初始化oaid服务<br/>
     *
     * @param hasConfirmed 是否等待
     */
    public static void injectIMEI(Context context, boolean hasConfirmed, @NonNull AppIdsUpdater idsUpdater) {
        IOAIDService oaidService = getInstance().create(IOAIDService.class);
        // The hasConfirmed argument is passed through as the service's shouldWait flag.
        oaidService.setShouldWait(hasConfirmed);
        oaidService.registerOAIDInner(context, idsUpdater);
    }

    /**
     * 下载OAID证书
     */
    public static void downloadOAIDPem(String url) {
        getInstance().create(IOAIDService.class).downloadPem(url);
    }

    public static void getLowIMEI() {
        getInstance().create(IOAIDService.class).getLowIMEI();
    }

    public static void refuseLowIMEI() {
        getInstance().create(IOAIDService.class).refuseLowIMEI();
    }

    /**
     * 获取当前支付渠道
     *
     * @return
     */
    public static PayChannel getPayChannel() {
        return getInstance().create(IPayService.class).getPayChannel();
    }

    public static ShareManager getShareManager() {
        // Reads the cache directly without going through a proxy. It returns null until some
        // @Helper interface whose value is ShareManager's class name has been invoked through a
        // proxy.
        return (ShareManager) getInstance().instanceCache.get(ShareManager.class.getName());
    }

    /**
     * These native getters are instance methods, so callers reach them through getInstance(); they
     * depend on composelib, which is loaded in the static block.
     */
    public native String getWechatAppId();

    public native String getWechatAppSecret();

    public native String getQQAppId();

    public native String getSinaAppId();

    public native String getSinaAppSecret();

    public native String getSinaRedirectUrl();
}
