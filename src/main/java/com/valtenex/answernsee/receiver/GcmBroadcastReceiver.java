package com.valtenex.answernsee.receiver;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.valtenex.answernsee.service.GcmIntentService;

/**
 * Receives GCM's push intents and hands them to GcmIntentService, keeping the device awake until
 * the service completes the intent.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Names the service explicitly so the push reaches GcmIntentService in this package
		// whatever the intent's action.
		ComponentName comp = new ComponentName(context.getPackageName(),
				GcmIntentService.class.getName());
		// The wake lock is held until the service completes this intent.
		startWakefulService(context, intent.setComponent(comp));
	}
}
