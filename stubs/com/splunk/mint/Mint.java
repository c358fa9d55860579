// Stand-in for the Splunk Mint crash-reporting client (not the real library): its calls do nothing.
package com.splunk.mint;

import android.content.Context;

public final class Mint {

    private Mint() {
    }

    public static void enableDebug() {
    }

    public static void initAndStartSession(Context context, String apiKey) {
    }
}
