/*
 * Shows the user's friends in a RecyclerView and flags those who have sent messages. The first
 * onResume after the view is created calls loadFriendList, which hands FriendListLoadHandler to
 * ServerApi.fetchFriends. That handler fills the adapter and then calls markFriendsWithMessages
 * with the stored message counts. FriendListReceiver is registered in onCreateView and
 * unregistered in onDestroyView, and calls markMessageSender for messages that arrive while the
 * list is open.
 */
package com.valtenex.answernsee.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.valtenex.answernsee.adapter.FriendAdapter;
import com.valtenex.answernsee.adapter.FriendClickListener;
import com.valtenex.answernsee.api.ServerApi;
import com.valtenex.answernsee.model.Message2;
import com.valtenex.answernsee.model.User;
import com.valtenex.answernsee.ui.activity.ChatActivity;
import com.valtenex.answernsee.ui.activity.ProfileActivity;
import com.valtenex.answernsee.util.AppPreferences;
import com.valtenex.answernsee.util.NotificationHelper;
import com.valtenex.onthefly.R;

import java.util.ArrayList;
import java.util.List;

public final class FriendListFragment extends Fragment implements FriendClickListener {
    FriendAdapter adapter;
    /**
     * Static, so it holds the activity of the last created fragment. FriendListLoadHandler opens
     * the message store with it, and FriendListReceiver treats null as meaning no list has been
     * shown yet.
     */
    static Context context;
    List<User> friends;
    private View rootView;
    private AppPreferences helper;
    private Button inviteButton;
    private FriendListReceiver receiver;
    View.OnClickListener clickListener = new FriendListClickListener(this);


    /**
     * Flags each friend whose recordId is a key in the sender-to-count map; for example, keys {7,
     * 12} flag the friends with recordId 7 and 12. The counts themselves are not read.
     */
    void markFriendsWithMessages(SparseArray unreadMessages) {
        for (User device : friends) {
            if (unreadMessages.indexOfKey((int) device.recordId) >= 0) {
                device.selected = true;
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Flags the friend whose recordId equals the sender of a message received live.
     */
    void markMessageSender(Message2 chatMessage) {
        for (User device : friends) {
            if (device.recordId == chatMessage.fromDeviceId) {
                device.selected = true;
                adapter.notifyDataSetChanged();
            }
        }
    }

    private synchronized void loadFriendList() {
        friends = new ArrayList<>();
        adapter = new FriendAdapter(friends, this);

        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view_f_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // When h gets a non-null JSONArray in message.obj, it fills the adapter and then marks
        // senders from the local message store.
        FriendListLoadHandler h = new FriendListLoadHandler(this);
        ServerApi.fetchFriends(getActivity(), h, getString(R.string.getting_f_list));
    }

    @Override
    public void onFriendClick(View v, User record) {
        // Clearing selected removes the unread marker as soon as the friend is tapped, whichever
        // part of the row was hit.
        record.selected = false;
        adapter.notifyDataSetChanged();
        if (v.getId() == R.id.person_photo) {
            Intent i = new Intent(getActivity(), ProfileActivity.class);
            i.putExtra("device_id", record.recordId);
            startActivity(i);
        } else if (v.getId() == R.id.cv) {
            Intent i = new Intent(getActivity(), ChatActivity.class);
            // The whole User is passed as an extra, so User must be Serializable or Parcelable for
            // this putExtra overload.
            i.putExtra("device", record);
            startActivity(i);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_friend_list, container, false);
        context = getActivity();
        helper = AppPreferences.getInstance(context);


        ServerApi.updateLastSeen(context);

        inviteButton = (Button) rootView.findViewById(R.id.invite_friends_btn);
        inviteButton.setOnClickListener(clickListener);

        receiver = new FriendListReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.valtenex.COMMAND_RESPONSE_RECEIVED");
        // The receiver is registered on the activity and removed in onDestroyView, so each created
        // view adds one registration.
        getActivity().registerReceiver(receiver, filter);

        // Clears notification id 1, the same id that FriendListReceiver and MessageReceiver cancel
        // for incoming messages.
        NotificationHelper.cancelNotification(getActivity(), 1);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (receiver != null)
            getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only while friends is null or empty, so a populated list keeps its selected flags
        // across resumes.
        if (friends == null || friends.size() == 0)
            loadFriendList();
    }
}
