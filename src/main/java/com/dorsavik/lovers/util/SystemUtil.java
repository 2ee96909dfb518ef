/*
 * Two static lookups. The device id falls back from MyConstants.IMEI to AppUtils. The Wi-Fi MAC
 * lookup never throws and never returns null.
 */
package com.dorsavik.lovers.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

/**
 * Device identifiers sent with login.
 */
public class SystemUtil {

    /**
     * The device id found at start-up (MyConstants.IMEI: OAID or IMEI), or the app's own id.
     */
    public static String getIMEI() {
        // A null or empty MyConstants.IMEI counts as not found.
        return TextUtils.isEmpty(MyConstants.IMEI) ? AppUtils.getIMEI() : MyConstants.IMEI;
    }

    /**
     * MAC address from the Wi-Fi connection info; empty when there is none. Android 6+ answers
     * 02:00:00:00:00:00.
     */
    public static String getLocalMacAddressFromWifiInfo(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            // Any exception while reading the Wi-Fi service gives the same empty string as having
            // no connection.
            return "";
        }
    }
}
