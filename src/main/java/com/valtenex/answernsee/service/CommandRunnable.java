/*
 * Carries out one push command on the main thread, chosen by its action string. A received message
 * is saved locally, reported to the server as delivered, announced with a notification and
 * broadcast both to the chat screen and to every listening screen. A delivery receipt is broadcast
 * only to the chat screen. Friend-request events are broadcast through the service and shown as
 * notifications, and a quiz answer only raises a notification. Any other action does nothing.
 */
package com.valtenex.answernsee.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.valtenex.answernsee.api.ServerApi;
import com.valtenex.answernsee.model.Message2;
import com.valtenex.answernsee.model.MessageStatus;
import com.valtenex.answernsee.ui.activity.FriendRequestsActivity;
import com.valtenex.answernsee.util.DateUtils;
import com.valtenex.answernsee.util.NotificationHelper;
import com.valtenex.onthefly.R;

import java.util.Calendar;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

final class CommandRunnable implements Runnable {
    private final GcmIntentService service;
    private final String action;
    private final Context context;
    private final JSONObject data;

    CommandRunnable(GcmIntentService service, String action, Context context, JSONObject data) {
        this.service = service;
        this.action = action;
        this.context = context;
        this.data = data;
    }

    @Override
    public void run() {

        if(action ==null|| action.equalsIgnoreCase("")){
            return;
        }

        if("message_received".equals(action)){

            try {

                // getInt also accepts a numeric string; this value goes into the delivery report,
                // while the model's messageId is parsed from the same key below.
                int messageId = data.getInt("id");

                // from_device_id and id arrive as strings. A value that is missing or not numeric
                // ends the command below, before the server is told of the delivery.
                Message2 message = new Message2(Integer.valueOf(data.getString("from_device_id")), data.getString("message"), Calendar.getInstance().getTimeInMillis());

                // The recipient is this device, whose number comes from preferences; a missing or
                // non-numeric value throws NumberFormatException, and the catch below ends the
                // command before anything is saved.
                message.toDeviceId = Integer.parseInt(service.prefs.getDeviceIdNumber());
                // The local row is stored with the IN_QUEQEQ status name; only the server copy is
                // moved to DELIVERED below.
                message.status = MessageStatus.IN_QUEQEQ.name();
                message.messageId = Integer.valueOf(data.getString("id"));
                // getString throws if photo_path, created_at or username is absent, so a payload
                // must carry every key read here.
                message.photoPath = data.getString("photo_path");
                message.createdAt = DateUtils.parseDateToMillis(data.getString("created_at"));
                message.senderUsername = data.getString("username");

                // saving message to db

                GcmIntentService.saveMessage(context, message);

                // The server is told the message was delivered once it is saved.
                ServerApi.updateMessageStatus(context, messageId,
                        MessageStatus.DELIVERED.name());

                // NOTIFY USER FOR NEW PRIVATE MESSAGE
                Intent notificationIntent = new Intent(context, FriendRequestsActivity.class);
                // SINGLE_TOP with BROUGHT_TO_FRONT reuses a FriendRequestsActivity already at the
                // top of the stack instead of starting another copy.
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                // Request code 0 and the same intent are used by the friend-request notification,
                // so both share one PendingIntent, and FLAG_UPDATE_CURRENT refreshes it rather
                // than creating a second.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // Notification id 1 is used for every new message, so a later message replaces the
                // earlier notification rather than stacking.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.arrow_down)
                        .setContentTitle(context.getString(R.string.app_name))
                        .setContentText(context.getString(R.string.new_message_received))
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.notification_sound));
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1, builder.getNotification());

                // NOTIFY THE DISPLAYED CHAT ACTIVITY
                try {
                    // Each broadcast has its own try, so a failure in the first still lets the
                    // second go out; setPackage keeps both inside this app.
                    Intent chatIntent = new Intent();
                    chatIntent.setAction("com.valtenex.COMMAND_CHAT_ACTIVITY_RESPONSE_RECEIVED");
                    chatIntent.setPackage(context.getPackageName());
                    chatIntent.putExtra("action", action);
                    // The whole Message2 is put as an extra, so receivers read an object under the
                    // key message.
                    chatIntent.putExtra("message", message);
                    service.sendBroadcast(chatIntent);
                } catch (Exception e) {
                    Log.e("GcmIntentService", e.getMessage(), e);
                }

                // NOTIFY FOR ALL ACTIVITIES TO UPDATE
                try {
                    Intent responseIntent = new Intent();
                    responseIntent.setAction("com.valtenex.COMMAND_RESPONSE_RECEIVED");
                    responseIntent.setPackage(context.getPackageName());
                    responseIntent.putExtra("action", action);
                    responseIntent.putExtra("message", message);
                    service.sendBroadcast(responseIntent);
                } catch (Exception e) {
                    Log.e("GcmIntentService", e.getMessage(), e);
                }
            }
            catch (JSONException | NumberFormatException e) {

                e.printStackTrace();
            }

        }
        else if("message_delivered".equals(action)){

            try {

                int messageId = data.getInt("id");

                try {
                    Intent chatIntent = new Intent();
                    chatIntent.setAction("com.valtenex.COMMAND_CHAT_ACTIVITY_RESPONSE_RECEIVED");
                    chatIntent.setPackage(context.getPackageName());
                    chatIntent.putExtra("action", action);
                    // Unlike message_received, the message extra here is the id as a String, so
                    // receivers must tell the two apart by the action extra.
                    chatIntent.putExtra("message", ""+messageId);
                    service.sendBroadcast(chatIntent);
                } catch (Exception e) {
                    Log.e("GcmIntentService", e.getMessage(), e);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        else if("request_received".equals(action)){
            // broadcastAction sends COMMAND_FRIEND_REQUEST_ACTION_RECEIVED with this action,
            // before the notification is built.
            service.broadcastAction(action);

            Intent notificationIntent = new Intent(context, FriendRequestsActivity.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Notification id 2 lets friend-request notices replace each other without touching
            // message notices, which use id 1.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.arrow_down)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(context.getString(R.string.new_friend_req_received))
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.notification_sound));
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(2, builder.getNotification());
        }
        else if("your_f_request_accepted".equals(action)){
            service.broadcastAction(action);

            try {
                // true marks an accepted request; the rejected branch below passes false to the
                // same helper.
                NotificationHelper.showFriendRequestNotification(context, data.getString("username"), true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if("your_f_request_rejected".equals(action)){
            service.broadcastAction(action);

            try {
                NotificationHelper.showFriendRequestNotification(context, data.getString("username"), false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if("your_q_answered".equals(action)){
            try {
                // The message field holds a JSON object encoded as a string, so it is parsed a
                // second time to reach question_text; answer_status and username are read from the
                // outer payload.
                JSONObject messageObj = new JSONObject(data.getString("message"));

                String username = data.getString("username");
                String questionText = messageObj.getString("question_text");
                boolean answeredRight = data.getBoolean("answer_status");

                // No content intent is set, so a tap only dismisses this notice through
                // auto-cancel. A random id below 5000 lets several answer notices stand side by
                // side, though two may draw the same id and replace each other.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.arrow_down)
                        .setContentTitle(context.getString(R.string.app_name))
                        .setContentText(context.getString(answeredRight ? R.string.friend_answered_right : R.string.friend_answered_wrong,
                                username) + ": \"" + questionText + "\"")
                        .setAutoCancel(true)
                        .setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.notification_sound));
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                        .notify(new Random().nextInt(5000), builder.getNotification());
            } catch (JSONException e) {
                Log.e("GcmIntentService", e.getMessage(), e);
            }
        }
    }
}
