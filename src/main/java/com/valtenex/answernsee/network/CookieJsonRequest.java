package com.valtenex.answernsee.network;

import com.a.a.a.o;
import com.a.a.m;
import com.a.a.t;
import com.a.a.u;
import com.a.a.v;
import com.valtenex.answernsee.application.Application;
import com.valtenex.answernsee.util.AppPreferences;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends a JSON request that carries the stored cookie and saves any cookie the server sets in its
 * response.
 */
public final class CookieJsonRequest extends o {

    AppPreferences prefs;

    public CookieJsonRequest(String url, JSONObject jsonRequest, v<JSONObject> listener,
                             u errorListener) {

        super(url, jsonRequest, listener, errorListener);
        com.a.a.f retryPolicy = new com.a.a.f(20000);

        j=retryPolicy;
        
		prefs=AppPreferences.getInstance(Application.getAppContext());
    }

    private String getCookie() {
		// Returns the empty string when no cookie has been stored, which a() treats as "send no
		// cookie headers".
		String result=prefs.prefs.getString("cookie", "");
		result.contains("expires");
        return result;
    }

    @Override
    protected final t<JSONObject> a(m response) {

        // Only a response with a Set-Cookie header replaces the stored cookie. Responses without
        // one leave the previous value in place.
        String cookie=response.c.get("Set-Cookie");

        if(cookie!=null){
            prefs.setCookie(cookie);
        }

        return super.a(response);
    }

    /**
     * Passing some request headers
     */
    @Override
    public final Map<String, String> a() {
        Map<String, String> headers = new HashMap<String, String>();
        // With no stored cookie, no headers are added at all, so the first request goes out
        // without any.
        if(!getCookie().equals("")){
            headers.put("Cookie", getCookie());
            headers.put("Set-Cookie", getCookie());
        }
        return headers;
    }

}
