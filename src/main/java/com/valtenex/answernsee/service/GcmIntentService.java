/*
 * Receives push intents handed over by GcmBroadcastReceiver and processes them one at a time on
 * the IntentService worker thread. Only regular messages that carry a message extra, and only
 * while the user is logged in, are parsed as JSON and passed to handleCommand, which posts a
 * CommandRunnable to the main thread. Send-error and deleted types are only logged. Every path
 * releases the receiver's wake lock, and saveMessage writes a received Message2 into the local
 * messages table.
 */
package com.valtenex.answernsee.service;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.valtenex.answernsee.database.MessageStore;
import com.valtenex.answernsee.model.Message2;
import com.valtenex.answernsee.receiver.GcmBroadcastReceiver;
import com.valtenex.answernsee.util.AppPreferences;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import org.json.JSONException;
import org.json.JSONObject;

public class GcmIntentService extends IntentService{

	private Bundle extras;

	private String payload;

	public GcmIntentService() {
        super("GcmIntentService");
    }

    AppPreferences prefs;

    /**
     * Opens the store, inserts one row built from the Message2 fields, with photo taking shortText
     * and date taking createdAt, then closes through the static helper, so each call does a full
     * open and close.
     */
    static void saveMessage(Context context, Message2 message) {

        // saving message to db
        MessageStore store = new MessageStore(context);
        store.open();
        
        ContentValues data=new ContentValues();
        
        data.put("id", message.messageId);

        data.put("to_device_id" , message.toDeviceId);

        data.put("sender_username" , message.senderUsername);

        // Column names are used exactly as spelled here, including form_device_id, and must match
        // the table's columns.
        data.put("form_device_id" , message.fromDeviceId);

        data.put("message" , message.text);

        data.put("status" , message.status);

        data.put("photo" , message.shortText);

        data.put("photo_path" , message.photoPath);
        
        data.put("date", message.createdAt);

        store.db.insert("messages",
                null,
                data);

        MessageStore.helper.close();
    }

	private synchronized void handleCommand(JSONObject obj) {

        try {

            String action = obj.getString("command");

            Context context = getApplicationContext();

            // Posting to a main-looper Handler runs the command later on the UI thread, where the
            // notifications and broadcasts are issued; handleCommand returns as soon as the
            // runnable is posted.
            Handler handler = new Handler(getMainLooper());
            handler.post(new CommandRunnable(this, action, context, obj));

        }
        catch (Exception e){
            Log.e(GcmIntentService.class.getSimpleName(), e.getMessage(), e);
        }

	}

	/**
	 * CommandRunnable calls this for the three friend-request actions; errors are only logged, so
	 * a failed broadcast does not end the command.
	 */
	public final void broadcastAction(String action) {
		
		try {
			Intent responseIntent = new Intent();
			responseIntent.setAction("com.valtenex.COMMAND_FRIEND_REQUEST_ACTION_RECEIVED");
			responseIntent.setPackage(getPackageName());
			responseIntent.putExtra("action", action);
			sendBroadcast(responseIntent);
		} catch (Exception e) {
			Log.e("GcmIntentService", e.getMessage(), e);
		}
	}
    
    @Override
    public void onCreate(){
        super.onCreate();
        
        // prefs must be set here because onHandleIntent and CommandRunnable read it; it is built
        // from the application context.
        prefs=AppPreferences.getInstance(this.getApplicationContext());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
		this.extras = intent.getExtras();

		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		// The getMessageType() intent parameter must be the intent you received
		// in your BroadcastReceiver.
		String messageType = gcm.getMessageType(intent);

		if (!this.extras.isEmpty()) { // has effect of unparcelling Bundle
			if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
				
				Log.d(GcmIntentService.class.getSimpleName(), messageType);
				
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
				
				Log.d(GcmIntentService.class.getSimpleName(), messageType);
				
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
				/*
				 * Process the received message
				 */

				this.payload = this.extras.getString("message");

                // Without a payload or a logged-in user, the message is dropped; this early return
                // skips the release at the end, so it releases the wake lock itself.
                if(payload==null || !prefs.isLoggedIn()){
                    GcmBroadcastReceiver.completeWakefulIntent(intent);
                    return;
                }

                try {

                    JSONObject obj = new JSONObject(payload);

                    handleCommand(obj);

                } catch (JSONException e) {

                    Log.e("GcmIntentService", e.getMessage(), e);
                }
				
			}
		}
		
		// Release the wake lock provided by the WakefulBroadcastReceiver.
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}
    
}
