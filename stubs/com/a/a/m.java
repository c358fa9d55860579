// Stand-in for Volley's NetworkResponse under the app's obfuscated name (not the real library): the served NetworkResponse, with field c for its headers.
package com.a.a;

import com.android.volley.NetworkResponse;

import java.util.Map;

public class m extends NetworkResponse {
    /** The response headers (case-insensitive keys as Volley's BasicNetwork gives them). */
    public final Map<String, String> c;

    public m(NetworkResponse response) {
        super(response.statusCode, response.data, response.headers, response.notModified, response.networkTimeMs);
        this.c = response.headers;
    }
}
