// Stand-in for Volley's HttpClientStack under the app's obfuscated name (not the real library): the served HttpClientStack over an AndroidHttpClient.
package com.a.a.a;

import android.net.http.AndroidHttpClient;

import com.android.volley.toolbox.HttpClientStack;

public class g extends HttpClientStack implements j {
    public g(AndroidHttpClient client) {
        super(client);
    }
}
