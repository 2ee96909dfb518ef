/*
 * Holds the server addresses and Retrofit clients as static fields shared with App and
 * MyConstants. The expected order has three steps. First, switchEnvironment sets
 * MyConstants.DISPATCH_1 and the web page addresses. Then initRetrofit points every client at that
 * address, and finally getDispatchAddress rebuilds clients on the addresses its answer names. Each
 * client gets a fresh OkHttpClient from provideOkHttpClient, which adds the session headers and
 * turns certain reply codes into EventBus events. initDataBase opens the per-user Room database
 * once.
 */
package com.dorsavik.lovers.base;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.room.Room;

import com.dorsavik.lovers.bean.Account;
import com.dorsavik.lovers.bean.Distributor;
import com.dorsavik.lovers.bean.ErrorCode;
import com.dorsavik.lovers.bean.im.IMCommand;
import com.dorsavik.lovers.dao.MyRoomDataBase;
import com.dorsavik.lovers.moudle.main.DollService;
import com.dorsavik.lovers.moudle.main.MyProtoBufHandler;
import com.dorsavik.lovers.util.AppKtUtilesKt;
import com.dorsavik.lovers.util.MyConstants;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.LogUtil;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Server addresses per environment and the app's Retrofit clients. OPERATION uses the app's own
 * hosts. TEST asks the dispatch server stored as "dispatcher" (a test server's address), and takes
 * every other address from its answer.
 */
public class AppConfig {
    public enum Environment {TEST, OPERATION}

    public static Environment environment = Environment.OPERATION;
    public static boolean IS_SHOW_LOG = false;

    public static String RECORD_PATH;
    public static String DOWNLOAD_PATH;

    public static String USERAGREEMENT_URL;
    public static String H5_USER_PRIVACY_POLICY;
    public static String H5CASUAL;
    public static String H5Vip;
    public static String H5BuyGold;
    public static String H5Download;
    public static String H5_Kefu;
    public static String H5_PAY_URL;
    /**
     * Two arguments: the match code, then the avatar.
     */
    public static String INVITE_WX_URL;
    public static String PHP_API_URL;
    public static String WISH_TREE_URL = "h5/wishTree";

    /**
     * Read when the class is loaded, before switchEnvironment changes DISPATCH_1, so choosing
     * OPERATION later restores that first value.
     */
    private static final String OPERATION_DISPATCH = MyConstants.DISPATCH_1;
    private static final String OPERATION_H5 = "https://h5.example/";

    /**
     * Points the dispatch address and the web pages at the chosen environment.
     */
    public static void switchEnvironment() {
        String h5;
        if (environment == Environment.TEST) {
            String dispatcher = MMKV.defaultMMKV().decodeString("dispatcher", "");
            // An empty or missing stored value falls back to the operation address.
            MyConstants.DISPATCH_1 = TextUtils.isEmpty(dispatcher) ? OPERATION_DISPATCH : dispatcher;
            // The web pages sit under the dispatch address. A stored dispatcher D gives D + "h5/"
            // and an agreement page at D + "h5/agreement", so D needs its trailing slash.
            h5 = MyConstants.DISPATCH_1 + "h5/";
            IS_SHOW_LOG = true;
        } else {
            MyConstants.DISPATCH_1 = OPERATION_DISPATCH;
            h5 = OPERATION_H5;
            IS_SHOW_LOG = false;
        }
        USERAGREEMENT_URL = h5 + "agreement";
        H5_USER_PRIVACY_POLICY = h5 + "privacy";
        H5CASUAL = h5 + "game?from=app";
        H5Vip = h5 + "vip";
        H5BuyGold = h5 + "buyGold";
        H5Download = h5 + "download?from=app";
        H5_Kefu = h5 + "kefu";
        H5_PAY_URL = h5;
        INVITE_WX_URL = h5 + "invite?matchCode=%s&avatar=%s";
        // PHP_API_URL starts as the page root, and getDispatchAddress replaces it when the answer
        // names phpApi.
        PHP_API_URL = h5;
    }

    /**
     * Every client starts on the dispatch address; the dispatch answer then moves each to its
     * service.
     */
    public static void initRetrofit() {
        String base = MyConstants.DISPATCH_1;
        App.dispatchRetrofit = build(base);
        // Chained assignment shares one Retrofit instance per line. For example, retrofit,
        // economicRetrofit, ipv6Retrofit and comPoseRetrofit are the same object until the
        // dispatch answer replaces them.
        App.retrofit = App.economicRetrofit = App.ipv6Retrofit = App.comPoseRetrofit = build(base);
        App.phpRetrofit = App.activateRetrofit = App.logRetrofit = build(base);
        // getDispatchAddress moves wxRetrofit and expressRetrofit but not chargeRetrofit or
        // gamehallRetrofit, which stay on the dispatch address.
        App.wxRetrofit = App.expressRetrofit = App.chargeRetrofit = App.gamehallRetrofit = build(base);
    }

    private static Retrofit build(String baseUrl) {
        // Retrofit rejects a base URL whose path does not end in "/", which is why dispatch
        // addresses pass through slash first.
        return new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                // replies reach their callbacks on the main thread, where the screens update views
                .callbackExecutor(r -> new Handler(Looper.getMainLooper()).post(r))
                .client(provideOkHttpClient())
                .build();
    }

    private static String slash(String url) {
        // Adds at most one slash: "a" becomes "a/", while "a/" stays as it is.
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Asks the dispatch server for the service addresses, moves the clients, the image prefixes
     * and IM to them, and posts the newest version (sticky event 1008) for the update check.
     */
    public static void getDispatchAddress() {
        App.dispatchRetrofit.create(DollService.class)
                .getDispatchAddress(App.mContext.getPackageName(), App.platForm, App.curVersion)
                .enqueue(new Tcallback<BaseEntity<Distributor>>() {
                    @Override
                    public void onCallback(BaseEntity<Distributor> result, int code) {
                        // A code of zero or less, or an answer without infoMap, leaves every
                        // address as it was.
                        if (code <= 0 || result.data.infoMap == null) return;
                        Distributor.Info info = result.data.infoMap;
                        LogUtil.d("dispatch: " + info);
                        // Each address is applied only when present, so a partial answer keeps the
                        // earlier clients for the rest.
                        if (!TextUtils.isEmpty(info.java)) {
                            App.retrofit = App.economicRetrofit = App.ipv6Retrofit = App.comPoseRetrofit = build(slash(info.java));
                        }
                        if (!TextUtils.isEmpty(info.phpApi)) {
                            PHP_API_URL = slash(info.phpApi);
                            App.phpRetrofit = App.activateRetrofit = build(PHP_API_URL);
                        }
                        if (!TextUtils.isEmpty(info.logs)) App.logRetrofit = build(slash(info.logs));
                        if (!TextUtils.isEmpty(info.webWxApiUrl)) App.wxRetrofit = build(slash(info.webWxApiUrl));
                        if (!TextUtils.isEmpty(info.expressUrl)) App.expressRetrofit = build(slash(info.expressUrl));
                        if (!TextUtils.isEmpty(info.uploadUrl)) App.qiNiuUploadUrl = info.uploadUrl;
                        if (!TextUtils.isEmpty(info.downloadUrl)) {
                            // Trailing slashes are stripped before the servlet paths are appended,
                            // so "x//" becomes "x".
                            App.IMAGE_DOWANLOAD_PREFIX = info.downloadUrl.replaceAll("/+$", "");
                            App.LOADIMAGE_URL = App.IMAGE_DOWANLOAD_PREFIX + App.ICON_DOWNLOAD_SERVERLET;
                            App.LOADIMAGE_URL_FOR_CHAT = App.IMAGE_DOWANLOAD_PREFIX + App.ICON_DOWNLOAD_CHAT_SERVERLET;
                        }
                        // IM is moved only when a host and a positive port arrive together.
                        if (!TextUtils.isEmpty(info.imIp) && info.imPort > 0) {
                            MyConstants.IM_HOST = info.imIp;
                            MyConstants.IM_PORT = info.imPort;
                            ComposeManager.injectIM(info.imIp, info.imPort, MyProtoBufHandler.class.getName(),
                                    Account.class.getName(), IMCommand.MsgPack.getDefaultInstance());
                        }
                        if (result.data.versionInfo != null) {
                            // Posted as a sticky event, so a subscriber that registers after the
                            // reply still receives the version.
                            EventBus.getDefault().postSticky(MsgEvent.obtain(1008, result.data.versionInfo));
                        }
                    }
                });
    }

    /**
     * Every request carries the session; a reply whose code means logged out (304), a message
     * (300) or a dismissed relation (1004) is also posted for the screen on top.
     */
    public static OkHttpClient provideOkHttpClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    // os and version go on every request, and sessionId only when a session
                    // exists.
                    Request.Builder request = chain.request().newBuilder()
                            .header("os", App.platForm)
                            .header("version", App.curVersion);
                    String sid = Account.curSid();
                    if (!TextUtils.isEmpty(sid)) request.header("sessionId", sid);
                    Response response = chain.proceed(request.build());
                    try {
                        // peekBody copies at most 1 << 20 bytes (1 MiB) without consuming the
                        // body, so the converter still reads the full reply. A longer body gives
                        // cut-off JSON, which fails to parse and posts nothing.
                        JSONObject body = new JSONObject(response.peekBody(1 << 20).string());
                        // optInt answers 0 when code is absent, which matches none of the three
                        // codes.
                        int code = body.optInt("code");
                        if (code == 304 || code == 300 || code == 1004) {
                            EventBus.getDefault().post(new ErrorCode(code, body.optString("msg")));
                        }
                    } catch (Exception ignored) {
                        // not a JSON reply
                    }
                    return response;
                })
                .addInterceptor(ComposeManager.getChuckerInterceptor(App.mContext))
                .build();
    }

    /**
     * Opens the user's own chat database, userDatabase_<userId>.db.
     */
    public static void initDataBase(String userId) {
        // An open database is kept. A later call with another userId does not switch files while
        // roomData is set. For example, userId 42 opens userDatabase_42.db.
        if (AppKtUtilesKt.getRoomData() == null) {
            AppKtUtilesKt.setRoomData(Room.databaseBuilder(App.mContext, MyRoomDataBase.class, "userDatabase_" + userId + ".db")
                    .addMigrations(MyRoomDataBase.migrationCharMessage1_2)
                    .build());
        }
    }
}
