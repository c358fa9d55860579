/*
 * After an add, accept or reject reply with what 1, removes one user's request from a
 * FriendRequestsFragment and refreshes the list.
 */
package com.valtenex.answernsee.ui.fragment;

import android.os.Handler;
import android.os.Message;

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
            // Walks backwards so that removing an entry does not shift the entries still to be
            // checked; with userIds [4, 9, 9] and arg1 9, indices 2 and then 1 are removed.
            for (int i = fragment.requests.size() - 1; i >= 0; i--) {
                if (fragment.requests.get(i).userId == message.arg1) {
                    fragment.requests.remove(fragment.requests.get(i));
                }
            }
            fragment.adapter.notifyDataSetChanged();
            return;
        }
    }
}
