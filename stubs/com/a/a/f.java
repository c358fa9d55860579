// Stand-in for Volley's DefaultRetryPolicy under the app's obfuscated name (not the real library): the served DefaultRetryPolicy with the given timeout and the default retries and backoff.
package com.a.a;

import com.android.volley.DefaultRetryPolicy;

public class f extends DefaultRetryPolicy {
    public f(int initialTimeoutMs) {
        super(initialTimeoutMs, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT);
    }
}
