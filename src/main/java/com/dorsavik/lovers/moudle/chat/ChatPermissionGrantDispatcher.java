/*
 * Permission callback that, once permissions are granted, hands the held activity, the granted
 * list and the flag to ChatActivity.onVideoPermissionGrant.
 */
package com.dorsavik.lovers.moudle.chat;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

public final class ChatPermissionGrantDispatcher implements OnPermissionCallback {

	public final ChatActivity activity;

	public ChatPermissionGrantDispatcher(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onGranted(List<String> list, boolean z) {
		ChatActivity.onVideoPermissionGrant(activity, list, z);
	}
}
