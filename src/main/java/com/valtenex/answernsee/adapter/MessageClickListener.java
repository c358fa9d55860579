/*
 * Receives message card events: a click on the photo or answer button also passes the card's photo
 * view and progress bar, and a long press passes only the message.
 */
package com.valtenex.answernsee.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.valtenex.answernsee.model.Message2;

public interface MessageClickListener {
	void onMessagePhotoClick(View view, Message2 message, ImageView photo, ProgressBar progress);

	void onMessageLongClick(View view, Message2 message);
}
