/*
 * Reports the device's IPv4 address and runs the system ping binary. `getIpAddress` uses
 * `WifiManager` when Wi-Fi is connected. When only mobile data is connected, it uses the first
 * non-loopback IPv4 interface address. It returns an empty string when neither is connected.
 * `ping` runs 10 probes and returns the whole standard output as text, or null if anything throws.
 */
package com.dorsavik.lovers.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.dorsavik.lovers.base.App;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Iterator;

/**
 * 获取本机ip： getIpAddress
 * ping 某地址：ping
 */
public class PingUtil {


    private static String buildPingCommand(int count, String hostIp) {

        // Example: count 10 and host h give `/system/bin/ping -c 10 h`; `exec(String)` splits this
        // on whitespace into separate arguments.
        return "/system/bin/ping -c " + count + " " + hostIp;

    }

    /**
     * 获取当前ip地址
     */
    private static String getLocalIp() {
        try {
            Iterator<NetworkInterface> networkInterface = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
            while (networkInterface.hasNext()) {
                NetworkInterface networks = networkInterface.next();
                Iterator<InetAddress> addresses = Collections.list(networks.getInetAddresses()).iterator();
                while (addresses.hasNext()) {
                    InetAddress address = addresses.next();
                    // Interfaces are scanned in the order the system lists them, and the first
                    // IPv4 match wins. Returns null if nothing matches or listing fails.
                    if (!address.isLoopbackAddress() && (address instanceof Inet4Address)) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            Log.e("localip", e.toString());
        }
        return null;
    }

    private static String intToIp(int paramInt) {
        // Shift binds tighter than `&`, so each term is `(paramInt >> n) & 0xFF`, read from the
        // low byte up. Example: 0x0100A8C0 gives 192.168.0.1.
        return (paramInt & 0xFF) + "." + (0xFF & paramInt >> 8) + "." + (0xFF & paramInt >> 16) + "."
                + (0xFF & paramInt >> 24);
    }

    @SuppressLint("MissingPermission")
    public static String getIpAddress() {
        ConnectivityManager connectivityManager = (ConnectivityManager) App.mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Wi-Fi is checked first, so with both connected the Wi-Fi address wins.
        if (wifiNetInfo.isConnected()) {
            WifiManager wifiManager = (WifiManager) App.mContext.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            return intToIp(ipAddress);
        } else if (activeNetInfo != null && activeNetInfo.isConnected()) {
            return getLocalIp();
        }
        return "";
    }

    /**
     * 获取ping结果
     */
    public static String ping(String hostIp) {
        String resultData = null;
        Process process = null;
        try {
            // Ten probes at ping's default one-second interval block for about ten seconds, so
            // avoid the main thread.
            String command = buildPingCommand(10, hostIp);

            process = Runtime.getRuntime().exec(command);
            InputStream stdin = process.getInputStream();
            InputStreamReader isr = new InputStreamReader(stdin);
            BufferedReader br = new BufferedReader(isr);
            String line = null;
            StringBuilder buffer = new StringBuilder();
            // Reads until ping exits and closes its stdout; stderr is not read.
            while ((line = br.readLine()) != null) {
                buffer.append(line).append("\n");
            }

            br.close();
            stdin.close();
            resultData = buffer.toString();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }

        return resultData;
    }

    /**
     * Pings a fixed host, with the same blocking and null-on-error behaviour as `ping`.
     */
    public static String quickPing(){
        return ping("ping.example");
    }
}
