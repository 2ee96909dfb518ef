/*
 * Serves as the Android application object: it picks the server environment at process start,
 * holds app-wide static state (network clients, the account, screen metrics, paths and a list of
 * open screens), and wires up push, payment, bug reporting, fonts and a network-change receiver
 * once onAfterHandler is called. onCreate must run first, since the helpers here read the static
 * mContext it sets. A started-activity counter reconnects the IM channel when the app returns to
 * the foreground, and destroying HomeActivity closes it. Static helpers finish groups of tracked
 * activities by simple class name, often reopening home or login afterwards.
 */
package com.dorsavik.lovers.base;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.multidex.MultiDexApplication;

import com.talrera.chandaobug.floats.ChandaoBugManager;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.bean.PayConfigInfo;
import com.talrera.compose.im.IgnorFirstConnect;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.pay.PayAdapter;
import com.talrera.compose.util.LogUtil;
import com.talrera.compose.util.ToastUtil;
import com.dorsavik.lovers.R;
import com.dorsavik.lovers.bean.Account;
import com.dorsavik.lovers.moudle.login.LoginActivity;
import com.dorsavik.lovers.moudle.main.DollService;
import com.dorsavik.lovers.moudle.main.HomeActivity;
import com.dorsavik.lovers.moudle.main.TTAdManagerHolder;
import com.dorsavik.lovers.util.AppUtils;
import com.dorsavik.lovers.util.Base64;
import com.dorsavik.lovers.util.MyConstants;
import com.dorsavik.lovers.util.QuietLoginRunner;
import com.dorsavik.lovers.util.SensitiveWordsUtils;
import com.dorsavik.push.MessageClickAdapter;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.litepal.LitePal;

import retrofit2.Retrofit;

public class App extends MultiDexApplication implements IgnorFirstConnect {

    public static final String platForm = "Android";
    public static App mContext;
    public static Retrofit dispatchRetrofit;
    public static Retrofit retrofit;
    public static Retrofit gamehallRetrofit;
    public static Retrofit wxRetrofit;
    public static Retrofit ipv6Retrofit;
    public static Retrofit chargeRetrofit;
    public static Retrofit phpRetrofit;
    public static Retrofit economicRetrofit;
    public static Retrofit activateRetrofit;
    public static Retrofit logRetrofit;
    public static Retrofit expressRetrofit;
    public static Retrofit comPoseRetrofit;
    /**
     * Public DCIM subfolder. SAVE_PIC_PATH builds on it, so changing this moves both.
     */
    public static final String VOICELIVE_PATH =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Wawaji";
    public static final String SAVE_PIC_PATH = VOICELIVE_PATH + "/Images";

    public static final String ICON_DOWNLOAD_SERVERLET = "/MediaServer/";
    public static final String ICON_DOWNLOAD_CHAT_SERVERLET = "/ChatMedia/";
    /**
     * Placeholder until onAfterHandler replaces it with "V" plus the package versionName, for
     * example "V2.3.1".
     */
    public static String curVersion = "V1.0.0";
    public static String downLoadUrl = "";
    public static String ipv6 = "";
    /**
     * Stays 0 until onAfterHandler reads the display metrics, so code that divides by it before
     * then divides by zero.
     */
    public static float density = 0.0f;
    public static Account myAccount = new Account();
    public static int screen_width;
    public static int screen_height;

    public static String qiNiuUploadUrl = "https://upload.example/upload_key";

    public static String IMAGE_DOWANLOAD_PREFIX = "https://images.example";

    /**
     * Built once from the prefix during class initialization. Reassigning IMAGE_DOWANLOAD_PREFIX
     * later does not update this or LOADIMAGE_URL_FOR_CHAT.
     */
    public static String LOADIMAGE_URL = IMAGE_DOWANLOAD_PREFIX + ICON_DOWNLOAD_SERVERLET;

    public static String LOADIMAGE_URL_FOR_CHAT = IMAGE_DOWANLOAD_PREFIX + ICON_DOWNLOAD_CHAT_SERVERLET;

