// Stand-in for Volley's RequestQueue under the app's obfuscated name (not the real library): the served RequestQueue (deliveries on the main looper).
package com.a.a;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.RequestQueue;

public class s extends RequestQueue {
    public s(Cache cache, Network network, byte unused) {
        super(cache, network);
    }

    /** Starts the dispatchers. */
    public void a() {
        start();
    }

    /** Adds a request. */
    public <T> p<T> a(p<T> request) {
        add(request);
        return request;
    }
}
