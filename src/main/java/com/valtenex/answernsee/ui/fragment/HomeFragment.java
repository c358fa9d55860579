/*
 * Shows the friends' questions in a RecyclerView and handles answering them. The questions list is
 * shared with QuestionListHandler, which refills it when refresh() gets the server's answer; the
 * adapter is built once over that same list. An answer-button click keeps a ProfilePhotoLoader for
 * that row and opens AnswerQuestionActivity under request 121213. The result is sent to the
 * server, and then either the row's photo is loaded or the question is banned locally and removed,
 * so the click must come before its result.
 */
package com.valtenex.answernsee.ui.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.valtenex.answernsee.adapter.QuizClickListener;
import com.valtenex.answernsee.adapter.QuizMessageAdapter;
import com.valtenex.answernsee.api.ServerApi;
import com.valtenex.answernsee.database.BannedQuestionStore;
import com.valtenex.answernsee.model.AnswerStatus;
import com.valtenex.answernsee.model.Message2;
import com.valtenex.answernsee.model.PrivacyLevel;
import com.valtenex.answernsee.ui.activity.AnswerQuestionActivity;
import com.valtenex.answernsee.ui.activity.FriendRequestsActivity;
import com.valtenex.answernsee.ui.activity.ImageViewerActivity;
import com.valtenex.answernsee.util.AppPreferences;
import com.valtenex.answernsee.util.BitmapUtils;
import com.valtenex.answernsee.util.ProfilePhotoLoader;
import com.valtenex.mylib.navigationdrawer.fragment.BaseFragment;
import com.valtenex.onthefly.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Home page: the questions between the user and the friends, and the way to the friends screen.
 */
public final class HomeFragment extends BaseFragment implements QuizClickListener,
		View.OnClickListener {

	/**
	 * QuestionListHandler and the wrong-answer path below change this list in place, and each then
	 * calls notifyDataSetChanged on the adapter built over it.
	 */
	List<Message2> questions = new ArrayList<Message2>();
	QuizMessageAdapter adapter;
	/**
	 * Set by the last answer-button click with that row's ImageView and ProgressBar, and used only
	 * when a right answer comes back.
	 */
	ProfilePhotoLoader imageLoader;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_home, container, false);

		rootView.findViewById(R.id.btn_friends).setOnClickListener(this);

		adapter = new QuizMessageAdapter(questions, this);
		RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view_home);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setAdapter(adapter);

		// Runs on every view creation, so the list is fetched again each time the view is rebuilt.
		refresh();
		return rootView;
	}

	@Override
	public void refresh() {
		ServerApi.fetchFriendQuestions(getActivity(), new QuestionListHandler(this), null);
	}

	@Override
	public void onClick(View v) {
		startActivity(new Intent(getActivity(), FriendRequestsActivity.class));
	}

	@Override
	public void onQuizPhotoClick(View view, Message2 message, ImageView photo, ProgressBar progress) {
		if (view.getId() == R.id.answerButton) {
			imageLoader = new ProfilePhotoLoader(message.photoPath, photo, progress);
			Intent i = new Intent(getActivity(), AnswerQuestionActivity.class);
			i.putExtra("message", message);
			// The request code must match the check in onActivityResult, or the result is ignored.
			startActivityForResult(i, 121213);
		} else if (view.getId() == R.id.photo) {
			// Expects the photo to hold a BitmapDrawable, whose bitmap is passed on as a Base64
			// string extra.
			Bitmap bitmap = ((BitmapDrawable) photo.getDrawable()).getBitmap();
			Intent intent = new Intent(getActivity(), ImageViewerActivity.class);
			intent.putExtra("image", BitmapUtils.encodeBitmapToBase64(bitmap));
			startActivity(intent);
		}
	}

	@Override
	public void onQuizMessageLongClick(View view, Message2 message) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or unrelated results stop here, so data is read only for an OK result of
		// request 121213.
		if (requestCode != 121213 || resultCode != Activity.RESULT_OK) {
			return;
		}
		Message2 message = (Message2) data.getSerializableExtra("message");
		// A missing answer extra counts as false: the answer is reported as FALSE and the question
		// is banned, as for a wrong answer.
		boolean result = data.getBooleanExtra("answer", false);
		ServerApi.answerQuestion(getActivity(), message.messageId,
				(result ? AnswerStatus.TRUE : AnswerStatus.FALSE).name(),
				data.getStringExtra("answer_text"), PrivacyLevel.PRIVATE.name(), null);
		if (result) {
			// The photo URL is the current server URL setting followed by /user/download/photo.
			imageLoader.load(AppPreferences.getInstance(getActivity()).getServerUrl()
					+ "/user/download/photo");
		} else {
			Toast.makeText(getActivity(), R.string.wrong_answer_deleted_photo, Toast.LENGTH_SHORT)
					.show();
			// banned for good, so the next list from the server does not show it again
			BannedQuestionStore store = new BannedQuestionStore(getActivity());
			store.open();
			ContentValues values = new ContentValues();
			values.put("id", message.messageId);
			store.db.insert("banned_questions", null, values);
			// Walks backwards so that removing index i does not shift entries still to be checked;
			// every entry with this id is removed, duplicates included.
			for (int i = questions.size() - 1; i >= 0; i--) {
				if (questions.get(i).messageId == message.messageId) {
					questions.remove(i);
				}
			}
			adapter.notifyDataSetChanged();
		}
	}
}
