/*
 * Shows the conversation with one device (User) in a RecyclerView and sends, resends and answers
 * question messages. On creation it loads that device's stored messages into memory and then
 * deletes the stored copies, so the list lives only in this fragment. Sending goes through
 * ServerApi with responseHandler, and MessageReceiver gets broadcast responses. Both of these
 * reach back through the static updateMessageStatus and addMessage helpers. Activity results
 * chain: picked images go to PrepareQuestionActivity (121212), and answered questions come back
 * from AnswerQuestionActivity (121213).
 */
package com.valtenex.answernsee.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.valtenex.answernsee.adapter.MessageAdapter;
import com.valtenex.answernsee.adapter.MessageClickListener;
import com.valtenex.answernsee.database.MessageStore;
import com.valtenex.answernsee.api.ServerApi;
import com.valtenex.answernsee.model.AnswerStatus;
import com.valtenex.answernsee.model.Message2;
import com.valtenex.answernsee.model.MessageStatus;
import com.valtenex.answernsee.model.PrivacyLevel;
import com.valtenex.answernsee.model.User;
import com.valtenex.answernsee.ui.activity.AnswerQuestionActivity;
import com.valtenex.answernsee.ui.activity.ImageViewerActivity;
import com.valtenex.answernsee.ui.activity.PrepareQuestionActivity;
import com.valtenex.answernsee.util.AppPreferences;
import com.valtenex.answernsee.util.BitmapUtils;
import com.valtenex.answernsee.util.ProfilePhotoLoader;
import com.valtenex.mylib.navigationdrawer.fragment.BaseFragment;
import com.valtenex.onthefly.R;

import java.util.ArrayList;
import java.util.List;

public final class ChatFragment extends BaseFragment implements MessageClickListener {

	AppPreferences session;

	/**
	 * Static, so the static helpers and handlers can reach a context; it is reassigned to the
	 * current activity in each onCreateView.
	 */
	static Context appContext;
	User device;
	EditText messageInput;

	private MessageReceiver responseReceiver;

