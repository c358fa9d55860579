/*
 * Receives the outcome of push registration and, when told a registration id is ready, posts this
 * device's brand, model, Android id, email, token and push id to the server's add-device path. The
 * server reply goes to successHandler, which ServerApi.registerForPush sets to a UserInfoHandler.
 * Any other message shows an error toast and forwards code 703 to errorHandler. Instances are
 * built in registerForPush and installed as the registrar's handler before any registration work
 * starts.
 */
package com.valtenex.answernsee.api;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.valtenex.answernsee.network.ApiClient;
import com.valtenex.answernsee.util.AppPreferences;
import com.valtenex.answernsee.util.StringUtils;
import com.valtenex.mylib.util.HandlerUtils;
import com.valtenex.onthefly.R;

import org.json.JSONException;
import org.json.JSONObject;

final class DeviceRegisterHandler extends Handler {
	final Context context;
	final String email;
	final String token;
	final AppPreferences prefs;
	final Handler successHandler;
	final String progressText;
	final Handler errorHandler;

	DeviceRegisterHandler(Context context, String email, String token,
			AppPreferences prefs, Handler successHandler,
			String progressText, Handler errorHandler) {
		this.context = context;
		this.email = email;
		this.token = token;
		this.prefs = prefs;
		this.successHandler  = successHandler;
		this.progressText = progressText;
		this.errorHandler = errorHandler;
	}

	@Override
	public final void handleMessage(Message msg) {
		// what 1 means a registration id is available; every other code is treated as failure.
		if (msg.what == 1) {
			JSONObject registrationData = new JSONObject();
			// A JSONException is only logged, so the request is still sent with whatever fields
			// were put before it failed.
			try {
				registrationData.put("device_android_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
				registrationData.put("email", email);
				registrationData.put("token", token);
				Log.d(StringUtils.TAG, "Brand: " + StringUtils.capitalize(Build.MANUFACTURER));
				registrationData.put("device_brand", StringUtils.capitalize(Build.MANUFACTURER));
				String manufacturer = Build.MANUFACTURER;
				String model = Build.MODEL;
				if (model.startsWith(manufacturer)) {
					Log.d(StringUtils.TAG, "Model: " + StringUtils.capitalize(model.substring(model.indexOf(manufacturer), model.length())));
					registrationData.put("model", StringUtils.capitalize(model.substring(model.indexOf(manufacturer), model.length())));
				} else {
					Log.d(StringUtils.TAG, "Model: " + StringUtils.capitalize(model));
					registrationData.put("model", StringUtils.capitalize(model));
				}
				registrationData.put("gcm_id", prefs.getGcmRegistrationId());
			} catch (JSONException e) {
				Log.e(ServerApi.TAG, e.getMessage(), e);
			}
			ApiClient client = new ApiClient();
			client.handler = successHandler; // registry's handler will use the callback.
			// A null progressText leaves ApiClient's own progressMessage untouched.
			if (progressText != null) {
				client.progressMessage = progressText;
			}
			client.sendRequest(AppPreferences.getInstance(context).getServerUrl() + "/user/add/device", registrationData, context);
		} else {
			Toast.makeText(context, R.string.error, Toast.LENGTH_LONG).show();
			// 703 is also the failure code UserInfoHandler sends, so the caller sees one code for
			// a failure at either stage.
			HandlerUtils.sendWhat(errorHandler, 703);
		}
	}
}
