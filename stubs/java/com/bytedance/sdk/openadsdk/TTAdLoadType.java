// Stand-in for the Pangle (CSJ) ads SDK (com.bytedance.sdk.openadsdk, ByteDance's own repository only, not
// served here):
// how an ad is loaded.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    UNKNOWN, PRELOAD, LOAD
}
