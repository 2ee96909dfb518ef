// Stand-in for the Pangle (CSJ) ads SDK (com.bytedance.sdk.openadsdk, ByteDance's own repository only, not
// served here):
// makes the loaders. No ad network can be reached here, so every request ends as with no fill:
// RewardVideoAdListener.onError on the main thread, and no ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdManager {

    /** Pangle's "no ad to show" code. */
    public static final int ERROR_NO_FILL = 20001;

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return (adSlot, listener) -> new Handler(Looper.getMainLooper()).post(() ->
                listener.onError(ERROR_NO_FILL, "暂无广告填充"));
    }
}
