/*
 * Stateless static helpers for an Android app: IP address and connectivity checks, MD5 signing
 * over sorted request parameters, cropping a bitmap to PNG bytes, reading an OkHttp request body
 * as text, building a device identifier, copying public fields into a string map, hiding the
 * navigation bar and reading manifest meta-data. The methods do not depend on each other except
 * through the private helpers for IP formatting, query building and hashing.
 */
package com.talrera.compose.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.talrera.compose.anotation.IgnoreField;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.UUID;

import okhttp3.RequestBody;

import okio.Buffer;

public class LUtils {

	/**
	 * 利用localip获取
	 */
	private static String getLocalIp() {
		try {
			// Returns the first non-loopback IPv4 address in interface enumeration order, or null
			// when there is none or enumeration throws.
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
				NetworkInterface nif = en.nextElement();
				for (Enumeration<InetAddress> inet = nif.getInetAddresses(); inet.hasMoreElements(); ) {
					InetAddress ip = inet.nextElement();
					String adr = ip.getHostAddress();
					if (!ip.isLoopbackAddress()) {
						if (ip instanceof Inet4Address) {
							return adr;
						}
					}
				}
			}
		} catch (SocketException ex) {
			Log.e("localip", ex.toString());
		}
		return null;
	}

	/**
	 * 获取手机ip地址
	 */
	public static String getIpAddress(Context mContext) {
		String distinctId = "";
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		// wifi holds the mobile network and wifiNetwork the Wi-Fi one; Wi-Fi is checked first,
		// mobile falls back to getLocalIp (possibly null), and neither yields "".
		NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// 判断wifi是否开启
		if (wifiNetwork != null && wifiNetwork.isConnected()) {
			WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			int ipAddress = wifiInfo.getIpAddress();
			distinctId = intToIp(ipAddress);
		}else if (wifi != null && wifi.isConnected()){
			distinctId = getLocalIp();
		}
		return distinctId;

	}

	private static String intToIp(int ipInt) {
		StringBuilder sb = new StringBuilder();
		sb.append(ipInt & 0xFF).append(".");
		sb.append((ipInt >> 8) & 0xFF).append(".");
		sb.append((ipInt >> 16) & 0xFF).append(".");
		sb.append((ipInt >> 24) & 0xFF);
		return sb.toString();
	}

	/**
	 * md5签名，key作为字段之一参与签名
	 */
	public static String createSign(Map<String, String> para, String key) {
		// The sorted string already ends with "&", so the key follows directly: {b=2, a=1, sign=x}
		// with key K hashes "a=1&b=2&key=K".
		StringBuilder sb = buildQueryString(para);
		LogUtil.d("before sign:" + sb.toString());
		sb.append("key=").append(key);
		return md5(sb.toString());

	}

	private static StringBuilder buildQueryString(Map<String, String> para) {
		StringBuilder sb = new StringBuilder();
		// TreeMap orders keys by case-sensitive String order (uppercase before lowercase) and
		// throws on a null key.
		SortedMap<String, String> sortedMap = new TreeMap<>(para);
		for (Map.Entry<String, String> entry : sortedMap.entrySet()) {
			// Pairs with null or empty values are skipped, as are the sign, key and sign_type
			// fields.
			if (!TextUtils.isEmpty(entry.getValue()) && !"sign".equals(entry.getKey()) && !"key".equals(entry.getKey()) && !"sign_type".equals(entry.getKey())) {
				sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
			}
		}
		return sb;
	}

	private static String md5(String s) {
		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		md5.update(s.getBytes(Charset.forName("UTF-8")));
		char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
		byte[] data = md5.digest();
		char[] charArray = new char[32];
		int index = 0;
		// Each of the 16 digest bytes becomes two lowercase hex chars, high nibble first; & 0xf
		// removes the sign bits, so byte 0xA3 gives "a3".
		for (int i = 0; i < 16; i++) {
			byte b = data[i];
			charArray[index++] = hexDigits[b >>> 4 & 0xf];
			charArray[index++] = hexDigits[b & 0xf];
		}
		return new String(charArray);
	}



	/**
	 * 将bmp转为byte[],bmp正方形
	 * @param needRecycle 是否需要回收bmp
	 */
	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		int h;//裁切后所取的正方形区域边长
		int w;
		// The side is min(width, height) and the square is taken from the top-left corner: a
		// 300x500 bitmap yields its top 300x300.
		if(bmp.getHeight() > bmp.getWidth()) {
			h = bmp.getWidth();
			w = bmp.getWidth();
		} else {
			h = bmp.getHeight();
			w = bmp.getHeight();
		}
		// RGB_565 has no alpha and the canvas is filled white, so transparent pixels come out
		// white.
		Bitmap output = Bitmap.createBitmap(h,w, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(output);
		canvas.drawColor(Color.parseColor("#ffffff"));
		Rect rect = new Rect(0,0,h,w);

		canvas.drawBitmap(bmp, rect, rect, null);
		// Recycling is safe only after drawBitmap, because the source pixels are needed until
		// then.
		if (needRecycle) {
			bmp.recycle();
		}

		ByteArrayOutputStream output_b = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument of 100 has no effect.
		output.compress(Bitmap.CompressFormat.PNG, 100, output_b);
		output.recycle();

		byte[] result = output_b.toByteArray();
		try {
			output_b.close();
		} catch (Exception e) {
			h = bmp.getHeight();
			w = bmp.getHeight();
		}
		return result;
	}

	/**
	 * @param requestBody 将requestbody转为string
	 * @return 此方法用于Request监听器
	 */
	public static String bodyToString(final RequestBody requestBody) {
		try {
			final Buffer buffer = new Buffer();
			// A null body returns "", and an IOException while writing returns "did not work".
			if (requestBody != null)
				requestBody.writeTo(buffer);
			else
				return "";
			return buffer.readUtf8();
		} catch (final IOException e) {
			return "did not work";
		}
	}

	/**
	 * 需要权限:
	 *      <uses-permission android:name="android.permission.READ_PHONE_STATE" />
	 */
	@SuppressLint("MissingPermission")
	public static String getIMEI(Context mContext){
		int sdk = Build.VERSION.SDK_INT;
		// Up to API 28 the IMEI comes from TelephonyManager: getImei on 26-28, otherwise
		// reflection with getDeviceId as fallback; a missing TelephonyManager gives null.
		if (sdk <= 28) {
			TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) {
				if (sdk >= 26) {
					return tm.getImei();
				} else {
					try {
						Method imeiMethod = tm.getClass().getMethod("getImei");
						String imei = (String) imeiMethod.invoke(tm);
						if (TextUtils.isEmpty(imei)) {
							imei = tm.getDeviceId();//备选方案
						}
						return imei;
					} catch (Exception e) {
						e.printStackTrace();
						return tm.getDeviceId();//备选方案
					}
				}
			} else {
				return null;
			}
		} else {
			// 由Build信息拼出伪设备标识
			String androidId = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 +
					Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10 +
					Build.DISPLAY.length() % 10 + Build.HOST.length() % 10 +
					Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10 +
					Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10 +
					Build.TAGS.length() % 10 + Build.TYPE.length() % 10 +
					Build.USER.length() % 10;
			// androidId is "35" followed by 13 digits, each a Build field's length mod 10 (BRAND
			// "google" gives 6); the UUID takes its hashCode as high bits and ds's hashCode as low
			// bits, so identical Build values give identical IDs.
			try {
				String ds;
				// This block runs only when sdk is above 28, so ds always takes the first case.
				if (sdk > 28) {
					ds = "talrera";
				} else if (sdk >= 26) {
					ds = Build.getSerial();
				} else {
					ds = Build.SERIAL;
				}
				UUID deviceUuid = new UUID(androidId.hashCode(), ds.hashCode());
				return deviceUuid.toString();
			} catch (Exception e) {
				// If reading the serial throws, a fixed value replaces its hash, so the result
				// depends only on the Build-derived string.
				UUID deviceUuid = new UUID(androidId.hashCode(), -905839116);
				return deviceUuid.toString();
			}
		}
	}


	/**
	 * @param context 判断当前是否有网络连接
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			// True only when an active network exists and is CONNECTED; a missing
			// ConnectivityManager gives false.
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info != null && info.isConnected()) {
				return info.getState() == NetworkInfo.State.CONNECTED;
			}
		}
		return false;
	}


	/**
	 * @param context 判断当前是否有网络连接
	 */
	public static boolean isNetAvailable(Context context){
		boolean network=false;
		// A null context gives false; from API 29 only the active network's transport (Wi-Fi,
		// cellular or Ethernet) is checked, not whether it actually reaches the internet.
		if(context!=null){
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm!=null) {
				if(Build.VERSION.SDK_INT < 29){
					NetworkInfo info = cm.getActiveNetworkInfo();
					if (info != null && info.isConnected()) {
						network=true;
					}else{
						network=false;
					}
				}else{
					Network querry = cm.getActiveNetwork();
					if (querry!=null) {
						NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(querry);
						if (networkCapabilities!=null) {
							if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)||networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)||networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
								network=true;
							}else{
								network=false;
							}
						}else{
							network=false;
						}
					}else{
						network=false;
					}
				}
			}else {
				network=false;
			}
		}

		LogUtil.dx("当前机型： 安卓系统版本"+Build.VERSION.SDK_INT+"==>网络是否可用：channel network="+network);
		return network;
	}

	/**
	 * @return 将object的public field 装载到HashMap
	 */
	public static HashMap<String, String> toMap(Object object) {
		Class clazz = object.getClass();
		// getFields returns public fields, inherited and static ones included; null values and
		// fields marked IgnoreField are skipped, and an exception stops the loop, leaving a
		// partial map.
		Field[] files = clazz.getFields();
		HashMap<String, String> map = new HashMap<>();
		try {
			for (Field f : files) {
				f.setAccessible(true);

				Object value = f.get(object);
				if (value != null && f.getAnnotation(IgnoreField.class) == null) {
					map.put(f.getName(), value.toString());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * 隐藏navigationbar
	 * @param window 调用activity的window
	 */

	public static void hideNavigationBar(Window window){
		// ORing keeps the flags already set; with IMMERSIVE_STICKY a swipe shows the bar briefly
		// and it hides again.
		int uiOptions = window.getDecorView().getSystemUiVisibility()
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		window.getDecorView().setSystemUiVisibility(uiOptions);
	}

	public static String getPackageName(Context mContext) {
		// getRunningTasks(1) returns at most the top task and, since API 21, only the caller's own
		// tasks; get(0) throws when the list is empty.
		ActivityManager mActivityManager = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		// 获取前台activity所在包名
		String runningActivity = mActivityManager.getRunningTasks(1).get(0).topActivity
				.getPackageName();
		return runningActivity;
	}


	/**
	 * @param metaKey <meta-data
	 *                android:name="UMENG_CHANNEL"
	 *                android:value="${UMENG_CHANNEL_VALUE}" />
	 */
	public static String getMetaValue(Context ctx, String metaKey) {
		Bundle metaData = null;
		try {
			// A missing package leaves metaData null, so the method returns "".
			metaData = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String apiKey = "";
		if (null != metaData && metaData.containsKey(metaKey)) {
			apiKey = metaData.getString(metaKey);
		}
		// Bundle.getString gives null when the value is not a String, and that null is returned;
		// otherwise every "UNIFIEDPUSH-" occurrence is removed.
		return apiKey!=null?apiKey.replace("UNIFIEDPUSH-",""):apiKey;
	}
}
