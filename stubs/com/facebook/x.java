// Stand-in for the Facebook SDK's initializer (not the real SDK): a(Context) remembers the application context.
package com.facebook;

import android.content.Context;

public final class x {

    private static volatile Context applicationContext;

    private x() {
    }

    public static synchronized void a(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context cannot be null");
        }
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
