/*
 * Fills a profile screen's views from a server reply. A Handler is used so the update runs on the
 * thread owning the Handler's looper. The ProfileFragment and the views are passed in at
 * construction. A message with what == 1 carries a JSON string in obj that is parsed into the
 * photo, username, last-seen time and four counters. Any other code only shows an error toast.
 */
package com.valtenex.answernsee.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valtenex.answernsee.util.BitmapUtils;
import com.valtenex.onthefly.R;

import org.json.JSONException;
import org.json.JSONObject;

final class ProfileInfoHandler extends Handler{
	
	
	final ProfileFragment fragment;
	final ImageView photoView;
	final TextView usernameView,lastSeenView;
	final Button friendCountView,questionCountView,rightCountView,wrongCountView;
	
	
	ProfileInfoHandler(ProfileFragment fragment,ImageView photoView,TextView usernameView,TextView lastSeenView,Button friendCountView,Button questionCountView,Button rightCountView,Button wrongCountView){
		this.fragment = fragment;
		this.photoView = photoView;
		this.usernameView = usernameView;
		this.lastSeenView = lastSeenView;
		this.friendCountView = friendCountView;
		this.questionCountView = questionCountView;
		this.rightCountView = rightCountView;
		this.wrongCountView = wrongCountView;
	}


	@Override
	public void handleMessage(Message msg){
		super.handleMessage(msg);

		if(msg.what==1){
			JSONObject jObject;
			try {
				// The reply body is expected as a String in msg.obj; any other type would fail the
				// cast.
				jObject = new JSONObject((String)msg.obj);
				// The photo field holds a Base64 image, decoded at a 160x160 target size; an empty
				// value keeps the current photo.
				if(!(jObject.getString("profile_photo_path") == null)
						&& !(jObject
								.getString("profile_photo_path").equals("")))
				photoView.setImageBitmap(BitmapUtils.decodeSampledBitmapFromBase64(
								jObject.getString("profile_photo_path"),
								160, 160));
				
				// getString throws when a key is missing, so a missing field skips itself and
				// every later field, while views already set keep their new values.
				usernameView.setText(jObject.getString("username"));
				lastSeenView.setText(jObject.getString("last_seen_at"));
				friendCountView.setText(jObject.getString("friend_count"));
				questionCountView.setText(jObject.getString("question_count"));
				rightCountView.setText(jObject.getString("right_answer_count"));
				wrongCountView.setText(jObject.getString("wrong_answer_count"));
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		else Toast.makeText(fragment.getActivity(), R.string.error, Toast.LENGTH_SHORT).show();
	}
}
