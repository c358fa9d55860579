/*
 * Shows one page of friend requests, chosen by requestType: requests received, requests sent, or
 * username search results. newInstance stores the page type in the arguments. onCreateView reads
 * the type back, wires the invite and search buttons to FriendRequestsClickListener, and runs the
 * first loadFriends. loadFriends replaces the list and adapter, then asks ServerApi for the page's
 * data with FriendRequestsLoadHandler as the handler. Add, accept and reject clicks use
 * RequestRemovalHandler instead. FriendRequestReceiver, registered for the life of the view,
 * reloads the page on matching broadcasts.
 */
package com.valtenex.answernsee.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valtenex.answernsee.adapter.FriendAdapter;
import com.valtenex.answernsee.adapter.FriendClickListener;
import com.valtenex.answernsee.api.ServerApi;
import com.valtenex.answernsee.model.FriendRequestStatus;
import com.valtenex.answernsee.model.User;
import com.valtenex.answernsee.ui.activity.ProfileActivity;
import com.valtenex.answernsee.util.AppPreferences;
import com.valtenex.answernsee.util.NotificationHelper;
import com.valtenex.onthefly.R;

import java.util.ArrayList;
import java.util.List;

public class FriendRequestsFragment extends Fragment implements FriendClickListener {
    /**
     * Static and set in onCreateView, so it holds the activity of the last created page. The
     * ServerApi calls in onFriendClick use it, and FriendRequestReceiver treats null as meaning no
     * page exists yet.
     */
    static Context context;

    static final String TAG = FriendRequestsFragment.class.getSimpleName();

    // Values of requestType: which list this page shows.
    static final int TYPE_RECEIVED = 0;
    static final int TYPE_SENT = 1;
    static final int TYPE_SEARCH = 2;

    FriendAdapter adapter;
    List<User> requests;
    int requestType = TYPE_RECEIVED;
    private View rootView;
    private AppPreferences helper;
    private Button inviteButton;
    private FriendRequestReceiver receiver;

    TextView searchEditText;
    View.OnClickListener clickListener = new FriendRequestsClickListener(this);

    /**
     * Shared by the add, accept and reject calls. A reply with what 1 removes the request whose
     * userId equals arg1 and refreshes the list.
     */
    Handler handler = new RequestRemovalHandler(this);


    public static FriendRequestsFragment newInstance(int position) {
        FriendRequestsFragment fragment = new FriendRequestsFragment();
        Bundle args = new Bundle();
        args.putInt("type", position);
        fragment.setArguments(args);

        // onCreateView overwrites this from the arguments, which the framework keeps when it
        // recreates the fragment.
        fragment.requestType = position;
        return fragment;
    }

    void loadFriends(String query) {
        requests = new ArrayList<User>();
        // A fresh list and adapter are created on every load, so rows from the previous load are
        // dropped at once.
        adapter = new FriendAdapter(requests, this);

        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view_f_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        Handler h = new FriendRequestsLoadHandler(this);

        if (requestType == TYPE_RECEIVED)
            ServerApi.fetchReceivedFriendRequests(getActivity(), h);

        if (requestType == TYPE_SENT)
            ServerApi.fetchSentFriendRequests(getActivity(), h);

        // Searches when the box has text or a query is given. The first load from onCreateView
        // passes "get_all_friends", so a search page starts with a request for that string.
        if (requestType == TYPE_SEARCH) {
            if (!searchEditText.getText().toString().equals("") || query != null)
                ServerApi.searchUsername(getActivity(), query, h, "getting search results");
        }
    }

    @Override
    public void onFriendClick(View v, User record) {
        if (v.getId() == R.id.person_photo) {
            Intent i = new Intent(getActivity(), ProfileActivity.class);
            i.putExtra("device_id", record.recordId);
            startActivity(i);
        } else if (v.getId() == R.id.new_message_warning) {
            // Tapping new_message_warning sends addFriend for that user instead of opening a chat.
            ServerApi.addFriend(context, record.recordId, handler, getString(R.string.adding_friend));
        } else if (v.getId() == R.id.acceptButton) {
            ServerApi.replyFriendRequest(context, record.recordId, FriendRequestStatus.ACCEPTED.name(), handler, getString(R.string.accepting_request));
        } else if (v.getId() == R.id.rejectButton) {
            ServerApi.replyFriendRequest(context, record.recordId, FriendRequestStatus.REJECTED.name(), handler, getString(R.string.rejecting_request));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_friend_requests, container, false);
        // The type is read from the arguments so that it survives recreation; otherwise
        // requestType would fall back to TYPE_RECEIVED.
        requestType = getArguments().getInt("type");
        context = getActivity();
        helper = AppPreferences.getInstance(context);


        inviteButton = (Button) rootView.findViewById(R.id.invite_friends_btn);
        inviteButton.setOnClickListener(clickListener);

        // The search area is shown only on the search page.
        rootView.findViewById(R.id.searchArea).setVisibility(requestType != TYPE_SEARCH? View.GONE: View.VISIBLE);
        ImageButton searchButton = (ImageButton) rootView.findViewById(R.id.searchButton);
        searchEditText = (TextView) rootView.findViewById(R.id.searchEditText);
        searchButton.setOnClickListener(clickListener);

        loadFriends("get_all_friends");

        receiver = new FriendRequestReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.valtenex.COMMAND_FRIEND_REQUEST_ACTION_RECEIVED");
        // Registered on the activity here and unregistered in onDestroyView.
        getActivity().registerReceiver(receiver, filter);

        // Notification 2 is the same one that FriendRequestReceiver cancels.
        NotificationHelper.cancelNotification(context, 2);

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


        // Clears the search box on every resume; rows that are already loaded stay.
        searchEditText.setText("");
    }
}
