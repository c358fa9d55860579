package com.valtenex.answernsee.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.valtenex.answernsee.model.User;

import java.util.ArrayList;

final class RequestRemovalHandler extends Handler {
    final FriendRequestsFragment fragment;

    RequestRemovalHandler(FriendRequestsFragment friendRequestsFragment) {
        fragment = friendRequestsFragment;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what != 1)
            return;
        else {
            ArrayList arraylist = (ArrayList) fragment.requests;
            for (int i = arraylist.size() - 1; i >= 0; i--) {
                if (((User) arraylist.get(i)).userId == message.arg1) {
                    arraylist.remove(arraylist.get(i));
                }
            }
            fragment.adapter.notifyDataSetChanged();
            return;
        }
    }
}
