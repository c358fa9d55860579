/*
 * Shows each quiz with the question_text taken from the message's JSON text, keeping the raw text
 * when that parse fails. Quizzes from other devices get a white card with the sender name, right
 * and wrong answer counts, and, when a photo path exists, a question icon and an answer button.
 * Quizzes sent from this device get a green card with a status icon and, when shortText holds
 * data, a decoded image. Which branch applies depends on comparing the sender device id with the
 * number stored in preferences.
 */
package com.valtenex.answernsee.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtenex.answernsee.application.Application;
import com.valtenex.answernsee.model.Message2;
import com.valtenex.answernsee.model.MessageStatus;
import com.valtenex.answernsee.util.AppPreferences;
import com.valtenex.answernsee.util.BitmapUtils;
import com.valtenex.answernsee.util.DateUtils;
import com.valtenex.onthefly.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds quiz messages into the message card layout. The quiz view holders keep their adapter to
 * read its list.
 */
public class QuizMessageAdapter extends RecyclerView.Adapter {
	/**
	 * The view holders read this list by position on clicks, so its order must match the displayed
	 * items.
	 */
	public List<Message2> messages;
	QuizClickListener listener;
	private static final String TAG = QuizMessageAdapter.class.getSimpleName();

	public QuizMessageAdapter(List<Message2> messages, QuizClickListener listener) {
		this.messages = messages;
		this.listener = listener;
	}

	@Override
	public final int getItemCount() {
		return messages.size();
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_view_message,
				viewGroup, false);

		return new QuizMessageViewHolder(this, itemView, listener);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		QuizMessageViewHolder messageViewHolder = (QuizMessageViewHolder) viewHolder;
		Message2 message = messages.get(i);
		messageViewHolder.contentText.setText(message.text);
		messageViewHolder.dateText.setText(DateUtils.formatMillisToDate(message.createdAt));

		JSONObject quizJson;
		try {
			// Catching Exception rather than only JSONException means any failure here is logged
			// and the raw text stays.
			quizJson = new JSONObject(message.text);
			messageViewHolder.contentText.setText(quizJson.getString("question_text"));
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}

		// The stored device id string is parsed on every bind; a value that is not a number makes
		// parseInt throw NumberFormatException.
		int myDeviceId = Integer.parseInt(AppPreferences.getInstance(Application.getAppContext())
				.getDeviceIdNumber());
		if (myDeviceId != message.fromDeviceId) {
			messageViewHolder.statusIcon.setVisibility(View.GONE);
			messageViewHolder.cardView.setCardBackgroundColor(Application.getAppContext().getResources()
					.getColor(R.color.white));
			messageViewHolder.senderName.setVisibility(View.VISIBLE);
			messageViewHolder.senderName.setText(message.senderUsername);
			// Answer counts appear only on received quizzes, written as plain numbers, e.g. 3
			// right and 1 wrong show as 3 and 1.
			messageViewHolder.statistics.setVisibility(View.VISIBLE);
			messageViewHolder.rightAnswersText.setText(String.valueOf(message.rightAnswerCount));
			messageViewHolder.wrongAnswersText.setText(String.valueOf(message.wrongAnswerCount));

			// A photo path counts as absent when it is null, empty or the literal text null.
			if (message.photoPath == null || message.photoPath.equals("null")
					|| message.photoPath.equals("")) {
				messageViewHolder.photo.setVisibility(View.GONE);
				messageViewHolder.answerButton.setVisibility(View.GONE);
			} else {
				messageViewHolder.photo.setVisibility(View.VISIBLE);
				// A received quiz with a photo shows a question icon and the answer button and
				// keeps its question text.
				messageViewHolder.photo.setImageResource(R.drawable.help_circle);
				messageViewHolder.answerButton.setVisibility(View.VISIBLE);

			}
		} else { // i sent quiz
			messageViewHolder.statusIcon.setVisibility(View.VISIBLE);
			String status = message.status;
			// Status to icon by enum name, as in the chat cards; any value not listed, null
			// included, shows the clock icon.
			messageViewHolder.statusIcon.setImageResource(
					MessageStatus.IN_QUEQEQ.name().equals(status) ? R.drawable.ic_done_white
							: MessageStatus.DELIVERED.name().equals(status) ? R.drawable.ic_done_all_white
									: MessageStatus.DELETED.name().equals(status) ? R.drawable.ic_close_circle_white
											: R.drawable.ic_query_builder_white);
			messageViewHolder.cardView.setCardBackgroundColor(Application.getAppContext().getResources()
					.getColor(R.color.green));
			messageViewHolder.senderName.setVisibility(View.GONE);
			// The statistics row is hidden on sent quizzes so a reused card from a received quiz
			// does not keep its counts.
			messageViewHolder.statistics.setVisibility(View.GONE);

			if (message.shortText == null || message.shortText.equals("null")
					|| message.shortText.equals("")) {
				messageViewHolder.photo.setVisibility(View.GONE);
			} else {
				messageViewHolder.photo.setVisibility(View.VISIBLE);
				// shortText is decoded as a base64 image, with 0 passed for both target sizes.
				messageViewHolder.photo.setImageBitmap(BitmapUtils.decodeSampledBitmapFromBase64(
						message.shortText, 0, 0));
				try {
					JSONObject questionJson = new JSONObject(message.text);
					messageViewHolder.contentText.setText(questionJson.getString("question_text"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			messageViewHolder.answerButton.setVisibility(View.GONE);
		}
	}
}
