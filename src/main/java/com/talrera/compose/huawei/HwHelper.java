/*
 * Static hooks whose bodies are all empty, so every call returns with no effect. IMClient calls
 * checkOrder when the network comes back, and here that does nothing. FirstIssue is a public flag
 * that none of these methods read or write.
 */
package com.talrera.compose.huawei;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.talrera.compose.main.ComposeManager;

import retrofit2.Retrofit;

public class HwHelper {
    public static boolean FirstIssue;

    public static void init(Activity activity) {
    }

    public static void bindVerify(String postToken, Retrofit retrofit) {

    }

    public static void checkOrder(Context ctx, boolean isFirst) {

    }

    public static void checkUpdate(Activity context) {
    }

    public static void initHwConfig() {}

    public static void loginInHw(FragmentActivity activity, ComposeManager.HwAuthListener hwLoginActionListener) {
        // NO login for HuaWei!
    }
}
