/*
 * Runs before App.onCreate in every Robolectric test to make the process look fresh. It closes a
 * leftover IM connection, clears statics by reflection, re-creates the account and the activity
 * list, runs ComposeManager's zygote step, and writes the settings keys that App reads.
 * onTerminate detaches every window at the end of a test. The order matters: the resets come
 * before initZygote and the MMKV writes, and those come before super.onCreate.
 */
package com.dorsavik.lovers;

import android.view.WindowManagerGlobal;

import com.dorsavik.lovers.base.App;
import com.dorsavik.lovers.bean.Account;
import com.dorsavik.lovers.moudle.chat.ChatMessageListener;
import com.dorsavik.lovers.moudle.main.HomeActivity;
import com.dorsavik.lovers.util.SensitiveWordsUtils;
import com.dorsavik.stubserver.Servers;
import com.luck.picture.lib.utils.DoubleUtils;
import com.talrera.chandaobug.floats.ChandaoBugManager;
import com.talrera.chandaobug.screenshot.MyConst;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.main.ComposeManager;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;
import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * The app as tests and the start command run it: the backend, IM and bug tracker stand-ins are
 * started on this machine, and the stored settings choose the TEST environment with its dispatch
 * address pointing at them (and "chandao" at the tracker), before App reads them. Robolectric
 * keeps static fields from one test to the next in the same JVM, so the singletons a real
 * process start would make anew are reset first.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        try {
            // Only a live connection is closed. A Throwable from a class that never started is
            // swallowed, so the first test still boots.
            if (ComposeManager.isIMNeedReconnect()) ComposeManager.closeIM();
        } catch (Throwable ignored) {
            // IM never started
        }
        reset(ComposeManager.class, "zygoteInitialized", false);
        reset(ComposeManager.class, "initialized", false);
        reset(ComposeManager.class, "instance", null);
        reset(MMKV.class, "defaultInstance", null);
        reset(EventBus.class, "defaultInstance", null);
        reset(IMClient.class, "INSTANCE", null);
        reset(ChandaoBugManager.class, "started", false);
        reset(ChandaoBugManager.class, "shooting", false);
        reset(ChandaoBugManager.class, "ballView", null);
        reset(MyConst.class, "shotIntent", null);
        reset(MyConst.class, "shotResultCode", 0);
        reset(MyConst.class, "onEditBitmapActivity", false);
        reset(MyConst.class, "srcBitmap", null);
        reset(SensitiveWordsUtils.class, "words", new ArrayList<String>());
        HomeActivity.setMyInfo(null);
        ChatMessageListener.INSTANCE.setSave(true);
        reset(DoubleUtils.class, "lastClickTime", 0L);
        myActivities.clear();
        // This is the same static App.myAccount that Accounts.storeForNextStart writes. A test
        // that needs an account sets it after this start-up.
        myAccount = new Account();
        ComposeManager.initZygote(this);
        try {
            MMKV.defaultMMKV().encode("environment", "TEST");
            // Servers.start() gives the local server base URL that Accounts.call also uses. A
            // checked failure here aborts start-up as an IllegalStateException.
            MMKV.defaultMMKV().encode("dispatcher", Servers.start());
            MMKV.defaultMMKV().encode("chandao", Servers.chandao());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    /**
     * Robolectric calls this as the test ends; the windows go as they do when a process dies.
     * Work that is still running (IM, pictures) may post to the main looper after Robolectric has
     * cleared it, and the next test's set-up runs those posts before its own App exists: a window
     * still attached would lay out again, and ChatActivity's keyboard listener would read a
     * display that isn't there.
     */
    @Override
    public void onTerminate() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        // removeView with immediate set to true detaches each root now, instead of posting the
        // removal to the looper.
        for (String name : windows.getViewRootNames()) windows.removeView(windows.getRootView(name), true);
        super.onTerminate();
    }

    private static void reset(Class<?> cls, String field, Object value) {
        try {
            Field f = cls.getDeclaredField(field);
            f.setAccessible(true);
            // Only static fields can be set, because the receiver is null. A renamed or removed
            // field makes every test fail at start-up.
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
