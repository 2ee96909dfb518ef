// Stand-in for HMS ads-identifier (com.huawei.hms.ads.identifier, Huawei's own repository only, not served here):
// answers as on a device without HMS Core: there is no advertising id, so the query gives null.
package com.huawei.hms.ads.identifier;

import android.content.Context;

public final class AdvertisingIdClient {

    private AdvertisingIdClient() {
    }

    /** Null: no HMS Core on this device to ask. */
    public static Info getAdvertisingIdInfo(Context context) {
        // Gives null at once for any context, unlike the HMS library, which asks HMS Core on the
        // device.
        return null;
    }

    public static final class Info {
        private final String id;
        private final boolean limitAdTrackingEnabled;

        public Info(String id, boolean limitAdTrackingEnabled) {
            this.id = id;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTrackingEnabled;
        }
    }
}
