/*
 * Receives clicks on a friend card, with the clicked view and the friend at that position.
 */
package com.valtenex.answernsee.adapter;

import android.view.View;

import com.valtenex.answernsee.model.User;

public interface FriendClickListener {
	void onFriendClick(View view, User friend);
}
