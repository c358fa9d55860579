/*
 * Builds JSON request bodies for each server call and hands them to a fresh ApiClient, which posts
 * to the server URL stored in AppPreferences plus a fixed path. Most bodies carry the login email
 * and fb_access_token read from AppPreferences, plus the stored device id where the server needs
 * the caller's device. Replies reach the caller only through the Handler set on the client, and
 * the boolean methods always return false. registerForPush works differently: it chains
 * GcmRegistrar, DeviceRegisterHandler and UserInfoHandler so the device id is obtained and saved
 * before the caller's handler is told.
 */
package com.valtenex.answernsee.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valtenex.answernsee.model.FriendRequestStatus;
import com.valtenex.answernsee.model.Message2;
import com.valtenex.answernsee.model.MessageStatus;
import com.valtenex.answernsee.network.ApiClient;
import com.valtenex.answernsee.util.AppPreferences;
import com.valtenex.answernsee.util.AppVersionHelper;
import com.valtenex.answernsee.util.GcmRegisterTask;
import com.valtenex.answernsee.util.GcmRegistrar;
import com.valtenex.onthefly.R;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import org.json.JSONException;
import org.json.JSONObject;

public final class ServerApi {
	/**
	 * Package-visible so DeviceRegisterHandler logs under the same tag.
	 */
	static final String TAG = ServerApi.class.getSimpleName();

	/**
	 * No instances; every member is static.
	 */
	private ServerApi() {}

