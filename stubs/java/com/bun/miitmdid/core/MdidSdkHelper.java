// Stand-in for the MSA OAID SDK 1.2.1 (com.bun.miitmdid, China Academy of ICT's vendor AAR, not served here):
// the SDK's entry point, answering as on a device whose maker provides no OAID service: the
// certificate cannot be installed and InitSdk returns 1008612 ("unsupported device") without calling
// the listener, so the app takes its own fallback.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public final class MdidSdkHelper {

    public static final int SDK_VERSION_CODE = 20230202;

    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    private MdidSdkHelper() {
    }

    /** @return whether the certificate was installed; there is no OAID service to take it */
    public static boolean InitCert(Context context, String cert) {
        return false;
    }

    public static void setGlobalTimeout(long millis) {
    }

    public static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
