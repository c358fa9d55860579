// Stand-in for Google Cloud Messaging's client (not the real library): hands out new registration ids and reads a push intent's type.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

    public static final String MESSAGE_TYPE_MESSAGE = "gcm";
    public static final String MESSAGE_TYPE_DELETED = "deleted_messages";
    public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    /** Gives a new, unique registration id on every call. */
    public String register(String senderId) throws IOException {
        if (senderId == null) {
            throw new IOException("No sender id");
        }
        // Made locally, unlike the real client, which gets the id from the messaging server.
        return "gcm-" + UUID.randomUUID().toString();
    }

    /** The intent's "message_type" extra when present, else MESSAGE_TYPE_MESSAGE. */
    public String getMessageType(Intent intent) {
        String type = intent == null ? null : intent.getStringExtra("message_type");
        return type != null ? type : MESSAGE_TYPE_MESSAGE;
    }
}
