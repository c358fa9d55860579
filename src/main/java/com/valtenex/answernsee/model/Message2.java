/*
 * Holds one chat message and builds lists of them from a server JSON array. fromJsonArray walks
 * the array and hands each element to the private JSON constructor. That constructor copies the
 * fields, converts the creation time to epoch milliseconds and marks the message as queued.
 * Callers may also set the public fields directly; the other two constructors leave every unset
 * field at its default.
 */
package com.valtenex.answernsee.model;

import android.util.Log;

import com.valtenex.answernsee.util.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Message2 implements Serializable {

    private static final String TAG = Message2.class.getSimpleName();

    public long messageId;
    public String shortText = "";
    public String text;
    public long createdAt;
    public String photoPath = "";
    public String thumbnail;
    public String attachment;
    public long fromDeviceId;
    public long toDeviceId;
    public String status;
    public String senderUsername;
    public int rightAnswerCount;
    public int wrongAnswerCount;

    public Message2() {
    }

    public Message2(int fromDeviceId, String text, long createdAt) {
        this.text = text;
        this.createdAt = createdAt;
        this.fromDeviceId = fromDeviceId;
    }

    /**
     * Reads keys in order and stops at the first missing or mistyped one, logging the error and
     * keeping only the fields already set. For example, a missing photo_path leaves photoPath
     * empty, createdAt at 0 and both answer counts at 0. sender_device is optional, so without it
     * senderUsername stays null.
     */
    private Message2(JSONObject obj) {
        try {
            messageId = obj.getInt("id");
            this.text = obj.getString("message");
            this.fromDeviceId = obj.getLong("from_device_id");
            this.toDeviceId = obj.getLong("to_device_id");
            // Every parsed message starts as IN_QUEQEQ, whatever status the JSON may carry.
            this.status = MessageStatus.IN_QUEQEQ.name();
            this.photoPath = obj.getString("photo_path");
            this.createdAt = DateUtils.parseDateToMillis(obj.getString("created_at"));
            if (obj.optJSONObject("sender_device") != null) {
                this.senderUsername = obj.getJSONObject("sender_device").getString("username");
            }
            rightAnswerCount = obj.getInt("right_answer_count");
            wrongAnswerCount = obj.getInt("wrong_answer_count");
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    public static List<Message2> fromJsonArray(JSONArray jsonObjects) {
        List<Message2> messages = new ArrayList<Message2>();
        // An element that is not a JSON object is logged and skipped. Any object element yields a
        // message, even one that is only partly filled.
        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                messages.add(new Message2(jsonObjects.getJSONObject(i)));
            } catch (JSONException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
        return messages;
    }

}
