/*
 * Handles the server's reply to device registration. On success code 603 it saves the returned id,
 * username and profile photo locally and passes 603 on to callback. Any other code, or a reply
 * missing one of those keys, ends in 703.
 */
package com.valtenex.answernsee.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valtenex.answernsee.util.AppPreferences;
import com.valtenex.answernsee.util.ProfilePhotoStorage;
import com.valtenex.mylib.util.HandlerUtils;
import com.valtenex.onthefly.R;

import org.json.JSONException;
import org.json.JSONObject;

final class UserInfoHandler extends Handler {
	final Context context;
	final Handler callback;

	UserInfoHandler(Context context, Handler callbacker) {
		this.context = context;
		this.callback = callbacker;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 603) {
			JSONObject jsonObj = (JSONObject) msg.obj;
			// Fields are saved in order, so a missing username leaves the id already stored before
			// 703 is sent.
			try {
				AppPreferences.getInstance(context).setDeviceIdNumber(jsonObj.getString("id"));
				AppPreferences.getInstance(context).setUsername(jsonObj.getString("username"));
				ProfilePhotoStorage.savePhotoFromBase64(context, jsonObj.getString("profile_photo_path"));
			} catch (JSONException e) {
				e.printStackTrace();
				HandlerUtils.sendWhat(callback, 703);
				return;
			}
			HandlerUtils.sendWhat(callback, 603);
		} else {
			Toast.makeText(context, R.string.error, Toast.LENGTH_LONG).show();
			HandlerUtils.sendWhat(callback, 703);
		}
	}
}
