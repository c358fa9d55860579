/*
 * Posts and cancels status bar notifications. showFriendRequestNotification builds a notification
 * saying a named user accepted or rejected a request, with a custom sound from a raw resource.
 * Tapping it opens FriendRequestsActivity.
 */
package com.valtenex.answernsee.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.valtenex.answernsee.ui.activity.FriendRequestsActivity;
import com.valtenex.onthefly.R;

public final class NotificationHelper {


    /**
     * Removes a notification by id; pass 3 to clear the one posted by
     * showFriendRequestNotification.
     */
    public static void cancelNotification(Context context, int notifyId) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .cancel(notifyId);
    }

    public static void showFriendRequestNotification(final Context context,
                                                     String username, boolean isAccepted) {
        final Intent notificationIntent = new Intent(context, FriendRequestsActivity.class);
        // SINGLE_TOP reuses a FriendRequestsActivity already at the top instead of stacking a new
        // one.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

        // Request code 0 with FLAG_UPDATE_CURRENT means every call updates the same pending intent
        // rather than creating another.
        PendingIntent intent = PendingIntent.getActivity(
                context, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // The notification is posted under fixed id 3, so a new one replaces the previous one
        // instead of adding a second.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                context)
                .setSmallIcon(R.drawable.arrow_down)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(
						context.getString(isAccepted ? R.string.friend_request_accepted
								: R.string.friend_request_rejected, username))
                .setAutoCancel(true)
                .setContentIntent(intent)
                .setSound(Uri
                        .parse("android.resource://" + context.getPackageName()
                                + "/" + R.raw.notification_sound));

        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(3, builder.getNotification());
    }
}
