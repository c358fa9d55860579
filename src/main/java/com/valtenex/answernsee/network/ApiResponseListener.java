/*
 * Receives a successful JSON reply, stores it on the shared ApiClient and lets handleResponse turn
 * its responseCode into a handler message.
 */
package com.valtenex.answernsee.network;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

final class ApiResponseListener implements Response.Listener<JSONObject> {
    private final ApiClient apiClient;

    ApiResponseListener(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public void onResponse(JSONObject response) {

        Log.e("aaaaaaaaa", response.toString());
        apiClient.response=response;

        ApiClient.handleResponse(apiClient);

    }
}
