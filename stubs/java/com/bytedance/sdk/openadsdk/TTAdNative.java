// Stand-in for the Pangle (CSJ) ads SDK (com.bytedance.sdk.openadsdk, ByteDance's own repository only, not
// served here):
// loads ads for a placement.
package com.bytedance.sdk.openadsdk;

public interface TTAdNative {

    void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener);

    interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }
}
