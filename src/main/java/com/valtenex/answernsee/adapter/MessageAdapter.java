/*
 * Chooses each message card's look by comparing the message's sender device id with this device's
 * id from preferences. Received messages get a light blue card with the sender name and, when a
 * photo path exists, a placeholder icon and an answer button; sent messages get a green card with
 * a status icon and, when shortText holds data, a decoded image with the question text. Both
 * branches set the visibility of the status icon, sender name, photo and answer button, so reused
 * cards do not keep another message's layout.
 */
package com.valtenex.answernsee.adapter;

import android.support.v7.widget.RecyclerView;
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
 * Binds chat messages to cards. The view holders keep their adapter to look up the clicked item.
 */
public final class MessageAdapter extends RecyclerView.Adapter {
	/**
	 * The view holders read this list by position on clicks, so its order must match the displayed
	 * items.
	 */
	public List<Message2> messages;

	MessageClickListener listener;

	public MessageAdapter(List<Message2> messages, MessageClickListener listener) {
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

		return new MessageViewHolder(this, itemView, listener);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		MessageViewHolder messageViewHolder = (MessageViewHolder) viewHolder;
		Message2 message = messages.get(i);
		// The raw text is set first and replaced below only in the branches that show a photo.
		messageViewHolder.contentText.setText(message.text);
		messageViewHolder.dateText.setText(DateUtils.formatMillisToDate(message.createdAt));

		// The stored device id string is parsed on every bind; a value that is not a number makes
		// parseInt throw NumberFormatException.
		int myDeviceId = Integer.parseInt(AppPreferences.getInstance(Application.getAppContext())
				.getDeviceIdNumber());
		if (myDeviceId != message.fromDeviceId) {
			messageViewHolder.statusIcon.setVisibility(View.GONE);
			messageViewHolder.cardView.setCardBackgroundColor(Application.getAppContext().getResources()
					.getColor(R.color.light_blue));
			messageViewHolder.senderName.setVisibility(View.VISIBLE);
			messageViewHolder.senderName.setText(message.senderUsername);
			// A photo path counts as absent when it is null, empty or the literal text null.
			if (message.photoPath == null || message.photoPath.equals("null")
					|| message.photoPath.equals("")) {
				messageViewHolder.photo.setVisibility(View.GONE);
				messageViewHolder.answerButton.setVisibility(View.GONE);
			} else {
				messageViewHolder.photo.setVisibility(View.VISIBLE);
				messageViewHolder.photo.setImageResource(R.drawable.ic_help_outline_white);
				messageViewHolder.answerButton.setVisibility(View.VISIBLE);
				// A received message with a photo shows only the placeholder and the answer
				// button, so its text is cleared.
				messageViewHolder.contentText.setText("");

			}
		} else { // i sent
			messageViewHolder.statusIcon.setVisibility(View.VISIBLE);
			String status = message.status;
			// Status to icon by enum name: IN_QUEQEQ a single check, DELIVERED a double check,
			// DELETED a closed circle, and any other value, null included, a clock.
			messageViewHolder.statusIcon.setImageResource(
					MessageStatus.IN_QUEQEQ.name().equals(status) ? R.drawable.ic_done_white
							: MessageStatus.DELIVERED.name().equals(status) ? R.drawable.ic_done_all_white
									: MessageStatus.DELETED.name().equals(status) ? R.drawable.ic_close_circle_white
											: R.drawable.ic_query_builder_white);
			messageViewHolder.cardView.setCardBackgroundColor(Application.getAppContext().getResources()
					.getColor(R.color.green));
			messageViewHolder.senderName.setVisibility(View.GONE);
			if (message.shortText == null || message.shortText.equals("null")
					|| message.shortText.equals("")) {
				messageViewHolder.photo.setVisibility(View.GONE);
			} else {
				messageViewHolder.photo.setVisibility(View.VISIBLE);
				// shortText is decoded as a base64 image, with 0 passed for both target sizes.
				messageViewHolder.photo.setImageBitmap(BitmapUtils.decodeSampledBitmapFromBase64(
						message.shortText, 0, 0));
				try {
					// The message text is read as JSON and its question_text replaces the raw
					// text; if parsing fails, the raw text set earlier stays on the card.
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
