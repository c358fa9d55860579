/*
 * Shows a list of users as friend cards in a RecyclerView, and the public mode field picks which
 * controls each card shows: request buttons, status icon or new-message marker. Each view holder
 * keeps this adapter and reads its friends list by position when clicked, so the list and its
 * order must match what is displayed. updateFriends changes the contents of the same list rather
 * than the reference, so the holders always read the current items.
 */
package com.valtenex.answernsee.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtenex.answernsee.application.Application;
import com.valtenex.answernsee.model.FriendRequestStatus;
import com.valtenex.answernsee.model.User;
import com.valtenex.answernsee.util.BitmapUtils;
import com.valtenex.onthefly.R;

import java.util.List;

public class FriendAdapter extends RecyclerView.Adapter {
	FriendClickListener listener;
	private static final String TAG = FriendAdapter.class.getSimpleName();
	/**
	 * Tab mode read on every bind: 0 received requests, 1 sent requests, 2 search, 3 friends page,
	 * with the friends page as default. A value outside these leaves the request buttons and
	 * marker as the recycled card had them.
	 */
	public int mode = 3;
	/**
	 * Held by reference, shared with the caller and read by the view holders on clicks;
	 * updateFriends mutates this same list.
	 */
	public List<User> friends;

	public FriendAdapter(List<User> users, FriendClickListener listener) {
		friends = users;
		this.listener = listener;
	}

	@Override
	public final int getItemCount() {
		return friends.size();
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_view_friend,
				viewGroup, false);

		return new FriendViewHolder(this, itemView, listener);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		// The cast holds because onCreateViewHolder only creates FriendViewHolder instances.
		FriendViewHolder friendViewHolder = (FriendViewHolder) viewHolder;
		User friend = friends.get(i);
		friendViewHolder.nameText.setText(friend.username);
		friendViewHolder.brandText.setText(friend.feelingText);
		// The icon is made visible on each bind because search mode hides it and cards are reused
		// between positions.
		friendViewHolder.statusIcon.setVisibility(View.VISIBLE);
		String status = friend.status;
		// Maps the status string to an icon by enum name, e.g. ACCEPTED gives the friends icon;
		// WAITING, any unknown value and null all give the clock icon.
		friendViewHolder.statusIcon.setImageResource(
				FriendRequestStatus.ACCEPTED.name().equals(status) ? R.drawable.friends_icon
						: FriendRequestStatus.REJECTED.name().equals(status) ? R.drawable.ic_close_circle_white
								: FriendRequestStatus.WAITING.name().equals(status) ? R.drawable.ic_query_builder_white
										: R.drawable.ic_query_builder_white);

		// When there is no photo, the placeholder is set, so a recycled card does not keep the
		// previous friend's picture.
		if (friend.profilePhotoPath != null && !friend.profilePhotoPath.equals("")) {
			// The base64 photo is decoded down-sampled to the profile photo size read from
			// dimension resources, each float value cast to int.
			Bitmap profilePhoto = BitmapUtils.decodeSampledBitmapFromBase64(
					friend.profilePhotoPath,
					(int) Application.getAppContext().getResources().getDimension(
							R.dimen.profile_photo_width),
					(int) Application.getAppContext().getResources().getDimension(
							R.dimen.profile_photo_height));
			friendViewHolder.photo.setImageBitmap(profilePhoto);
		} else {
			friendViewHolder.photo.setImageResource(R.drawable.anon_user);
		}

		if (mode == 0) { // Friend Request Tab
			friendViewHolder.requestButtons.setVisibility(View.VISIBLE);
			friendViewHolder.newMessageWarning.setVisibility(View.GONE);
		} else if (mode == 1) {// SentRequestTab
			friendViewHolder.requestButtons.setVisibility(View.GONE);
			friendViewHolder.newMessageWarning.setVisibility(View.GONE);
		} else if (mode == 3) { // Friends page
			friendViewHolder.requestButtons.setVisibility(View.GONE);
			friendViewHolder.newMessageWarning.setVisibility(View.VISIBLE);
			// On the friends page the marker shows only for a friend whose selected flag is set.
			if (friend.selected)
				friendViewHolder.newMessageWarning.setVisibility(View.VISIBLE);
			else
				friendViewHolder.newMessageWarning.setVisibility(View.GONE);
		} else if (mode == 2) { // Search Friends Tab
			friendViewHolder.requestButtons.setVisibility(View.GONE);
			friendViewHolder.statusIcon.setVisibility(View.GONE);
			friendViewHolder.newMessageWarning.setVisibility(View.VISIBLE);
			// In search mode the marker view becomes an add-person button with a white oval
			// background.
			friendViewHolder.newMessageWarning.setImageResource(R.drawable.account_plus);
			friendViewHolder.newMessageWarning.setBackgroundResource(R.drawable.button_bg_white_oval);
		}
	}

	/**
	 * Replaces the friend list and refreshes the view.
	 * 
	 * @param updatedFriends
	 */
	public final void updateFriends(List<User> updatedFriends) {
		// Clears and refills the shared list instead of replacing the field, so holders and the
		// caller see the new items. If updatedFriends is this same list object, clear empties it
		// and nothing is added back.
		friends.clear();
		friends.addAll(updatedFriends);
		notifyDataSetChanged();
	}
}
