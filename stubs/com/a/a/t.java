// Stand-in for Volley's Response under the app's obfuscated name (not the real library): wraps the served com.android.volley.Response.
package com.a.a;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class t<T> {
    final Response<T> response;

    private t(Response<T> response) {
        this.response = response;
    }

    public static <T> t<T> a(T result, Cache.Entry cacheEntry) {
        return new t<T>(Response.success(result, cacheEntry));
    }

    public static <T> t<T> a(VolleyError error) {
        return new t<T>(Response.<T>error(error));
    }
}
