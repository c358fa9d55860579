package com.valtenex.answernsee.network;

import android.util.Log;

import com.a.a.v;

import org.json.JSONObject;

/**
 * Stores the parsed body on the client, then lets handleResponse dispatch it. The full response is
 * logged first.
 */
final class ApiResponseListener implements v<JSONObject> {
    private final ApiClient apiClient;

    ApiResponseListener(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public void a(JSONObject response) {

        Log.e("aaaaaaaaa", response.toString());
        apiClient.response=response;

        ApiClient.handleResponse(apiClient);

    }
}
