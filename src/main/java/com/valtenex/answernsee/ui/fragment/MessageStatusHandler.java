/*
 * When a reply for a sent chat message arrives, finds the local message by its creation time. It
 * gives that message the server id from arg1, sets its status to IN_QUEQEQ, and refreshes the chat
 * list.
 */
package com.valtenex.answernsee.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.valtenex.answernsee.model.Message2;
import com.valtenex.answernsee.model.MessageStatus;

import java.util.Iterator;

final class MessageStatusHandler extends Handler {
    final ChatFragment fragment;

    MessageStatusHandler(ChatFragment chatFragment) {
        fragment = chatFragment;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (fragment.messages != null && message.obj != null) {
            Iterator<Message2> iterator = this.fragment.messages.iterator();
            while (iterator.hasNext()) {
                Message2 chatMessage = iterator.next();
                // obj must be a Long creation time. The loop does not stop at the first match, so
                // obj 5000 updates every message whose createdAt is 5000.
                if (((Long) message.obj).longValue() == chatMessage.createdAt) {
                    chatMessage.messageId = message.arg1;
                    chatMessage.status = MessageStatus.IN_QUEQEQ.name();
                    this.fragment.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
