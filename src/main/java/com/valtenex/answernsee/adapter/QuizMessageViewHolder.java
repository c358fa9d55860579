/*
 * Looks up the views of the shared message card layout and forwards touches to a
 * QuizClickListener. The answer button and the photo both call the photo callback with this card's
 * photo and progress bar, and a long press on the card calls the long-press callback. Each call
 * takes the message from the adapter's list at the holder's current adapter position.
 */
package com.valtenex.answernsee.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valtenex.onthefly.R;

/**
 * Holds one quiz card, including the answer statistics row. Clicks read from its adapter's list
 * by position.
 */
public final class QuizMessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
		View.OnLongClickListener {
	final QuizMessageAdapter adapter;
	QuizClickListener listener;
	CardView cardView;
	TextView contentText;
	TextView dateText;
	TextView senderName;
	ImageView statusIcon;
	ImageView photo;
	Button answerButton;
	ProgressBar progressBar;
	/**
	 * Row of answer counts that the adapter shows for received quizzes and hides for sent ones.
	 */
	LinearLayout statistics;
	TextView rightAnswersText;
	TextView wrongAnswersText;

	QuizMessageViewHolder(QuizMessageAdapter adapter, View view, QuizClickListener listener) {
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
		statistics = (LinearLayout) view.findViewById(R.id.bottom_statistics);
		rightAnswersText = (TextView) view.findViewById(R.id.txt_right_answer);
		wrongAnswersText = (TextView) view.findViewById(R.id.txt_wrong_answer);
		cardView.setOnLongClickListener(this);
		answerButton.setOnClickListener(this);
		photo.setOnClickListener(this);
	}

	@Override
	public final void onClick(View v) {
		// The position is read at click time, so the message matches the list even after items
		// have moved.
		listener.onQuizPhotoClick(v, adapter.messages.get(getAdapterPosition()), photo, progressBar);
	}

	@Override
	public final boolean onLongClick(View v) {
		listener.onQuizMessageLongClick(v, adapter.messages.get(getAdapterPosition()));
		// Returning false reports the long press as not handled by this listener.
		return false;
	}

}
