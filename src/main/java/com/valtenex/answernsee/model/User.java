/*
 * Holds one user record as sent by the server and turns a JSON array into a list of users.
 * fromJsonArray passes each element to the private constructor, which copies eight fields from
 * JSON. selected is a local flag that starts false and is not read from JSON.
 */
package com.valtenex.answernsee.model;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class User implements Serializable {

    private static final String TAG = User.class.getSimpleName();

    public long recordId;
    public long userId;
    public String username;
    String deviceBrand;
    public String feelingText;
    public String profilePhotoPath;
    String lastSeenAt;
    public String status;
    public boolean selected = false;

    public User() {
    }

    /**
     * Keys are read in order, and parsing stops at the first missing or mistyped key, logging it
     * and leaving the later fields null. recordId and userId are read as int and widened to long.
     */
    private User(JSONObject obj) {
        try {
            recordId = obj.getInt("id");
            userId = obj.getInt("user_id");
            username = obj.getString("username");
            deviceBrand = obj.getString("device_brand");
            feelingText = obj.getString("user_feeling_text");
            profilePhotoPath = obj.getString("profile_photo_path");
            lastSeenAt = obj.getString("last_seen_at");
            status = obj.getString("status");
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    public static List<User> fromJsonArray(JSONArray jsonObjects) {
        List<User> users = new ArrayList<User>();
        // Non-object elements are logged and skipped, so the list can be shorter than the array.
        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                users.add(new User(jsonObjects.getJSONObject(i)));
            } catch (JSONException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
        return users;
    }
}
