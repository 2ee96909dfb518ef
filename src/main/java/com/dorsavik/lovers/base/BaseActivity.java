/*
 * Abstract base for the app's screens. onCreate restores a saved account, fixes portrait
 * orientation and system-bar flags, registers on EventBus, sets the content from getContentView or
 * getLayoutId2, adds itself to App.myActivities, builds the loading dialog and only then calls the
 * subclass's initData. Most onEventMainThread handlers act only when isTopMyActivity finds this
 * screen last in App.myActivities, so a broadcast event is handled by the newest screen rather
 * than by every open one. The account goes out under the "Account" key in onSaveInstanceState and
 * comes back in onCreate. showProgress and dismissProgress share one loading dialog with two
 * spinning icons.
 */
package com.dorsavik.lovers.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.talrera.chandaobug.dialog.MessageEvent;
import com.talrera.chandaobug.floats.ChandaoBugManager;
import com.talrera.chandaobug.screenshot.MyConst;
import com.talrera.compose.bean.IMSignalInfo;
import com.talrera.compose.bean.LogInfo;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.bean.ShareRespond;
import com.talrera.compose.util.AppExecutors;
import com.talrera.compose.util.LogUtil;
import com.talrera.compose.util.ToastUtil;
import com.dorsavik.lovers.R;
import com.dorsavik.lovers.bean.Account;
import com.dorsavik.lovers.bean.ErrorCode;
import com.dorsavik.lovers.bean.msg.NotifyMessage;
import com.dorsavik.lovers.moudle.main.DollService;
import com.dorsavik.lovers.service.LogService;
import com.dorsavik.lovers.util.AppUtils;
import com.dorsavik.lovers.util.EventTypes;
import com.dorsavik.lovers.util.MyConstants;
import com.dorsavik.lovers.util.MyContext;
import com.dorsavik.lovers.util.QuietLoginRunner;
import com.dorsavik.lovers.view.EasyDialog;
import com.dorsavik.lovers.view.MessageDialog;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

import retrofit2.Retrofit;

public abstract class BaseActivity extends AppCompatActivity {

    private DollService api;
    private EasyDialog loadingDialog;
    private ImageView loadingIcon1;
    private ImageView loadingIcon2;
    private Animation loadingAnimation1;
    private Animation loadingAnimation2;
    public MessageDialog nextDollChangeDialog;

    /**
     * Null gives false. An activity missing from the list gives indexOf -1, which equals lastIndex
     * only when the list is empty (size 0, so 0 - 1 = -1).
     */
    public boolean isTopMyActivity(Activity activity) {
        if (activity == null) {
            return false;
        }
        int indexOf = App.myActivities.indexOf(activity);
        int lastIndex = App.myActivities.size() - 1;
        return lastIndex == indexOf;
    }

    /**
     * Subclasses may return a ready-built view. Null makes onCreate fall back to the layout id
     * from getLayoutId2.
     */
    protected View getContentView() {
        return null;
    }


