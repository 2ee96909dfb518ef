package com.dorsavik.lovers.moudle.chat;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

/**
 * Forwards a permission grant to ChatHandler.dispatchRecorderPermission, passing the
 * list and flag through unchanged.
 */
public final class ChatPermissionGrantHandler implements OnPermissionCallback {
    public final ChatActivity activity;

    public ChatPermissionGrantHandler(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted(List<String> list, boolean z) {
        ChatHandler.Companion.dispatchRecorderPermission(activity, list, z);
    }
}