	/**
	 * Shared with the adapter; every change must be followed by notifyDataSetChanged for the list
	 * to redraw.
	 */
	List<Message2> messages;
	MessageAdapter adapter;
	RecyclerView recyclerView;
	private View rootView;
	/**
	 * Set when an answer button is tapped and used when the answer result returns, so it belongs
	 * to the last question opened.
	 */
	ProfilePhotoLoader imageLoader;

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// The receiver is registered in onCreateView, so it is null only if the view was never
		// created.
		if (responseReceiver != null)
			getActivity().unregisterReceiver(responseReceiver);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_chat, container, false);

		appContext = getActivity();
		session = AppPreferences.getInstance(appContext);

		// The host must pass the chat partner under "device"; its recordId keys the stored
		// messages and its username becomes the title.
		device = (User) getArguments().getSerializable("device");
		getActivity().setTitle(device.username);

		messageInput = (EditText) rootView.findViewById(R.id.editTextMessage);

		messageInput.setHint(R.string.write_a_message);

		ImageButton sendButton = (ImageButton) rootView
				.findViewById(R.id.buttonSend);

		ImageView sendButtonX = (ImageView) rootView
				.findViewById(R.id.btn_send_x);
		ImageView sendButtonY = (ImageView) rootView
				.findViewById(R.id.btn_send_y);
		ImageView sendButtonZ = (ImageView) rootView
				.findViewById(R.id.btn_send_z);
	
		sendButton.setOnClickListener(sendClickListener);
		sendButtonX.setOnClickListener(sendClickListener);
		sendButtonY.setOnClickListener(sendClickListener);
		sendButtonZ.setOnClickListener(sendClickListener);

		// Listens for the chat-response action broadcast; the receiver keeps this fragment so it
		// can update the list.
		responseReceiver = new MessageReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter
				.addAction("com.valtenex.COMMAND_CHAT_ACTIVITY_RESPONSE_RECEIVED");
		getActivity().registerReceiver(responseReceiver, intentFilter);

		messages = new ArrayList<Message2>();

		MessageStore ms = new MessageStore(appContext);
		ms.open();
		// Replaces the empty list made just above with the stored messages for this device.
		messages = ms.getMessages(device.recordId);
		ms.close();

		adapter = new MessageAdapter(messages, this);

		recyclerView = (RecyclerView) rootView
				.findViewById(R.id.recycler_view_chat);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setAdapter(adapter);

		// Runs after the load above, so the messages stay on screen while the stored copies for
		// this device are removed.
		deleteDeviceMessages();

		return rootView;

	}
	
	View.OnClickListener sendClickListener = new SendClickListener(this);
	
	/**
	 * Receives the send outcomes from ServerApi.sendChatMessage, both for resends and for newly
	 * prepared questions.
	 */
	Handler responseHandler = new MessageStatusHandler(this);

	@Override
	public void refresh() {
		// Scrolls to the newest message; an empty or not yet loaded list is skipped.
		if (messages != null && messages.size() > 0) {
			int position = messages.size() - 1;
			recyclerView.scrollToPosition(position);
		}
	}

	final void deleteDeviceMessages() {
		MessageStore ms = new MessageStore(appContext);
		ms.open();
		ms.deleteMessages(device.recordId);
		ms.close();
	}

	private void deleteMessage(Message2 message) {
		MessageStore ms = new MessageStore(appContext);
		ms.open();
		ms.deleteMessage(message.messageId);
		ms.close();

		// The passed message may be a deserialized copy that equals does not match, so the
		// fallback removes entries by messageId.
		if (!messages.remove(message)) {
			for (int i = 0; i < messages.size(); i++) {
				if (messages.get(i).messageId == message.messageId) {
					messages.remove(i);
				}
			}
		}
		adapter.notifyDataSetChanged();

		Toast.makeText(appContext, R.string.message_deleted,
				Toast.LENGTH_SHORT).show();
	}

	// Sets a new status on the message with the given id
	static void updateMessageStatus(ChatFragment fragment, int messageId, String status) {
		for (Message2 message : fragment.messages) {
			if (messageId == message.messageId) {
				message.status = status;
				// Notifies the adapter once per matching message; the status is a MessageStatus
				// name or null.
				fragment.adapter.notifyDataSetChanged();
			}
		}
	}

	// Appends a message to the list and scrolls to it
	static void addMessage(ChatFragment fragment, Message2 message) {
		fragment.messages.add(message);
		fragment.adapter.notifyDataSetChanged();
		// Always scrolls to the item just added, the last position.
		fragment.recyclerView.scrollToPosition(fragment.messages.size() - 1);
	}

	@Override
	public void onMessageLongClick(View view, Message2 message) {

		switch (view.getId()) {
		case R.id.cv:

			// Only messages sent from this device can be resent; others are ignored.
			if (!(message.fromDeviceId == Long.valueOf(session
					.getDeviceIdNumber()))) {
				break;
			}

			// A message whose status is not DELIVERED (null included) is resent. Its status is
			// cleared so the row redraws as pending, and the privacy marker is reset to PRIVATE.
			if (!MessageStatus.DELIVERED.name().equals(message.status)) {
				Toast.makeText(getActivity(), R.string.sent_again,
						Toast.LENGTH_SHORT).show();
				message.status = null;
				message.thumbnail = PrivacyLevel.PRIVATE.name();
				adapter.notifyDataSetChanged();
				ServerApi.sendChatMessage(getActivity(), message, responseHandler);
			}

			break;
		default:
		}
	}

	@Override
	public void onMessagePhotoClick(View view, Message2 message,
									ImageView photoView, ProgressBar progress) {

		switch (view.getId()) {
		case R.id.answerButton:
			// The loader is built now but only loads when the answer comes back correct in
			// onActivityResult.
			imageLoader = new ProfilePhotoLoader(message.photoPath, photoView,
					progress);

			Intent i = new Intent(getActivity(), AnswerQuestionActivity.class);
			i.putExtra("message", message);
			// 121213 is matched in onActivityResult to handle the answer result.
			startActivityForResult(i, 121213);

			break;

		case R.id.photo:

			ImageView image = (ImageView) view;
			// Assumes the photo view holds a BitmapDrawable; the bitmap is passed to the viewer as
			// a Base64 string extra.
			Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();

			Intent intent = new Intent(getActivity(), ImageViewerActivity.class);
			String image_to_load = BitmapUtils.encodeBitmapToBase64(bitmap);
			intent.putExtra("image", image_to_load);
			startActivity(intent);

			break;

		default:
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		Intent intent;
		switch (requestCode) {
		// Codes 100 and 11121 handle a picked image the same way: its uri goes to
		// PrepareQuestionActivity, whose result returns under 121212.
		case 100:
			if (resultCode == Activity.RESULT_OK) {

				intent = new Intent(appContext, PrepareQuestionActivity.class);
				intent.putExtra("uri", data.getData());
				startActivityForResult(intent, 121212);

			}
			break;

		case 11121:
			if (resultCode == Activity.RESULT_OK) {

				intent = new Intent(appContext, PrepareQuestionActivity.class);
				intent.putExtra("uri", data.getData());
				startActivityForResult(intent, 121212);

			}
			break;

		case 121212:
			if (resultCode == Activity.RESULT_OK) {

				Message2 message = (Message2) data
						.getSerializableExtra("message");

				// The prepared question is addressed to this chat's device, shown at once, then
				// sent; the handler later updates its status.
				message.toDeviceId = device.recordId;

				message.thumbnail = PrivacyLevel.PRIVATE.name();

				messages.add(message);
				adapter.notifyDataSetChanged();

				ServerApi.sendChatMessage(getActivity(), message, responseHandler);
			}
			break;

		case 121213:
			if (resultCode == Activity.RESULT_OK) {

				boolean result = data.getBooleanExtra("answer", false);
				String answerText = data.getStringExtra("answer_text");
				Message2 message = (Message2) data.getSerializableExtra("message");
				if (result) {
					// A right answer loads the photo through the loader saved when the question
					// was opened and reports TRUE to the server.
					imageLoader.load(session.getServerUrl() + "/user/download/photo");
					ServerApi.answerQuestion(appContext, message.messageId,
							AnswerStatus.TRUE.name(), answerText,
							PrivacyLevel.PRIVATE.name(), null);
				} else {
					Toast.makeText(getActivity(),
							R.string.wrong_answer_deleted_photo,
							Toast.LENGTH_SHORT).show();
					ServerApi.answerQuestion(
							appContext,
							message.messageId,
							AnswerStatus.FALSE.name(),
							answerText,
							PrivacyLevel.PRIVATE.name(),
							null);

					// A wrong answer is reported as FALSE, then the question is removed from
					// storage and from the list.
					deleteMessage((Message2) data.getSerializableExtra("message"));
				}
			}
			break;

		default:
		}

	}
}