    /**
     * Screens registered through addActivity, in the order added. isMyTopAct treats the last entry
     * as the top screen, and every clean method finishes and removes entries from this list.
     */
    public static ArrayList<FragmentActivity> myActivities = new ArrayList<>();

    /**
     * Number of activities that are started but not yet stopped. The lifecycle callbacks raise it
     * in onActivityStarted and lower it in onActivityStopped, so a value of 1 right after an
     * increment means the app has just come to the foreground.
     */
    public AtomicInteger mAtomicInteger = new AtomicInteger();

    /**
     * Skips duplicates so an activity is tracked once. The log shows the text between the last dot
     * and the '@' of toString, which is normally the simple class name.
     */
    public static void addActivity(FragmentActivity ac) {
        if (!myActivities.contains(ac)) {
            myActivities.add(ac);
            String str = ac.toString();
            LogUtil.d("当前加入的界面为:" +
                    str.substring(str.lastIndexOf(".") + 1, str.indexOf("@")));
        }
    }

    /**
     * Registered at the end of onAfterHandler. It reacts only to connectivity-change broadcasts
     * and passes them to notifyNetworkState.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                notifyNetworkState();
            }
        }
    };

    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            int activitySize = mAtomicInteger.incrementAndGet();
            LogUtil.dx("onActivityStarted :监测进程页面数目" + activitySize + "--" + activity.getClass().getName());
            // This is the first started activity after none were visible, such as a return from
            // the background. The IM channel is restarted only if it needs a reconnect and a
            // session id exists. The kill flag is cleared either way.
            if (activitySize == 1) {
                if (ComposeManager.isIMNeedReconnect() && !TextUtils.isEmpty(Account.curSid())) {
                    LogUtil.dx("channel 启动重连");
                    ComposeManager.restartIM(QuietLoginRunner.lock);
                }
                ComposeManager.resetIMKillStatus(false);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The count is decremented inside the log call, so removing this log line would also
            // stop the decrement and leave the foreground check at 1 unreachable after the first
            // launch.
            LogUtil.dx("onActivityStopped :监测进程页面数目" + mAtomicInteger.decrementAndGet() + "--" + activity.getClass().getName());
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Only read here for logging. Stopping has already lowered the count.
            int activitySize = mAtomicInteger.get();
            // Matched by simple name, so any class named HomeActivity closes the IM channel and
            // marks it killed. onActivityStarted later clears that mark.
            if (activity.getClass().getSimpleName().equals("HomeActivity")) {
                ComposeManager.closeIM();
                ComposeManager.resetIMKillStatus(true);
            }
            LogUtil.dx("onActivityDestroyed :监测进程页面数目" + activitySize + "--" + activity.getClass().getName());
        }
    };

    @Override
    public void onCreate() {
        LogUtil.dx("彼心，app->onCreate");
        super.onCreate();
        mContext = this;
        // Keeps the context, initializes MMKV and loads the native libraries before anything
        // reads a stored value.
        ComposeManager.initZygote(this);
        try {
            // An empty stored value falls back to OPERATION. Any other unknown string leaves
            // AppConfig.environment as it was.
            String env = MMKV.defaultMMKV().decodeString("environment", "");
            if (TextUtils.isEmpty(env)) {
                env = "OPERATION";
            }
            switch (env) {
                case "TEST":
                    AppConfig.environment = AppConfig.Environment.TEST;
                    break;
                case "OPERATION":
                    //正式环境
                    AppConfig.environment = AppConfig.Environment.OPERATION;
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Runs after the environment is chosen, and initRetrofit follows it, so both calls run
        // with the stored environment already in place.
        AppConfig.switchEnvironment();
        // Registered in onCreate so the started-activity count covers the very first screen.
        registerLifecycleCallbacks();
        AppConfig.initRetrofit();
        AppConfig.RECORD_PATH = getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath();
        AppConfig.DOWNLOAD_PATH = getExternalFilesDir("compose").getAbsolutePath();
    }

    /**
     * Loads the sensitive-word filter. If the cached version equals the account's stWordVersion,
     * for example both "v3", it uses the cached comma-separated list, or the bundled asset if that
     * cache is empty, and makes no request. An empty cached version always leads to a network
     * fetch.
     */
    public void requestSensitiveWorld() {
        String verName = MMKV.defaultMMKV().decodeString(MyConstants.VerSensiWord, "");
        if (verName.length() > 0 && verName.equals(myAccount.data.stWordVersion)) {
            LogUtil.d("敏感词版本号一致");// 直接解析之前保存的敏感词,
            final String save_sensitive_world = MMKV.defaultMMKV().decodeString("save_sensitive_world", "");
            if (!TextUtils.isEmpty(save_sensitive_world)) {
                LogUtil.d("敏感词版本号一致,存有敏感词库,开始解析...");
                SensitiveWordsUtils.init(Arrays.asList(save_sensitive_world.split(",")));
            } else {
                loadSensitiveWordsFromAssets();
            }
            return;
        }
        DollService dollService = retrofit.create(DollService.class);
        dollService.getSensitiveWorld().enqueue(new Tcallback<BaseEntity<String>>() {
            @Override
            public void onCallback(BaseEntity<String> baseEntity, int ret) {
                // A non-positive result returns without falling back to the asset list, so the
                // filter stays as it was.
                if (ret <= 0) return;
                if (myAccount == null) myAccount = new Account();

                // The version is taken from the account, not from the response, and is stored
                // before the word list is decoded.
                if (!TextUtils.isEmpty(myAccount.data.stWordVersion)) {
                    MMKV.defaultMMKV().encode(MyConstants.VerSensiWord, myAccount.data.stWordVersion);
                }

                if (!TextUtils.isEmpty(baseEntity.data)) {
                    // The payload is Base64 text. The decoded string is cached and split on
                    // commas, so "a,b,c" becomes three words.
                    final String result = new String(Base64.decode(baseEntity.data));
                    MMKV.defaultMMKV().encode("save_sensitive_world", result);
                    SensitiveWordsUtils.init(Arrays.asList(result.split(",")));
                } else {
                    loadSensitiveWordsFromAssets();
                }
            }
        }.acceptNullData(true));
    }

