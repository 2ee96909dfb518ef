// Stand-in for LitePal (org.litepal, guolindev's ORM, not served here): the app only initializes it,
// which keeps the application context for the library.
package org.litepal;

import android.content.Context;

public final class LitePal {

    private static Context context;

    private LitePal() {
    }

    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
