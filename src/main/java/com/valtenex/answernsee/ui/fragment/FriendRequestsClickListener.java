/*
 * Handles the invite and search buttons of a FriendRequestsFragment. A search with non-empty text
 * switches the page to the search type, reloads it with that text and hides the keyboard.
 */
package com.valtenex.answernsee.ui.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valtenex.answernsee.util.FacebookInvite;
import com.valtenex.onthefly.R;

final class FriendRequestsClickListener implements View.OnClickListener {
    final FriendRequestsFragment fragment;

    FriendRequestsClickListener(FriendRequestsFragment friendRequestsFragment) {
        fragment = friendRequestsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            default:
                return;
            case R.id.invite_friends_btn:
                FacebookInvite.sendAppInvite(fragment.getActivity());
                return;
            // Only the search button falls through to the code after the switch.
            case R.id.searchButton:
                break;
        }
        if (!fragment.searchEditText.getText().toString().equals("")) {
            // 2 is TYPE_SEARCH, so loadFriends takes the searchUsername branch.
            fragment.requestType = 2;
            fragment.loadFriends(fragment.searchEditText.getText().toString());
            try {
                ((InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(fragment.searchEditText.getWindowToken(), 0);
                return;
            } catch (Exception exception) {
                Log.e(FriendRequestsFragment.TAG, exception.getMessage(), exception);
                return;
            }
        }
    }
}