    @Deprecated
    public static boolean isTopActivity(Activity activity) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        // Looks only at the first running task and checks whether its top activity's full class
        // name contains this activity's simple class name.
        return (taskInfo.get(0).topActivity.getClassName().contains(activity.getClass().getSimpleName()));
    }

    /**
     * Registers on the bus here because restoring happens before the registration in onCreate. A
     * null stored account leaves App.myAccount as it is. This runs before App.addActivity, so
     * isTopMyActivity returns true only while the list is empty. That means only the first screen
     * recreated calls onAfterHandler.
     */
    protected void restoreAccount(Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        try {
            Account account = (Account) savedInstanceState.getSerializable("Account");
            if (account != null) {
                App.myAccount = account;
            }
            LogUtil.d("--Login--get account-" + JSON.toJSONString(App.myAccount));
            if (isTopMyActivity(this)) {
                App.mContext.onAfterHandler();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
            restoreAccount(savedInstanceState);

        // Layout always extends behind the status bar. Xiaomi devices also hide the navigation bar
        // with sticky immersive mode. From API 23, LIGHT_STATUS_BAR asks for dark status-bar
        // icons.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        int visibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (AppUtils.isXiaoMi()) {
            visibility |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            visibility |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.M) {
            visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        getWindow().getDecorView().setSystemUiVisibility(visibility);


        if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
            if (sdk >= Build.VERSION_CODES.N) {
                // Remove the semi-transparent status bar tint drawn by the system DecorView
                try {
                    // Reflection on an internal DecorView field. Any failure is swallowed, so the
                    // system's default status-bar tint then stays.
                    Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);
                } catch (Exception e) {
                }
            }
        }

        MyContext.init(this);
        // The guard prevents a second registration when restoreAccount has already registered this
        // activity.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // A non-null view from getContentView takes precedence. Otherwise the subclass must supply
        // a layout id, because the default getLayoutId2 returns 0.
        if (getContentView() != null) {
            setContentView(getContentView());
        } else {
            setContentView(getLayoutId2());
        }

        // The activity is listed and the loading views are built before initData, so subclass
        // setup can already show the progress dialog.
        App.addActivity(this);
        initLoadingViews();
        initData();

        // The toolbar is optional. Layouts without R.id.toolbar skip the action-bar setup, and the
        // back arrow simply finishes the activity.
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }

            toolbar.setNavigationOnClickListener(v -> {
                onBackClicked(v);
            });
        }
    }

    /**
     * Both icons live inside one non-cancelable dialog. Linear interpolators keep the rotations at
     * constant speed.
     */
    private void initLoadingViews() {
        loadingDialog = new EasyDialog(this, R.layout.base_waiting_progress_toast, false);
        loadingIcon1 = (ImageView) loadingDialog.getView(R.id.iv_loading1);
        loadingAnimation1 = AnimationUtils.loadAnimation(this, R.anim.loading_rotate_anim1);
        LinearInterpolator linearInterpolator1 = new LinearInterpolator();
        loadingAnimation1.setInterpolator(linearInterpolator1);
        loadingIcon2 = (ImageView) loadingDialog.getView(R.id.iv_loading2);
        loadingAnimation2 = AnimationUtils.loadAnimation(this, R.anim.loading_rotate_anim2);
        LinearInterpolator linearInterpolator2 = new LinearInterpolator();
        loadingAnimation2.setInterpolator(linearInterpolator2);
    }

    protected abstract void initData();

    /**
     * Creates a fresh service proxy on every call while App.retrofit is set. If it is null,
     * returns the last proxy created, which is null if none was ever created.
     */
    public DollService getApi() {
        if (App.retrofit != null)
            api = App.retrofit.create(DollService.class);
        return api;
    }

    public boolean isLoadingProgress() {
        return loadingDialog.isShowing();
    }




    public void hideView(View...views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    public void showView(View...views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public Activity getActivity() {
        return this;
    }

    private void onBackClicked(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before teardown, and afterwards removes the activity from App's list, so
        // isTopMyActivity passes to the screen below.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        App.remove(this);
    }
    /**
     * Code 304 shows a login-expired toast and logs off. Code 300 shows the server message. Code
     * 1004 sets onceFlag to "DismissLover" and runs the relation removal. Any other code is
     * ignored.
     */
    public void onEventMainThread(ErrorCode event) {
        if (isTopMyActivity(this)){
            if (event == null) {
                return;
            }
            if (event.getCode() == 304) {
                showToastAndLogoff("登录失效,请重新登录");
            } else if (event.getCode() == 300) {
                ToastUtil.show(event.msg);
            } else if (event.getCode() == 1004) {
                App.myAccount.data.onceFlag = "DismissLover";
                AppUtils.handRemoveRealtion(this);
            }
        }
    }
    private void showToastAndLogoff(String tip) {
        ToastUtil.show(tip);
        AppUtils.logoff(this);
    }

    public void setViewVisible(View leftV, boolean isLeftV) {
        leftV.setVisibility(isLeftV == true ? View.VISIBLE : View.GONE);
    }

    public void showLoadingProgress() {
        showProgress();
    }

    public void dismissLoadingProgress() {
        dismissProgress();
    }

    /**
     * Shows the dialog first and starts both rotations 50 ms later from a main-thread Handler.
     */
    public void showProgress() {
        LogUtil.d("SSSSSStart " + loadingDialog.isShowing());
        loadingDialog.showDialog();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingIcon2 != null) loadingIcon2.startAnimation(loadingAnimation2);
                if (loadingIcon1 != null) loadingIcon1.startAnimation(loadingAnimation1);
            }
        }, 50);
    }

    /**
     * Each step has its own try, so an exception while clearing one icon's animation still lets
     * the others run and the dialog be dismissed.
     */
    public void dismissProgress() {
        try {
            try {
                if(loadingIcon1!=null){
                    loadingIcon1.clearAnimation();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if(loadingIcon2!=null){
                    loadingIcon2.clearAnimation();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadingDialog.dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * "DismissLover" follows the same path as error code 1004. "BindLover" is reposted as a
     * MsgEvent with what 2021 carrying event.extend. Other flags do nothing.
     */
    public void onEventMainThread(NotifyMessage event) {
        if (isTopMyActivity(this)){
            if (event == null) {
                return;
            }
            if (TextUtils.equals(event.flag, "DismissLover")) {
                App.myAccount.data.onceFlag = "DismissLover";
                AppUtils.handRemoveRealtion(BaseActivity.this);
            } else if (TextUtils.equals(event.flag, "BindLover")) {
                EventBus.getDefault().post(MsgEvent.obtain(2021, event.extend));
            }
        }
    }

    /**
     * Code 0 means the account was signed in elsewhere, so it toasts and logs off. Code 1 re-logs
     * in quietly with the current session id on the disk-IO executor, off the main thread.
     */
    public void onEventMainThread(IMSignalInfo info) {
        if (isTopMyActivity(this)){
            if (info.code == 0) {
                final String loginOut = "您的帐号在异地登录，请检查登录环境！";
                showToastAndLogoff(loginOut);
            } else if (info.code == 1) {
                AppExecutors.diskIO().execute(new QuietLoginRunner(Account.curSid()));
            }
        }
    }

    /**
     * Adds hide-navigation and sticky-immersive to the existing flags instead of replacing them,
     * then marks the navigation bar translucent. This is gated on API 23 and unlike most handlers
     * here is not limited to the top screen.
     */
    public void onEventMainThread(EventTypes.ClearNavigation evt) {
        if (AppUtils.sdk(Build.VERSION_CODES.M)) {
            int uiOptions =
                getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            getWindow().getDecorView().setSystemUiVisibility(uiOptions);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 8964 is shared with the screen-capture request in the MessageEvent handler,
        // so its result goes to the capture helper.
        if (requestCode == 8964) {
            ChandaoBugManager.onActivityResultData(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are forwarded both to MyContext and to the floating bug-report helper.
        MyContext.onPause(this);
        ChandaoBugManager.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyContext.onResume(this);
        ChandaoBugManager.onResume(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        LogUtil.dx("BaseActivity -- current memory level == " + level);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the top screen stores the account, so one saved copy is taken rather than one per
        // stacked activity.
        if (isTopMyActivity(this)) {
            try {
                outState.putSerializable("Account", App.myAccount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The default 0 is not a valid layout. Subclasses must override this or getContentView.
     */
    protected int getLayoutId2() {
        return 0;
    }


    public void onEventMainThread(LogInfo logInfo) {
        if (isTopMyActivity(this)){
            LogService.writeLog(this, logInfo.message);
        }
    }

    /**
     * For what 8964 it hides the floating ball. A stored capture result is replayed through
     * onActivityResult. Without one, it asks the user for screen-capture permission under the same
     * request code.
     */
    public void onEventMainThread(MessageEvent messageEvent) {
        if (messageEvent.getWhat() == 8964) {
            ChandaoBugManager.hideSmallBallView();
            if (MyConst.shotIntent != null) {
                onActivityResult(8964, MyConst.shotResultCode, MyConst.shotIntent);
            } else {
                MediaProjectionManager mediaProjectionManager =
                    (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), 8964);
            }
        }
    }

    public void onEventMainThread(ShareRespond event) {
        if (isTopMyActivity(this)){
            if (event == null) {
                return;
            }
            // 1 toasts success, 2 toasts cancel, 3 to 5 toast failure. Other codes show nothing.
            switch (event.code) {
                case 1:
                    ToastUtil.show("分享成功");
                    HashMap map = new HashMap();
                    map.put("version", App.curVersion);
                    map.put("imei", MyConstants.IMEI);
                    map.put("type", "WeChatCircle");
                    map.put("sessionId", App.myAccount.data.sid);
                    break;
                case 2:
                    ToastUtil.show("分享取消");
                    break;

                case 3:
                case 4:
                case 5:
                    ToastUtil.show("分享失败");
                    break;
            }
        }
    }
}
