/*
 * Turns a failed Volley request into the normal reply path: it dismisses the dialog, gives the
 * shared ApiClient a made-up response with responseCode -1, so the caller's handler receives
 * message.what -1, then shows a connection toast.
 */
package com.valtenex.answernsee.network;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valtenex.onthefly.R;

import org.json.JSONException;
import org.json.JSONObject;

final class ApiErrorListener implements Response.ErrorListener {
    private final ApiClient apiClient;
    private final Context context;

    ApiErrorListener(ApiClient apiClient, Context context) {
        this.apiClient = apiClient;
        this.context=context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        Log.e("errrroooorrrrr", error.getMessage(), error);

        apiClient.dismissDialog();

        // Replaces any earlier response on the shared client, so handleResponse reads only this
        // code.
        apiClient.response=new JSONObject();
        try {
            apiClient.response.put("responseCode", -1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiClient.handleResponse(apiClient);

        Toast.makeText(context, R.string.check_your_connection, Toast.LENGTH_SHORT).show();

    }
}
