/*
 * On a command-response broadcast carrying a received chat message, flags the sender in the friend
 * list and clears notification 1.
 */
package com.valtenex.answernsee.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valtenex.answernsee.model.Message2;
import com.valtenex.answernsee.util.NotificationHelper;

public final class FriendListReceiver extends BroadcastReceiver {
    final FriendListFragment fragment;

    public FriendListReceiver(FriendListFragment friendListFragment) {
        fragment = friendListFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Acts only after a FriendListFragment has set its static context. The intent must carry
        // an action extra, since equals is called on it.
        if (FriendListFragment.context != null && intent.getStringExtra("action").equals("message_received")) {
            Message2 chatMessage = (Message2) intent.getSerializableExtra("message");
            this.fragment.markMessageSender(chatMessage);
            NotificationHelper.cancelNotification(this.fragment.getActivity(), 1);
        }
    }
}
