/*
 * Permission callback that passes the held activity, the granted list and the flag straight to
 * ChatActivity.onCameraPermissionGrant when permissions are granted.
 */
package com.dorsavik.lovers.moudle.chat;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

public final class ChatPermissionGrantRelay implements OnPermissionCallback {

	public final ChatActivity activity;

	public ChatPermissionGrantRelay(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onGranted(List<String> list, boolean z) {
		ChatActivity.onCameraPermissionGrant(activity, list, z);
	}
}
