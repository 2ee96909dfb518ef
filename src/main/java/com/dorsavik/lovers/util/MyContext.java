/*
 * Keeps app-wide state in static fields: the foreground flag, the current and last paused activity
 * names, the time of the last pause, and a guard that creates the account objects. It also builds
 * chat row codes by OR-ing a side bit with a message type number. The activity fields stay
 * accurate only if every activity calls `onResume` and `onPause` from its lifecycle.
 */
package com.dorsavik.lovers.util;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.dorsavik.lovers.base.App;
import com.dorsavik.lovers.bean.Account;
import com.dorsavik.lovers.bean.Data;
import com.dorsavik.lovers.bean.im.IMCommand;

import java.util.ArrayList;
import java.util.List;

public class MyContext {

    static String lastActivity = "";
    static String currentActivity = "";
    static boolean appShown;

    public static boolean isAppShown() {
        return appShown;
    }
    public static boolean isBjRestoreTimeOut = false;
    public static String extInfo;

    public static String getLastActivity() {
        return lastActivity;
    }

    public static boolean isCurrentAct(Activity activity) {
        // Matches by fully qualified class name, so a subclass instance does not count as its
        // parent class.
        return currentActivity.equals(activity.getClass().getName());
    }

    public static boolean isCurrentAct(Class activity) {
        return currentActivity.equals(activity.getName());
    }

    /**
     * Double-checked: the outer test skips the lock once an account exists, and the inner test
     * stops two threads from each creating one. If only `data` is null, the whole `Account` is
     * replaced.
     */
    public static void init(Context context) {
        if (App.myAccount == null || App.myAccount.data == null) {
            synchronized (MyContext.class) {
                if (App.myAccount != null && App.myAccount.data != null) {
                    return;
                }
                App.myAccount = new Account();
                App.myAccount.data = new Data();
            }
        }
    }

    public static void onPause(Activity activity) {
        appShown = false;
        lastActivity = activity.getClass().getName();
        // `elapsedRealtime` counts from boot, including sleep, so wall-clock changes don't skew
        // differences between readings.
        elapsedTime = SystemClock.elapsedRealtime();
    }

    public static void onResume(Activity activity) {
        appShown = true;
        currentActivity = activity.getClass().getName();
        // Example: A paused then B resumed leaves `lastActivity` = A. A paused then A resumed
        // clears it, so only a real switch is reported.
        if (lastActivity.equals(currentActivity)) {
            lastActivity = "";
        }
    }

    /**
     * Null until the first `onPause` sets it.
     */
    public static Long elapsedTime = null;

    public static List<Integer> bajiRecord = new ArrayList<>();

    /**
     * Side bits are 4096 for left, 8192 for right and 16384 for unknown. Example: a type numbered
     * 2 gives 4098 on the left and 8194 on the right. Type numbers must stay below 4096.
     */
    public static final int UnknownMsg = 1 << 14;
    public static final int ChatMsgLeft = 1 << 12;
    public static final int ChatMsgRight = 1 << 13;

    public static final int ChatMsgLeftImage = ChatMsgLeft | IMCommand.MsgType.IMAGE_MSG.getNumber();
    public static final int ChatMsgLeftText = ChatMsgLeft | IMCommand.MsgType.TEXT_MSG.getNumber();
    public static final int ChatMsgLeftVideo = ChatMsgLeft | IMCommand.MsgType.VIDEO_MSG.getNumber();
    public static final int ChatMsgLeftAudio = ChatMsgLeft | IMCommand.MsgType.AUDIO_MSG.getNumber();
    public static final int ChatMsgLeftEMOJI = ChatMsgLeft | IMCommand.MsgType.EMOJI_MSG.getNumber();
    public static final int ChatMsgLeftBURN_IMAGE = ChatMsgLeft | IMCommand.MsgType.BURN_IMAGE_MSG.getNumber();
    public static final int ChatMsgLeftPlay = ChatMsgLeft | IMCommand.MsgType.PLAY_MSG.getNumber();

    public static final int ChatMsgRightImage = ChatMsgRight | IMCommand.MsgType.IMAGE_MSG.getNumber();
    public static final int ChatMsgRightText = ChatMsgRight | IMCommand.MsgType.TEXT_MSG.getNumber();
    public static final int ChatMsgRightVideo = ChatMsgRight | IMCommand.MsgType.VIDEO_MSG.getNumber();
    public static final int ChatMsgRightAudio = ChatMsgRight | IMCommand.MsgType.AUDIO_MSG.getNumber();
    public static final int ChatMsgRightEMOJI = ChatMsgRight | IMCommand.MsgType.EMOJI_MSG.getNumber();
    public static final int ChatMsgRightBURN_IMAGE = ChatMsgRight | IMCommand.MsgType.BURN_IMAGE_MSG.getNumber();
    public static final int ChatMsgRightPlay = ChatMsgRight | IMCommand.MsgType.PLAY_MSG.getNumber();


}
