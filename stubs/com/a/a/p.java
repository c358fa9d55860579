// Stand-in for Volley's Request under the app's obfuscated name (not the real library): hands on to the served com.android.volley.Request; a(m) parses, a() gives the headers, j is the retry policy, errors reach u as aa.
package com.a.a;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Collections;
import java.util.Map;

public abstract class p<T> extends Request<T> {
    /** The retry policy; applied when the request is added to a queue. */
    public f j;

    private final u errorListener;

    public p(int method, String url, u errorListener) {
        super(method, url, null);
        this.errorListener = errorListener;
    }

    /** Parses the network response (runs on a network thread). */
    protected abstract t<T> a(m response);

    /** The request's headers. */
    public Map<String, String> a() {
        return Collections.emptyMap();
    }

    @Override
    protected final Response<T> parseNetworkResponse(NetworkResponse response) {
        return a(new m(response)).response;
    }

    @Override
    public final Map<String, String> getHeaders() {
        return a();
    }

    @Override
    public Request<?> setRequestQueue(RequestQueue requestQueue) {
        if (j != null) {
            setRetryPolicy(j);
        }
        return super.setRequestQueue(requestQueue);
    }

    @Override
    public void deliverError(VolleyError error) {
        if (errorListener != null) {
            errorListener.a(error instanceof aa ? (aa) error : new aa(error));
        }
    }
}
