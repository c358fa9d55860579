/*
 * Fills a FriendRequestsFragment adapter from a JSONArray reply, first setting the adapter's mode
 * to the page's requestType.
 */
package com.valtenex.answernsee.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.valtenex.answernsee.model.User;

import org.json.JSONArray;

final class FriendRequestsLoadHandler extends Handler {
    final FriendRequestsFragment fragment;

    FriendRequestsLoadHandler(FriendRequestsFragment friendRequestsFragment) {
        fragment = friendRequestsFragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);


        if (message.obj != null) {
            // mode is set before updateFriends, so the adapter already holds the page type (0
            // received, 1 sent, 2 search) when the rows change.
            fragment.adapter.mode = fragment.requestType;

            fragment.adapter.updateFriends(User.fromJsonArray((JSONArray) message.obj));
        }
    }
}
