package com.dorsavik.lovers.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dorsavik.lovers.base.App;
import com.dorsavik.lovers.bean.Account;
import com.dorsavik.lovers.bean.BaseBean;
import com.dorsavik.lovers.bean.Data;
import com.dorsavik.lovers.moudle.chat.AskSoulActivity;
import com.dorsavik.lovers.moudle.login.BindingLoversIdActivity;
import com.dorsavik.lovers.moudle.main.DollService;
import com.dorsavik.lovers.moudle.main.HomeActivity;
import com.dorsavik.lovers.moudle.main.WebViewActivity;
import com.google.gson.Gson;
import com.talrera.compose.main.ComposeManager;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * App-wide helpers: routing of links, account restore and logout, device and network facts, and
 * small text and number helpers.
 */
public class AppUtils {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final Random random = new Random();
    private static long lastClickTime;

    /**
     * Opens a link: http(s) in the web page, app:// links in their screen.
     */
    public static void jumpUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) return;
        if (url.startsWith("http://") || url.startsWith("https://")) {
            WebViewActivity.toWebView(context, url);
        } else if (url.startsWith("app://askSoulPage")) {
            AskSoulActivity.start(context, getValueByName(url, "soulId"), false);
        } else if (url.startsWith("app://worldlet")) {
            HomeActivity.startJumpWhere(context, "worldlet");
        } else if (url.startsWith("app://ourHome")) {
            HomeActivity.startJumpWhere(context, "ourHome");
        }
    }

    /**
     * Makes sure App.myAccount and its data exist, restoring the account saved at login.
     */
    public static void checkAccount() {
        if (App.myAccount == null || App.myAccount.data == null || TextUtils.isEmpty(App.myAccount.data.token)) {
            String json = MMKV.defaultMMKV().decodeString(MyConstants.SAVE_MY_ACCOUNT_DATA, "");
            Account saved = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, Account.class);
            if (saved != null && saved.data != null) {
                App.myAccount = saved;
            }
        }
        if (App.myAccount == null) App.myAccount = new Account();
        if (App.myAccount.data == null) App.myAccount.data = new Data();
    }

    /**
     * Ends the local session: the saved account is dropped, IM closed and the login screen shown.
     */
    public static void logoff(Activity activity) {
        ComposeManager.closeIM();
        MMKV.defaultMMKV().remove(MyConstants.SAVE_MY_ACCOUNT_DATA);
        App.myAccount = new Account();
        App.myAccount.data = new Data();
        App.cleanAndKick(activity);
    }

    /**
     * The relation was dismissed: the pair is cleared and the user goes back to pairing.
     */
    public static void handRemoveRealtion(Activity activity) {
        if (App.myAccount != null && App.myAccount.data != null) {
            App.myAccount.data.pairId = "";
            MMKV.defaultMMKV().encode(MyConstants.SAVE_MY_ACCOUNT_DATA, new Gson().toJson(App.myAccount));
        }
        App.cleanACForRemoveRt(activity);
        BindingLoversIdActivity.start(activity);
    }

    /**
     * Reports the install once; the stored flag keeps later starts from reporting again.
     */
    public static void activateUser() {
        if (MMKV.defaultMMKV().decodeBool(MyConstants.ACTIVE, false)) return;
        String key = getStringRandom(6);
        String imei = MyConstants.IMEI == null ? "" : MyConstants.IMEI;
        App.phpRetrofit.create(DollService.class)
                .activateUser(App.platForm, imei, App.curVersion, App.downLoadUrl, key, md5(imei + key), App.mContext.getPackageName())
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (response.body() != null && response.body().code > 0) {
                            MMKV.defaultMMKV().encode(MyConstants.ACTIVE, true);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                    }
                });
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isXiaoMi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean sdk(int version) {
        return Build.VERSION.SDK_INT >= version;
    }

    public static String getImgUrl(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http")) return url;
        return App.LOADIMAGE_URL + url;
    }

    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * @return 1 4G, 2 3G, 3 2G, 4 no network, 5 wifi, -1 unknown
     */
    public static int getNetWorkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) return 4;
            if (info.getType() == ConnectivityManager.TYPE_WIFI) return 5;
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_LTE:
                case TelephonyManager.NETWORK_TYPE_NR:
                    return 1;
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    return 3;
                default:
                    return 2;
            }
        } catch (Exception e) {
            return -1;
        }
    }

    public static String getNetworkState() {
        switch (getNetWorkType(App.mContext)) {
            case 1:
                return "4G";
            case 2:
                return "3G";
            case 3:
                return "2G";
            case 4:
                return "none";
            case 5:
                return "wifi";
            default:
                return "unknown";
        }
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static String getClipboardMsg(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null || !cm.hasPrimaryClip() || cm.getPrimaryClip().getItemCount() == 0) return "";
        CharSequence text = cm.getPrimaryClip().getItemAt(0).getText();
        return text == null ? "" : text.toString();
    }

    /**
     * The promotion source: a "h5@" link copied before install, else the channel.
     */
    public static String getPromoteDownFrom() {
        String clip = getClipboardMsg(App.mContext);
        return clip.startsWith("h5@") ? clip : App.downLoadUrl;
    }

    /**
     * The app's own device id, made once and kept.
     */
    public static String getIMEI() {
        String id = MMKV.defaultMMKV().decodeString("app_device_id", "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            MMKV.defaultMMKV().encode("app_device_id", id);
        }
        return id;
    }

    public static int getHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static int getStatusBarHeight() {
        return getDimen(App.mContext, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getDimen(context, "navigation_bar_height");
    }

    private static int getDimen(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static String getRandomCharAndNumr(int length) {
        return getStringRandom(length);
    }

    public static String getStringRandom(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        return sb.toString();
    }

    /**
     * The value of a query parameter of a link, or "" when it has none.
     */
    public static String getValueByName(String url, String name) {
        if (TextUtils.isEmpty(url)) return "";
        String value = Uri.parse(url).getQueryParameter(name);
        return value == null ? "" : value;
    }

    public static void hideInputMethod(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * True for a second click within half a second of the last one.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static String keepTwoDecimal(String number) {
        if (TextUtils.isEmpty(number)) return "0.00";
        return new BigDecimal(number).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * True when the given version (e.g. "1.2.0" or "V1.2.0") is newer than the running one.
     */
    public static boolean needUpdate(String newVersion) {
        if (TextUtils.isEmpty(newVersion)) return false;
        String[] next = newVersion.replaceAll("[^0-9.]", "").split("\\.");
        String[] cur = App.curVersion.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(next.length, cur.length); i++) {
            int n = i < next.length && !next[i].isEmpty() ? Integer.parseInt(next[i]) : 0;
            int c = i < cur.length && !cur[i].isEmpty() ? Integer.parseInt(cur[i]) : 0;
            if (n != c) return n > c;
        }
        return false;
    }

    public static BigDecimal sub(String a, String b) {
        return new BigDecimal(a).subtract(new BigDecimal(b));
    }

    /**
     * "8.50" gives "8.5" and "8.0" gives "8".
     */
    public static String subZeroAndDot(String number) {
        if (number != null && number.contains(".")) {
            number = number.replaceAll("0+$", "").replaceAll("\\.$", "");
        }
        return number;
    }
}
