/*
 * Sends a JSON request through Volley and carries a session cookie with it. Each reply's
 * Set-Cookie header is saved to preferences, and each later request reads it back into its
 * headers. Requests use a 20-second timeout with Volley's default retry count and backoff.
 */
package com.valtenex.answernsee.network;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.valtenex.answernsee.application.Application;
import com.valtenex.answernsee.util.AppPreferences;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class CookieJsonRequest extends JsonObjectRequest {

    AppPreferences prefs;

    public CookieJsonRequest(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener) {

        super(url, jsonRequest, listener, errorListener);
        // Each attempt may wait up to 20000 ms, and with retries one request can take longer than
        // that before the error listener fires.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        setRetryPolicy(retryPolicy);
        
		prefs=AppPreferences.getInstance(Application.getAppContext());
    }

    private String getCookie() {
		// Returns the empty string when no cookie has been stored, which getHeaders() treats as "send no
		// cookie headers".
		String result=prefs.prefs.getString("cookie", "");
		result.contains("expires");
        return result;
    }

    @Override
    protected final Response<JSONObject> parseNetworkResponse(NetworkResponse response) {

        String cookie=response.headers.get("Set-Cookie");

        // Only replies that carry Set-Cookie overwrite the stored value; other replies leave the
        // previous cookie in place.
        if(cookie!=null){
            prefs.setCookie(cookie);
        }

        return super.parseNetworkResponse(response);
    }

    /**
     * Passing some request headers
     */
    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        if(!getCookie().equals("")){
            headers.put("Cookie", getCookie());
            headers.put("Set-Cookie", getCookie());
        }
        return headers;
    }

}
