/*
 * Builds a photo question for the calling activity. onCreateView decodes the image URI from the
 * arguments with a 200 by 200 request and binds the five text fields. The send click checks the
 * fields in order and puts them into a JSON object. It wraps that object in a Message2 with the
 * device id number and the current time, with the photo as Base64, and returns it as the activity
 * result.
 */
package com.valtenex.answernsee.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.valtenex.answernsee.model.Message2;
import com.valtenex.answernsee.util.AppPreferences;
import com.valtenex.answernsee.util.BitmapUtils;
import com.valtenex.mylib.navigationdrawer.fragment.BaseFragment;
import com.valtenex.onthefly.R;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes a photo question (the question, its right answer and three wrong ones) and returns it as
 * a message whose text is the question JSON and whose shortText is the photo's thumbnail.
 */
public final class PrepareQuestionFragment extends BaseFragment implements View.OnClickListener {

	static final String TAG = PrepareQuestionFragment.class.getSimpleName();

	/**
	 * Parallel to FIELD_IDS: the text of view FIELD_IDS[i] is stored under the key FIELD_NAMES[i].
	 */
	private static final String[] FIELD_NAMES = { "question_text", "right_answer",
			"wrong_answer_1", "wrong_answer_2", "wrong_answer_3" };
	private static final int[] FIELD_IDS = { R.id.question_text, R.id.right_answer,
			R.id.wrong_answer_1, R.id.wrong_answer_2, R.id.wrong_answer_3 };

	Bitmap photo;
	EditText[] fields = new EditText[FIELD_IDS.length];

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_prepare_question, container, false);

		Uri uri = getArguments().getParcelable("uri");
		photo = BitmapUtils.decodeSampledBitmapFromUri(getActivity(), uri, 200, 200);
		// An image that can't be decoded finishes the host activity without setting a result.
		if (photo == null) {
			getActivity().finish();
		}
		((ImageView) rootView.findViewById(R.id.question_photo)).setImageBitmap(photo);

		for (int i = 0; i < FIELD_IDS.length; i++) {
			fields[i] = (EditText) rootView.findViewById(FIELD_IDS[i]);
		}

		Button sendButton = (Button) rootView.findViewById(R.id.footerButton);
		sendButton.setBackgroundResource(R.drawable.button_bg_blue);
		sendButton.setText(R.string.send_question);
		sendButton.setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onClick(View v) {
		JSONObject question = new JSONObject();
		try {
			for (int i = 0; i < fields.length; i++) {
				String value = fields[i].getText().toString();
				// Stops at the first empty field. With the question filled and right_answer empty,
				// right_answer gets the error and the focus, and nothing is returned.
				if (TextUtils.isEmpty(value)) {
					fields[i].setError(getString(R.string.error_field_required));
					fields[i].requestFocus();
					return;
				}
				question.put(FIELD_NAMES[i], value);
			}
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage(), e);
			return;
		}

		// The stored device id must be a decimal integer string, or parseInt throws
		// NumberFormatException; the time is in epoch milliseconds.
		Message2 message = new Message2(Integer.parseInt(AppPreferences.getInstance(getActivity())
				.getDeviceIdNumber()), question.toString(), Calendar.getInstance().getTimeInMillis());
		message.shortText = BitmapUtils.encodeBitmapToBase64(photo);

		Intent data = new Intent();
		data.putExtra("message", message);
		getActivity().setResult(Activity.RESULT_OK, data);
		getActivity().finish();
	}

	/**
	 * Nothing here is loaded from the server, so there is nothing to reload.
	 */
	@Override
	public void refresh() {
	}
}
