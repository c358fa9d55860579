/*
 * Stores and clears login state in AppPreferences and checks sign-up input. login writes the
 * logged-in flag, email and password. logout resets every stored session key to empty, deletes the
 * saved profile photo and logs out of Facebook. The validation helpers check email syntax,
 * equality of two strings and a six-character minimum.
 */
package com.valtenex.answernsee.util;

import android.content.Context;
import android.util.Log;

import com.valtenex.answernsee.application.Application;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SessionManager {

	private static SessionManager instance;

	private static final String TAG = SessionManager.class.getSimpleName();

	private SessionManager() {
	}

	public static SessionManager getInstance() {
		if (instance == null) {
			instance = new SessionManager();
		}
		return instance;
	}

	public static void logout(Context context) {
		AppPreferences prefs = AppPreferences.getInstance(context);
		prefs.setLoggedIn(false);
		prefs.setDeviceIdNumber("");
		prefs.setLoginEmail("");
		prefs.setLoginPassword("");
		prefs.setGcmRegistrationId("");
		prefs.setCookie("");
		prefs.setUsername("");
		prefs.setFeelingStatus("");

		// The Facebook logout is guarded, so its failure is logged and the stored token is still
		// cleared afterwards.
		ProfilePhotoStorage.deletePhoto(context);
		try {
			FacebookSdk.sdkInitialize(Application.getAppContext());
			LoginManager.getInstance().logOut();
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
		prefs.setFbAccessToken("");
	}

	public static void login(Context context, String email, String passwd) {
		AppPreferences prefs = AppPreferences.getInstance(context);
		prefs.setLoggedIn(true);
		prefs.setLoginEmail(email);
		prefs.setLoginPassword(passwd);
	}

	public static boolean isValidEmail(String email) {

		boolean isValid = false;

		String expression = "^[_a-z0-9-\\+]+(\\.[_a-z0-9-]+)*@[a-z0-9-]+(\\.[a-z0-9]+)*(\\.[a-z]{2,})$";
		CharSequence inputStr = email;

		Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(inputStr);
		if (matcher.matches()) {
			isValid = true;
		}
		return isValid;
	}

	/**
	 * value1 must be non-null or this throws NullPointerException; a null value2 gives false.
	 */
	public static boolean isSameValue(String value1, String value2) {
		return value1.equals(value2);
	}

	/**
	 * Counts characters only: 123456 passes and 12345 fails; null throws.
	 */
	public static boolean isValidPassword(String value) {
		return value.length() >= 6;
	}
}
