/*
 * Reloads a FriendRequestsFragment page when a friend-request broadcast concerns it. A new
 * incoming request reloads the received page, and an acceptance or rejection of the user's own
 * request reloads the sent page.
 */
package com.valtenex.answernsee.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valtenex.answernsee.util.NotificationHelper;

public final class FriendRequestReceiver extends BroadcastReceiver {
    final FriendRequestsFragment fragment;

    public FriendRequestReceiver(FriendRequestsFragment friendRequestsFragment) {
        super();
        this.fragment = friendRequestsFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (FriendRequestsFragment.context != null) {
            // Once any requests page exists, notification 2 is cleared for every broadcast, even
            // when no reload follows.
            NotificationHelper.cancelNotification(context, 2);
            if (intent.getStringExtra("action").equals("request_received")) {
                if (fragment.requestType == FriendRequestsFragment.TYPE_RECEIVED)
                    fragment.loadFriends(null);
            } else if (intent.getStringExtra("action").equals("your_f_request_accepted")) {
                if (fragment.requestType == FriendRequestsFragment.TYPE_SENT)
                    fragment.loadFriends(null);
            } else if (intent.getStringExtra("action").equals("your_f_request_rejected") && fragment.requestType == FriendRequestsFragment.TYPE_SENT)
                fragment.loadFriends(null);
        }
    }
}
