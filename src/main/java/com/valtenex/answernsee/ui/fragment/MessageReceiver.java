/*
 * Updates an open ChatFragment from chat broadcasts. A delivery notice marks a message DELIVERED
 * by its id. A message from the friend on screen is added to the chat, then deleteDeviceMessages
 * runs and notification 1 is cleared.
 */
package com.valtenex.answernsee.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valtenex.answernsee.model.Message2;
import com.valtenex.answernsee.model.MessageStatus;
import com.valtenex.answernsee.util.NotificationHelper;

public final class MessageReceiver extends BroadcastReceiver {
    final ChatFragment fragment;

    public MessageReceiver(ChatFragment chatFragment) {
        fragment = chatFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Does nothing until a ChatFragment has set its static appContext.
        if (ChatFragment.appContext != null) {
            String action = intent.getStringExtra("action");
            if ("message_delivered".equals(action)) {
                // The message extra holds the message id as a string; Integer.valueOf throws
                // NumberFormatException if it is not numeric.
                ChatFragment.updateMessageStatus(this.fragment, Integer.valueOf(intent.getStringExtra("message")), MessageStatus.DELIVERED.name());
            } else if ("message_received".equals(action)) {
                Message2 chatMessage = (Message2) intent.getSerializableExtra("message");
                // Messages from anyone other than the friend shown are ignored here.
                if (chatMessage.fromDeviceId == this.fragment.device.recordId) {
                    ChatFragment.addMessage(this.fragment, chatMessage);
                    this.fragment.deleteDeviceMessages();
                    NotificationHelper.cancelNotification(this.fragment.getActivity(), 1);
                }
            }
        }
    }
}
