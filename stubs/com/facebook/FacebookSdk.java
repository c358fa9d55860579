// Stand-in for the Facebook SDK's FacebookSdk (not the real SDK): sdkInitialize(Context) needs nothing set up.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    /**
     * Does nothing, unlike the real SDK, which sets itself up here.
     */
    public static void sdkInitialize(Context context) {
    }
}
