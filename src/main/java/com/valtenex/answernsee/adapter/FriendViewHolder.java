/*
 * Holds the views of one friend card and sends clicks on the card, photo, marker, accept and
 * reject buttons to one listener. Each callback gets the clicked view, which lets the listener
 * tell the targets apart, plus the friend at the holder's current adapter position.
 */
package com.valtenex.answernsee.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtenex.onthefly.R;

/**
 * View holder for a friend card.
 * 
 */
public final class FriendViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	final FriendAdapter adapter;
	FriendClickListener listener;
	CardView cardView;
	TextView nameText;
	TextView brandText;
	ImageView photo;
	ImageView statusIcon;
	ImageView newMessageWarning;
	LinearLayout requestButtons;

	FriendViewHolder(FriendAdapter adapter, View view, FriendClickListener listener) {
		super(view);
		this.adapter = adapter;
		this.listener = listener;
		cardView = (CardView) view.findViewById(R.id.cv);
		nameText = (TextView) view.findViewById(R.id.person_name);
		brandText = (TextView) view.findViewById(R.id.deviceBrand);
		photo = (ImageView) view.findViewById(R.id.person_photo);
		statusIcon = (ImageView) view.findViewById(R.id.status_icon);
		newMessageWarning = (ImageView) view.findViewById(R.id.new_message_warning);
		requestButtons = (LinearLayout) view.findViewById(R.id.requestButtons);

		// All five click targets share this holder as listener; the accept and reject buttons are
		// registered here but not kept as fields.
		cardView.setOnClickListener(this);
		photo.setOnClickListener(this);
		newMessageWarning.setOnClickListener(this);
		((ImageView) view.findViewById(R.id.acceptButton)).setOnClickListener(this);
		((ImageView) view.findViewById(R.id.rejectButton)).setOnClickListener(this);
	}

	@Override
	public final void onClick(View v) {
		// The friend is looked up in the adapter's live list at click time, so it follows the
		// card's current position rather than the one at bind time.
		listener.onFriendClick(v, adapter.friends.get(getAdapterPosition()));
	}
}
