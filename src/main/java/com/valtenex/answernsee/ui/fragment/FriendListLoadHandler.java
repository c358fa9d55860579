/*
 * Loads a friend list reply (a JSONArray) into the fragment's adapter. It then counts stored
 * messages per sender in MessageStore and passes those counts to markFriendsWithMessages, so that
 * friends who wrote are flagged.
 */
package com.valtenex.answernsee.ui.fragment;

import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

import com.valtenex.answernsee.database.MessageStore;
import com.valtenex.answernsee.model.User;

import org.json.JSONArray;

final class FriendListLoadHandler extends Handler {
    final FriendListFragment fragment;

    FriendListLoadHandler(FriendListFragment friendListFragment) {
        fragment = friendListFragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.obj != null) {
            this.fragment.adapter.updateFriends(User.fromJsonArray((JSONArray) message.obj));
            MessageStore store = new MessageStore(FriendListFragment.context);
            store.open();
            // Stored messages grouped by sender, used to flag friends who wrote.
            SparseArray unreadMessages = new SparseArray<>();
            // Groups the rows of messages by form_device_id with a count, so three stored rows
            // from sender 12 give the pair (12, 3).
            Cursor cursor = store.db.query("messages", new String[]{"form_device_id", "count(form_device_id)"}, null, null, "form_device_id", null, null);
            // If there are no rows, moveToFirst leaves the cursor after the last row, so the loop
            // is skipped and no friend is flagged.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                unreadMessages.put(cursor.getInt(0), cursor.getLong(1));
                cursor.moveToNext();
            }
            cursor.close();
            MessageStore.helper.close();
            this.fragment.markFriendsWithMessages(unreadMessages);
        }
    }
}