	/**
	 * Posts only email and token; the reply is delivered to callback.
	 */
	public static void fetchReceivedFriendRequests(Context context, Handler callback) {
		JSONObject params = new JSONObject();
		try {
			params.put("email", AppPreferences.getInstance(context).getLoginEmail());
			params.put("fb_access_token", AppPreferences.getInstance(context).getFbAccessToken());
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage(), e);
		}
		ApiClient client = new ApiClient();
		client.handler = callback;
		// The URL is rebuilt from the stored server URL on each call, so a changed server URL
		// applies to the next request.
		client.sendRequest(AppPreferences.getInstance(context).getServerUrl() + "/user/get/friend/requests/receive", params, context);
	}

	/**
	 * A null progressMessage keeps ApiClient's default progress text.
	 */
	public static void fetchFriends(Context context, Handler callback, String progressMessage) {
		JSONObject params = new JSONObject();
		try {
			params.put("email", AppPreferences.getInstance(context).getLoginEmail());
			params.put("fb_access_token", AppPreferences.getInstance(context).getFbAccessToken());
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage(), e);
		}
		ApiClient client = new ApiClient();
		client.handler = callback;
		if (progressMessage != null) {
			client.progressMessage = progressMessage;
		}
		client.sendRequest(AppPreferences.getInstance(context).getServerUrl() + "/user/get/friends", params, context);
	}

	/**
	 * Does nothing until a device id is stored, which only happens after registerForPush succeeds.
	 * Always returns false.
	 */
	public static boolean updateLastSeen(Context context) {
		if (!AppPreferences.getInstance(context).getDeviceIdNumber().equals("")){
			JSONObject params = new JSONObject();
			try {
				params.put("email", AppPreferences.getInstance(context).getLoginEmail());
				params.put("fb_access_token", AppPreferences.getInstance(context).getFbAccessToken());
				params.put("device_id", AppPreferences.getInstance(context).getDeviceIdNumber());
			} catch (JSONException e) {
				Log.e(TAG, e.getMessage(), e);
			}
			ApiClient client = new ApiClient();
			// No handler is attached, so no caller gets a reply from this call.
			client.handler = null;
			client.sendRequest(AppPreferences.getInstance(context).getServerUrl() + "/user/update/lastSeenAt", params, context);
		}
		return false;
	}

	/**
	 * id is the server's message id and messageStatus the status string to store for it; sent
	 * without a handler, like updateLastSeen.
	 */
	public static boolean updateMessageStatus(Context context, int id, String messageStatus) {
		JSONObject params = new JSONObject();
		try {
			params.put("email", AppPreferences.getInstance(context).getLoginEmail());
			params.put("fb_access_token", AppPreferences.getInstance(context).getFbAccessToken());
			params.put("id", id);
			params.put("status", messageStatus);
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage(), e);
		}
		ApiClient client = new ApiClient();
		client.handler = null;
		client.sendRequest(AppPreferences.getInstance(context).getServerUrl() + "/user/update/messageStatus", params, context);
		return false;
	}

	/**
	 * The request always starts with status WAITING, and the reply goes to callback.
	 */
	public static boolean addFriend(Context context, long friendDeviceId, Handler callback, String progressMessage) {
		JSONObject params = new JSONObject();
		try {
			params.put("email", AppPreferences.getInstance(context).getLoginEmail());
			params.put("fb_access_token", AppPreferences.getInstance(context).getFbAccessToken());
			params.put("device_id", AppPreferences.getInstance(context).getDeviceIdNumber());
			params.put("friend_device_id", friendDeviceId);
			params.put("status", FriendRequestStatus.WAITING.name());
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage(), e);
		}
		ApiClient client = new ApiClient();
		client.handler = callback;
		if (progressMessage != null) {
			client.progressMessage = progressMessage;
		}
		client.sendRequest(AppPreferences.getInstance(context).getServerUrl() + "/user/add/friend", params, context);
		return false;
	}

	/**
	 * Unlike addFriend, status is passed through as given, so the caller chooses the reply value.
	 */
	public static boolean replyFriendRequest(Context context, long friendDeviceId, String status, Handler callback, String progressMessage) {
		JSONObject params = new JSONObject();
		try {
			params.put("fb_access_token", AppPreferences.getInstance(context).getFbAccessToken());
			params.put("friend_device_id", friendDeviceId);
			params.put("device_id", AppPreferences.getInstance(context).getDeviceIdNumber());
			params.put("email", AppPreferences.getInstance(context).getLoginEmail());
			params.put("status", status);
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage(), e);
		}
		ApiClient client = new ApiClient();
		client.handler = callback;
		if (progressMessage != null) {
			client.progressMessage = progressMessage;
		}
		client.sendRequest(AppPreferences.getInstance(context).getServerUrl() + "/user/reply/friend/request", params, context);
		return false;
	}

	/**
	 * Identifies the user by device id and token only, with no email.
	 */
	public static boolean answerQuestion(Context context, long id, String answerStatus, String answerText, String type,  Handler callback) {
		JSONObject params = new JSONObject();
		try {
			params.put("device_id", AppPreferences.getInstance(context).getDeviceIdNumber());
			params.put("fb_access_token", AppPreferences.getInstance(context).getFbAccessToken());
			params.put("answer_status", answerStatus);
			params.put("id", id);
			params.put("question_type", type);
			params.put("answer_text", answerText);
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage(), e);
		}
		ApiClient client = new ApiClient();
		client.handler = callback;
		client.sendRequest(AppPreferences.getInstance(context).getServerUrl() + "/user/answer/question", params, context);
		return false;
	}

	/**
	 * Message fields do not share names with server keys: shortText goes out as image and
	 * thumbnail as question_type.
	 */
	public static boolean sendChatMessage(Context context, Message2 message, Handler callback) {
		JSONObject params = new JSONObject();
		try {
			params.put("email", AppPreferences.getInstance(context).getLoginEmail());
			params.put("fb_access_token", AppPreferences.getInstance(context).getFbAccessToken());
			// The server id is sent only for a positive messageId, so a message with id 0 goes out
			// without one.
			if(message.messageId > 0) {
				params.put("id", message.messageId);
			}
			// The sender is always this device, whatever fromDeviceId the message holds.
			params.put("from_device_id", AppPreferences.getInstance(context).getDeviceIdNumber());
			params.put("to_device_id", message.toDeviceId);
			params.put("message", message.text);
			params.put("image", message.shortText);
			params.put("time_in_millis", message.createdAt);
			// Every outgoing message is sent with the IN_QUEQEQ status name.
			params.put("status", MessageStatus.IN_QUEQEQ.name());
			params.put("question_type", message.thumbnail);
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage(), e);
		}
		ApiClient client = new ApiClient();
		client.handler = callback;
		client.sendRequest(AppPreferences.getInstance(context).getServerUrl() + "/user/send/message", params, context);
		return false;
	}

	public static boolean updateProfilePhoto(Context context, String profile_photo_path, Handler callback) {
		JSONObject params = new JSONObject();
		try {
			params.put("email", AppPreferences.getInstance(context).getLoginEmail());
			params.put("fb_access_token", AppPreferences.getInstance(context).getFbAccessToken());
			// The device id is sent under the key id, as in updateProfileInfo.
			params.put("id", AppPreferences.getInstance(context).getDeviceIdNumber());
			params.put("profile_photo_path", profile_photo_path);
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage(), e);
		}
		ApiClient client = new ApiClient();
		client.handler = callback;
		client.sendRequest(AppPreferences.getInstance(context).getServerUrl() + "/user/update/profile/photo", params, context);
		return false;
	}

	public static boolean searchUsername(Context context, String username, Handler callback, String progressMessage) {
		JSONObject params = new JSONObject();
		try {
			params.put("email", AppPreferences.getInstance(context).getLoginEmail());
			params.put("fb_access_token", AppPreferences.getInstance(context).getFbAccessToken());
			params.put("device_id", AppPreferences.getInstance(context).getDeviceIdNumber());
			params.put("username", username);
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage(), e);
		}
		ApiClient client = new ApiClient();
		client.handler = callback;
		// Unlike the other calls, progressMessage is assigned even when null.
		client.progressMessage = progressMessage;
		client.sendRequest(AppPreferences.getInstance(context).getServerUrl() + "/user/search/username", params, context);
		return false;
	}

	public static boolean login(Context context, String email, String password, Handler callback) {
		JSONObject params = new JSONObject();
		try {
			params.put("email", email);
			params.put("password", password);
			// An empty password makes the body also carry the stored fb_access_token; a non-empty
			// one sends only email and password.
			if(password.equals("")) {
				params.put("fb_access_token", AppPreferences.getInstance(context).getFbAccessToken());
			}
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage(), e);
		}
		ApiClient client = new ApiClient();
		client.handler = callback;
		// Progress text is fixed to the login_progress string rather than passed in.
		client.progressMessage = context.getString(R.string.login_progress);
		client.sendRequest(AppPreferences.getInstance(context).getServerUrl() + "/user/login", params, context);
		return false;
	}

	/**
	 * Runs only while no device id is stored; otherwise it does nothing and returns false. The
	 * registrar's handler becomes a DeviceRegisterHandler whose success handler is a
	 * UserInfoHandler, and both report failures to callback.
	 */
	public static boolean registerForPush(Context context, String email, String token, Handler callback, String progressText) {
		AppPreferences prefs = AppPreferences.getInstance(context);
		if(prefs.getDeviceIdNumber().equals("")) {
			Handler userInfoHandler = new UserInfoHandler(context, callback);
			Handler deviceRegisterHandler = new DeviceRegisterHandler(context, email, token, prefs, 
					                        userInfoHandler, progressText, callback);
			// The handler must be installed before any registration result can be delivered below.
			GcmRegistrar.getInstance(context).handler = deviceRegisterHandler;
			GcmRegistrar gcmRegistrar = GcmRegistrar.getInstance(context);
			String regId = gcmRegistrar.prefs.getGcmRegistrationId();
			// a stored registration id is only valid for the app version that obtained it
			if (regId.isEmpty()) {
				Log.i("GcmUtil", "Registration not found.");
				regId = "";
			} else if (gcmRegistrar.prefs.prefs.getInt("gcm_appVersion", Integer.MIN_VALUE) != AppVersionHelper.getAppVersion(gcmRegistrar.context)) {
				Log.i("GcmUtil", "App version changed.");
				regId = "";
			}
			gcmRegistrar.regId = regId;
			// A usable id skips the registration task: what 1 goes straight to
			// DeviceRegisterHandler, which posts the device to the server.
			if (!gcmRegistrar.regId.isEmpty()) {
				if (gcmRegistrar.handler != null) {
					Message message = gcmRegistrar.handler.obtainMessage();
					message.what = 1;
					gcmRegistrar.handler.sendMessage(message);
				}
			} else {
				Log.d("GcmUtil", "Regid empty ******");
				// Without Play Services this method sends nothing to callback, neither 603 nor
				// 703.
				if (gcmRegistrar.checkPlayServices()) {
					if (gcmRegistrar.regId.isEmpty()) {
						gcmRegistrar.gcm = GoogleCloudMessaging.getInstance(gcmRegistrar.context);
						Log.d("GcmUtil", "RegisterInBackground called. ");
						// The task receives the registrar, whose handler is the
						// DeviceRegisterHandler set above.
						new GcmRegisterTask(gcmRegistrar).execute(null, null, null);
					}
				} else {
					Log.i("GcmUtil", "No valid Google Play Services APK found.");
				}
			}
		}
		return false;
	}

	/**
	 * Counterpart of fetchReceivedFriendRequests for requests this user sent.
	 */
	public static void fetchSentFriendRequests(Context context, Handler callback) {
		JSONObject params = new JSONObject();
		try {
			params.put("email", AppPreferences.getInstance(context).getLoginEmail());
			params.put("fb_access_token", AppPreferences.getInstance(context).getFbAccessToken());
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage(), e);
		}
		ApiClient client = new ApiClient();
		client.handler = callback;
		client.sendRequest(AppPreferences.getInstance(context).getServerUrl() + "/user/get/friend/requests/sent", params, context);
	}

	public static void fetchFriendQuestions(Context context, Handler callback, String progressMessage) {
		JSONObject params = new JSONObject();
		try {
			params.put("email", AppPreferences.getInstance(context).getLoginEmail());
			params.put("fb_access_token", AppPreferences.getInstance(context).getFbAccessToken());
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage(), e);
		}
		ApiClient client = new ApiClient();
		client.handler = callback;
		if (progressMessage != null) {
			client.progressMessage = progressMessage;
		} 
		client.sendRequest(AppPreferences.getInstance(context).getServerUrl() + "/user/get/friend/questions", params, context);
	}

	/**
	 * Looks up any user by device id; the body carries no email.
	 */
	public static boolean fetchProfileInfo(Context context, long userDeviceId, Handler callback, String progressMessage) {
		JSONObject params = new JSONObject();
		try {
			params.put("id", userDeviceId);
			params.put("fb_access_token", AppPreferences.getInstance(context).getFbAccessToken());
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage(), e);
		}
		ApiClient client = new ApiClient();
		client.handler = callback;
		if (progressMessage != null) {
			client.progressMessage = progressMessage;
		} 
		client.sendRequest(AppPreferences.getInstance(context).getServerUrl() + "/user/get/profile/info", params, context);
		return false;
	}

	/**
	 * Sends email and password with the signup_progress text and no token.
	 */
	public static boolean signUp(Context context, String email, String password, Handler callback) {
		JSONObject params = new JSONObject();
		try {
			params.put("email", email);
			params.put("password", password);
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage(), e);
		}
		ApiClient client = new ApiClient();
		client.progressMessage = context.getString(R.string.signup_progress);
		client.handler = callback;
		client.sendRequest(AppPreferences.getInstance(context).getServerUrl() + "/user/signup", params, context);
		return false;
	}

	/**
	 * Sends the proposed username and feeling text under this device's id.
	 */
	public static boolean updateProfileInfo(Context context, String proposedUsername, String userFeelingText, Handler callback, String progressText) {
		JSONObject params = new JSONObject();
		try {
			params.put("email", AppPreferences.getInstance(context).getLoginEmail());
			params.put("fb_access_token", AppPreferences.getInstance(context).getFbAccessToken());
			params.put("id", AppPreferences.getInstance(context).getDeviceIdNumber());
			params.put("username", proposedUsername);
			params.put("user_feeling_text", userFeelingText);
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage(), e);
		}
		ApiClient client = new ApiClient();
		client.handler = callback;
		if (progressText != null) {
			client.progressMessage = progressText;
		}
		client.sendRequest(AppPreferences.getInstance(context).getServerUrl() + "/user/update/profile/info", params, context);
		return false;
	}
}