    /**
     * 读取assets下的敏感词文件
     */
    private void loadSensitiveWordsFromAssets() {
        final AssetManager assets = mContext.getAssets();
        StringBuffer stringBuffer = new StringBuffer();
        InputStream is = null;
        try {
            is = assets.open("senstiveword.txt");
            BufferedReader bufReader = new BufferedReader(new InputStreamReader(is));
            // Only the first line of the asset is read, so the whole word list must sit on one
            // comma-separated line.
            stringBuffer.append(bufReader.readLine());
            String content = stringBuffer.toString();
            // Caching the asset content means later calls with a matching version read it from
            // storage instead of reopening the asset.
            MMKV.defaultMMKV().encode("save_sensitive_world", content);
            SensitiveWordsUtils.init(Arrays.asList(content.split(",")));
            LogUtil.d("读取本地敏感词成功");
        } catch (Exception e) {
            LogUtil.d("解析敏感词文件失败 " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Second-stage setup, called after onCreate, that starts dispatch-address lookup, push, the
     * database, version and screen metrics, bug reporting, payment, the font swap, ads and the
     * network receiver.
     */
    public void onAfterHandler() {
        AppConfig.getDispatchAddress();
        ComposeManager.init(new MessageClickAdapter() {
            @Override
            public void onNotificationMessageClicked(Context context, String url, boolean notifOpen) {
                super.onNotificationMessageClicked(context, url, notifOpen);
                LogUtil.d("---onNotificationMessageClicked---url--" + url + "----" + notifOpen);
                // When notifOpen is true the URL is only saved in MyConstants.Push_Jump_Url for a
                // later screen to act on. Otherwise it is opened right away through
                // AppUtils.jumpUrl.
                if (notifOpen) {
                    MyConstants.Push_Jump_Url = url;
                } else {
                    AppUtils.jumpUrl(context, url);
                }
            }
        });
        LitePal.initialize(this);
        downLoadUrl = ComposeManager.getChannel();
        curVersion = "V" + getVerName(App.this);
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        density = dm.density;
        screen_width = dm.widthPixels; // 屏幕宽（像素，如：480px）
        screen_height = dm.heightPixels; // 屏幕高（像素，如：800px）
        String channelName = getString(R.string.app_name);
        // Bug reporting is tagged with the app-name string, and with that name plus "Test" as the
        // second label.
        ChandaoBugManager.init(this, new ChandaoBugManager.AppInfo(17, "0", "26", channelName, String.format("%sTest", channelName)));
        initPay();//初始化充值
        replaceSerifTypeface();
        TTAdManagerHolder.init(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered last, so network broadcasts arrive only after the services above are set up.
        this.registerReceiver(networkReceiver, intentFilter);
    }

    public void initPay() {
        PayAdapter payAdapter = new PayAdapter() {
            @Override
            public boolean onPayInterrupt() {
                // Returns the youth-mode flag and shows a toast when it is set, so any charge
                // attempt in youth mode is refused with a message.
                if (myAccount.data.youthStatus) {
                    ToastUtil.show("青少年模式已开启，无法充值！");
                }
                return myAccount.data.youthStatus;
            }

            @Override
            public void onPayBefore(@Nullable PayConfigInfo info) {
                super.onPayBefore(info);
                // A null config leaves the account's previous WeChat type and mini-app id
                // unchanged.
                if (info != null) {
                    App.myAccount.data.wechatType = info.wechatType;
                    App.myAccount.data.miniAppId = info.miniAppId;
                }
            }
        };
        // Develop mode is on only in the TEST environment, so the environment must be settled in
        // onCreate before this runs.
        payAdapter.setDevelop(AppConfig.environment == AppConfig.Environment.TEST);
        ComposeManager.injectPay(payAdapter, economicRetrofit, Account.class.getName());
    }

    private void replaceSerifTypeface() {
        try {
            // Uses reflection to replace the static Typeface.SERIF with the bundled Barlow
            // ExtraBold font, so views that ask for the serif family get that font. If this fails,
            // the error is only printed and the system serif stays.
            Field defaultFontTypefaceField = Typeface.class.getDeclaredField("SERIF");
            defaultFontTypefaceField.setAccessible(true);
            defaultFontTypefaceField.set(null, Typeface.createFromAsset(mContext.getAssets(), "fonts/Barlow-ExtraBold.ttf"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerLifecycleCallbacks() {
        // Unregistering first means a repeated call leaves a single registration, so the counter
        // is not raised twice per start.
        unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    /**
     * 获取App的版本号
     */
    public static String getVerName(Context context) {

        // Returns an empty string if the package cannot be found, which would make curVersion just
        // "V".
        String verName = "";
        try {
            String pkName = context.getPackageName();
            verName = context.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    public static int px2dp(float pxValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values. For example, 301 px at density 2.0
        // gives 150.5 + 0.5 = 151 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int dip2px(float dip) {
        // Zero returns at once without touching mContext. For other values, 10 dp at density 3.0
        // gives 30.5, which truncates to 30 px.
        if (dip == 0f)
            return 0;
        float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }

    /**
     * 当前环境是不是正式环境
     */
    public static boolean isOperationEnvironment() {
        return AppConfig.environment == AppConfig.Environment.OPERATION;
    }

    public static void cleanACForRemoveRt(Context context) {
        // Finished activities are collected first and removed after the loop, because removing
        // from myActivities while iterating over it would throw ConcurrentModificationException.
        ArrayList<Activity> temp = new ArrayList<>();
        if (myActivities != null && myActivities.size() > 0) {
            for (Activity activity : myActivities) {
                // Every tracked screen except BindingLoversIdActivity is finished and removed from
                // the list.
                if (activity.getClass().getSimpleName().equals("BindingLoversIdActivity"))
                    continue;
                temp.add(activity);
                activity.finish();
            }
            for (Activity activity : temp) {
                myActivities.remove(activity);
            }
        }
        temp.clear();
    }

    public static void cleanActivityToHome(Context context, Class cls) {
        ArrayList<Activity> temp = new ArrayList<>();
        if (myActivities != null && myActivities.size() > 0) {
            for (Activity activity : myActivities) {
                if (activity.getClass().getSimpleName().equals("HomeActivity"))
                    continue;
                temp.add(activity);
                activity.finish();
            }
            for (Activity activity : temp) {
                myActivities.remove(activity);
            }
        }
        temp.clear();
        // Whatever is left can only be HomeActivity instances, so home is brought forward with the
        // requested class as the "class" extra. If no home screen was tracked, nothing is started.
        if (App.myActivities.size() > 0) {
            Intent intent = new Intent(context, HomeActivity.class);
            // NEW_TASK is needed because the given context may not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("class", cls);
            context.startActivity(intent);
        }
    }

    public static void cleanAndKick(Context context) {
        ArrayList<Activity> temp = new ArrayList<>();
        if (myActivities != null && myActivities.size() > 0) {
            for (Activity activity : myActivities) {
                if (activity.getClass().getSimpleName().equals("LoginActivity"))
                    continue;
                temp.add(activity);
                activity.finish();
            }
            for (Activity activity : temp) {
                myActivities.remove(activity);
            }
        }
        temp.clear();
        // Login is started as a new task only if no LoginActivity was tracked. Otherwise the
        // surviving login screen is left in place.
        if (App.myActivities.size() == 0) {
            LoginActivity.startNewTask(context);
        }
    }

    /**
     * Finishes and removes every tracked activity with no exceptions and starts nothing.
     */
    public static void cleanBeforeKick() {
        ArrayList<Activity> temp = new ArrayList<>();
        if (myActivities != null && myActivities.size() > 0) {
            for (Activity activity : myActivities) {
                temp.add(activity);
                activity.finish();
            }
            for (Activity activity : temp) {
                myActivities.remove(activity);
            }
        }
        temp.clear();
    }

    public static void cleanBeforeKick(String targetActyClsName) {
        ArrayList<Activity> temp = new ArrayList<>();
        if (myActivities != null && myActivities.size() > 0) {
            for (Activity activity : myActivities) {
                // Keeps only activities whose simple name equals the given name exactly. A null or
                // unmatched name finishes all of them.
                if (activity.getClass().getSimpleName().equals(targetActyClsName)) continue;
                temp.add(activity);
                activity.finish();
            }
            for (Activity activity : temp) {
                myActivities.remove(activity);
            }
        }
        temp.clear();
    }


    public static void remove(Activity ac) {
        // A null argument is ignored, and an activity that was never tracked is simply not found
        // in the list.
        if (ac == null) return;
        myActivities.remove(ac);
        String str = ac.toString();
        LogUtil.d("当前销毁的界面为:" +
                str.substring(str.lastIndexOf(".") + 1, str.indexOf("@")));
    }

    public static void removeAct(Class cls) {
        ArrayList<Activity> temp = new ArrayList<>();
        String clsName = cls.getSimpleName();
        if (myActivities != null && myActivities.size() > 0) {
            for (Activity activity : myActivities) {
                // Compares simple names, so same-named classes in different packages are all
                // finished.
                if (activity.getClass().getSimpleName().equals(clsName)) {
                    temp.add(activity);
                    activity.finish();
                }
            }
            for (Activity activity : temp) {
                myActivities.remove(activity);
            }
        }
        temp.clear();
    }

    public static boolean isMyTopAct(Class cls) {
        String clsName = cls.getSimpleName();
        if (myActivities != null && myActivities.size() > 0) {
            // Tells only whether the most recently added entry has that simple name. An empty list
            // gives false.
            return TextUtils.equals(myActivities.get(myActivities.size() - 1).getClass().getSimpleName(), clsName);
        } else {
            return false;
        }
    }

    private void notifyNetworkState() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // If the service is unavailable, no event is posted at all.
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                LogUtil.dx("网络已正常连接");
                // Subscribers receive event code 1016 with TRUE when the active network is
                // connected and FALSE otherwise, including when there is no active network.
                EventBus.getDefault().post(MsgEvent.obtain(1016, Boolean.TRUE));
            } else {
                LogUtil.dx("网络已断开连接");
                EventBus.getDefault().post(MsgEvent.obtain(1016, Boolean.FALSE));
            }
        }
    }
}
