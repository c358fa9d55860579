/*
 * Holds, process-wide, the GCM client, context, preferences, registration id and result handler
 * that GcmRegisterTask reads and fills in. getInstance keeps the first context it sees, and that
 * context also drives checkPlayServices. Only an Activity context lets that method show the
 * recovery dialog. storeRegistrationId records the app version together with the id it was
 * obtained on.
 */
package com.valtenex.answernsee.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

public final class GcmRegistrar {

	public GoogleCloudMessaging gcm;
	public Context context;
	public AppPreferences prefs;
	public String regId;
	public Handler handler;

	private static GcmRegistrar instance = null;

	private GcmRegistrar() {
	}

	/**
	 * Binds the preferences singleton to the same context on creation.
	 */
	private GcmRegistrar(Context context) {
		this.context = context;
		this.prefs = AppPreferences.getInstance(context);
	}

	public static GcmRegistrar getInstance(Context context) {
		synchronized (GcmRegistrar.class) {
			if (instance == null) {
				instance = new GcmRegistrar(context);
			}
			return instance;
		}
	}

	// Persists the registration id together with the app version it was obtained on
	static void storeRegistrationId(GcmRegistrar registrar, String regId) {
		int appVersion = AppVersionHelper.getAppVersion(registrar.context);
		Log.i("GcmUtil", "Saving regId on app version " + appVersion);
		registrar.prefs.editor.putInt("gcm_appVersion", appVersion)
				.commit();
		registrar.prefs.setGcmRegistrationId(regId);
	}

	/**
	 * Returns true only when Play services report success. A recoverable error shows the platform
	 * dialog with request code 9000 and returns false. If the context is not an Activity, the cast
	 * throws, the exception is logged and false is returned.
	 */
	public final boolean checkPlayServices() {
		try {
			int resultCode = GooglePlayServicesUtil
					.isGooglePlayServicesAvailable(context);
			if (resultCode != ConnectionResult.SUCCESS) {
				if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
					GooglePlayServicesUtil.getErrorDialog(resultCode,
							((Activity) context), 9000).show();
				} else {
					Log.i("GcmUtil", "This device is not supported.");
				}
				return false;
			}
			return true;
		} catch (Exception e) {
			Log.e("GcmUtil", e.getMessage(), e);
			return false;
		}
	}

}
