/*
 * Wires three touch targets of a message card: a long press on the card, and clicks on the answer
 * button or the photo. Both clickable views lead to the same photo callback, which also receives
 * this card's photo view and progress bar for the listener to update.
 */
package com.valtenex.answernsee.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valtenex.onthefly.R;

/**
 * Holds one message card and sends clicks to the listener, together with the message at the
 * current position in its adapter.
 */
public final class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
		View.OnLongClickListener {
	final MessageAdapter adapter;
	MessageClickListener listener;
	CardView cardView;
	TextView contentText;
	TextView dateText;
	TextView senderName;
	ImageView statusIcon;
	ImageView photo;
	Button answerButton;
	/**
	 * The adapter never changes this bar; it is only handed to the listener with each click.
	 */
	ProgressBar progressBar;

	MessageViewHolder(MessageAdapter adapter, View view, MessageClickListener listener) {
		super(view);
		this.adapter = adapter;
		this.listener = listener;
		cardView = (CardView) view.findViewById(R.id.cv);
		contentText = (TextView) view.findViewById(R.id.messageContent);
		dateText = (TextView) view.findViewById(R.id.messageDate);
		senderName = (TextView) view.findViewById(R.id.messageSenderName);
		statusIcon = (ImageView) view.findViewById(R.id.messageStatus);
		photo = (ImageView) view.findViewById(R.id.photo);
		answerButton = (Button) view.findViewById(R.id.answerButton);
		progressBar = (ProgressBar) view.findViewById(R.id.downloadingProgressBar);

		cardView.setOnLongClickListener(this);
		answerButton.setOnClickListener(this);
		photo.setOnClickListener(this);
	}

	@Override
	public final void onClick(View v) {
		// Answer button and photo clicks both end here; the clicked view passed along lets the
		// listener tell them apart.
		listener.onMessagePhotoClick(v, adapter.messages.get(getAdapterPosition()), photo, progressBar);
	}

	@Override
	public final boolean onLongClick(View v) {
		listener.onMessageLongClick(v, adapter.messages.get(getAdapterPosition()));
		// Returning false reports the long press as not handled by this listener.
		return false;
	}

}
