/*
 * Opens the app invite flow with the hosting activity when the invite button of a
 * FriendListFragment is tapped.
 */
package com.valtenex.answernsee.ui.fragment;

import android.view.View;

import com.valtenex.answernsee.util.FacebookInvite;
import com.valtenex.onthefly.R;

final class FriendListClickListener implements View.OnClickListener {
    final FriendListFragment fragment;

    FriendListClickListener(FriendListFragment friendListFragment) {
        fragment = friendListFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            // Clicks on any other view are ignored.
            default:
                return;
            case R.id.invite_friends_btn:
                FacebookInvite.sendAppInvite(fragment.getActivity());
                break;
        }
    }
}
