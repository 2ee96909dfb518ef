// Stand-in for the Pangle (CSJ) ads SDK (com.bytedance.sdk.openadsdk, ByteDance's own repository only, not
// served here):
// an ad request: the placement (code id), load type and the extra data passed back with the reward.
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    private final String codeId;
    private final TTAdLoadType loadType;
    private final String mediaExtra;

    private AdSlot(Builder b) {
        codeId = b.codeId;
        loadType = b.loadType;
        mediaExtra = b.mediaExtra;
    }

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private String codeId;
        private TTAdLoadType loadType = TTAdLoadType.UNKNOWN;
        private String mediaExtra;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType loadType) {
            this.loadType = loadType;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            this.mediaExtra = mediaExtra;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
