/*
 * Static helpers for guest handling. hasSimCard reads the telephony SIM state. isGuestMode treats
 * a user with no usable session id as a guest. interceptClick uses that check to send guests to
 * LoginActivity and tells the caller whether the click was taken over.
 */
package com.dorsavik.lovers.moudle.login;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.talrera.compose.util.LogUtil;
import com.dorsavik.lovers.base.App;
import com.dorsavik.lovers.service.LogService;

public class GuestHelper {
	public static boolean hasSimCard(Context context) {
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		int sim_state = manager.getSimState();
		// Only the absent and unknown states count as no card, so any other state, such as a
		// locked SIM, still returns true.
		boolean result = true;
		if (sim_state == TelephonyManager.SIM_STATE_ABSENT) {
			result = false; // 没有SIM卡
		}
		else if (sim_state == TelephonyManager.SIM_STATE_UNKNOWN) {
			result = false;
		}
		LogUtil.i(result ? "极光-有SIM卡" : "极光-无SIM卡");
		return result;
}
	/**
	 * @return 是否是游客模式
	 */
	public static boolean interceptClick(Context context) {
		if (isGuestMode()) {
			try {
				context.startActivity(new Intent(context, LoginActivity.class).setAction("action_rreett"));
				LogService.writeLog(App.mContext,"游客登录："+context);
			} catch (Exception e) {
				LogService.writeLog(App.mContext,"游客登录错误："+e.getMessage());
				e.printStackTrace();
			}
			// Returns true even when starting the login screen threw, so the caller still drops
			// the original click.
			return true;
		}
		return false;
	}

	/**
	 * @return 是否是游客模式
	 */
	public static boolean isGuestMode() {
		if (App.myAccount == null || App.myAccount.data == null || TextUtils.isEmpty(App.myAccount.data.sid)) {
			return true;
		}
		return false;
	}


}
