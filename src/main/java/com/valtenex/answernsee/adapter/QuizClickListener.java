/*
 * Receives quiz card events: a click on the photo or answer button also passes the card's photo
 * view and progress bar, and a long press passes only the quiz message.
 */
package com.valtenex.answernsee.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.valtenex.answernsee.model.Message2;

public interface QuizClickListener {
	void onQuizPhotoClick(View view, Message2 message, ImageView photo, ProgressBar progress);

	void onQuizMessageLongClick(View view, Message2 message);
}
