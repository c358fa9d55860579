/*
 * Registers the device for Google Cloud Messaging on a background thread, working through the
 * shared GcmRegistrar's public fields. It creates the GCM client on first use and stores the
 * returned id via GcmRegistrar.storeRegistrationId. It then signals the registrar's handler with
 * what = 1, and the returned string describes either success or the IO error.
 */
package com.valtenex.answernsee.util;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

public final class GcmRegisterTask extends AsyncTask<Object, Boolean, String> {

	final GcmRegistrar registrar;

	public GcmRegisterTask(GcmRegistrar reg) {
		this.registrar = reg;

	}

	@Override
	protected final String doInBackground(Object... params) {
		String msg = "";
		try {
			if (registrar.gcm == null) {
				registrar.gcm = GoogleCloudMessaging.getInstance(registrar.context);
			}

			registrar.regId = registrar.gcm.register("YOUR_GCM_SENDER_ID");
			msg = "Device registered, registration ID=" + registrar.regId;

			// Persist the regID - no need to register again.
			GcmRegistrar.storeRegistrationId(registrar, registrar.regId);

			// Send message back to call activity handler
			if (registrar.handler != null) {
				// When registration throws, this point is never reached, so a caller waiting for
				// what = 1 receives nothing on failure.
				Message message = registrar.handler.obtainMessage();
				message.what = 1;
				Log.d("GcmUtil", "registerInBackground return mesage.what 1");
				registrar.handler.sendMessage(message);
			} else {
				Log.d("GcmUtil", "regid empty --------");
			}

		} catch (IOException ex) {
			msg = "Error :" + ex.getMessage();
			Log.e("GcmUtil", ex.getMessage(), ex);
		}
		return msg;
	}

}
