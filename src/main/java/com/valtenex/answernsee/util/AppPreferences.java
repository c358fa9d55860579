/*
 * Wraps the app's default SharedPreferences as a process-wide singleton, with a typed getter or
 * setter for each stored key. The first context passed to getInstance is kept for the life of the
 * process, and later contexts are ignored. Every setter reuses one shared editor and commits
 * synchronously, so the value is on disk when the setter returns.
 */
package com.valtenex.answernsee.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class AppPreferences {

	/**
	 * Public so other classes can read keys directly; GcmRegistrar also writes gcm_appVersion
	 * through editor.
	 */
	public SharedPreferences prefs;
	private Context context;
	public SharedPreferences.Editor editor;

	private static AppPreferences instance;

	private AppPreferences(Context context) {
		this.context = context;

		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		editor = prefs.edit();

	}

	/**
	 * Creation is guarded by the class lock, so two threads racing on first use still get one
	 * instance.
	 */
	public static AppPreferences getInstance(Context context) {
		synchronized (AppPreferences.class) {
			if (instance == null) {
				instance = new AppPreferences(context);
			}
			return instance;
		}
	}

	/**
	 * Returns an empty string until a registration id has been stored, and again after logout
	 * clears it.
	 */
	public final String getGcmRegistrationId() {
		String regPhoneNumber = prefs.getString(
				"gcm_registration_id", "");

		return regPhoneNumber;
	}

	/**
	 * Defaults to true, so a fresh install reports first use until setFirstUse(false) is called.
	 */
	public final boolean isFirstUse() {
		boolean isFirstUse = prefs.getBoolean("is_first_use", true);
		return isFirstUse;

	}

	public final void setGcmRegistrationId(String phoneNumber) {
		String regId = phoneNumber;
		editor.putString("gcm_registration_id", regId).commit();
	}

	public final void setLoggedIn(boolean isLoggedIn) {
		editor.putBoolean("is_logged_in", isLoggedIn).commit();
	}

	public final void setLoginPassword(String loginPassword) {
		editor.putString("loginned_password", loginPassword).commit();
	}

	public final void setCookie(String cookie) {
		editor.putString("cookie", cookie).commit();
	}

	/**
	 * Defaults to false when the flag has never been written.
	 */
	public final boolean isLoggedIn() {
		boolean isLoggedIn = prefs.getBoolean("is_logged_in", false);

		return isLoggedIn;
	}

	/**
	 * SessionManager.login stores this value, and ProfilePhotoLoader sends it as the token field.
	 */
	public final String getLoginPassword() {
		String loginPassword = prefs.getString("loginned_password", "");

		return loginPassword;
	}

	public final void setLoginEmail(String loginEmail) {
		editor.putString("loginned_email", loginEmail).commit();
	}

	public final String getLoginEmail() {
		String loginEmail = prefs.getString("loginned_email", "");

		return loginEmail;
	}

	public final void setDeviceIdNumber(String deviceId) {
		editor.putString("device_id_number", deviceId).commit();
	}

	public final String getDeviceIdNumber() {
		String deviceId = prefs.getString("device_id_number", "");

		return deviceId;
	}

	public final void setUsername(String username) {
		editor.putString("username", username).commit();
	}

	public final String getUsername() {
		String loginName = prefs.getString("username", "");

		return loginName;
	}

	/**
	 * Logout resets this key to an empty string.
	 */
	public final void setFeelingStatus(String status) {
		editor.putString("user_feeling_status", status).commit();
	}

	public final String getFbAccessToken() {
		String accessToken = prefs.getString("fb_access_token", "");

		return accessToken;
	}

	public final void setFbAccessToken(String accessToken) {
		editor.putString("fb_access_token", accessToken).commit();
	}

	public final void setFirstUse(boolean isFirstUse) {
		editor.putBoolean("is_first_use", isFirstUse).commit();
	}

	// The server every request goes to; the settings screen edits it
	public final String getServerUrl() {
		return prefs.getString("server_url", "https://203.0.113.10");
	}
}
