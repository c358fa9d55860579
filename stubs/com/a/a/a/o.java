// Stand-in for Volley's JsonObjectRequest under the app's obfuscated name (not the real library): POSTs the JSON body and parses the answer as a JSONObject, on the served Volley Request.
package com.a.a.a;

import com.a.a.p;
import com.a.a.t;
import com.a.a.u;
import com.a.a.v;
import com.android.volley.ParseError;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

public class o extends p<JSONObject> {
    private static final String CHARSET = "utf-8";

    private final v<JSONObject> listener;
    private final String body;

    public o(String url, JSONObject jsonRequest, v<JSONObject> listener, u errorListener) {
        super(jsonRequest == null ? Method.GET : Method.POST, url, errorListener);
        this.listener = listener;
        this.body = jsonRequest == null ? null : jsonRequest.toString();
    }

    @Override
    protected t<JSONObject> a(com.a.a.m response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, CHARSET));
            return t.a(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return t.a(new ParseError(e));
        } catch (JSONException e) {
            return t.a(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        if (listener != null) {
            listener.a(response);
        }
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=" + CHARSET;
    }

    @Override
    public byte[] getBody() {
        try {
            return body == null ? null : body.getBytes(CHARSET);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
