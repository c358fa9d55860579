package com.valtenex.answernsee.application;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.analytics.Tracker;
import com.splunk.mint.Mint;

import java.util.HashMap;
import java.util.Map;

public class Application extends android.app.Application {
	private static final String TAG = Application.class.getSimpleName();
	/**
	 * Both statics are set in onCreate; before that sdkVersion is 0 and getAppContext returns
	 * null.
	 */
	public static int sdkVersion;

	public static Context getAppContext() {
		return Application.appContext;
	}

	/**
	 * Application context
	 */
	private static Context appContext;

	// To store our trackers
	private Map<Object, Tracker> trackers = new HashMap<Object, Tracker>();

	/*
	 * (non-Javadoc) 
	 * @see android.app.Application#onCreate()
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		Application.appContext = getApplicationContext();
		Application.sdkVersion = Build.VERSION.SDK_INT;

		// Code to start tracking and set up automatic exception reporting.
		String mintApiKey = "YOUR_MINT_API_KEY";
		Mint.enableDebug();
		// Debug mode is switched on before the session starts.
		Mint.initAndStartSession(this.getAppContext(), mintApiKey);
		// This code performs the work of checking for the classes. 
		try {
			// Loading AsyncTask on the main thread makes its internal handler bind to the main
			// looper; on older platforms a first load from a background thread broke its
			// callbacks.
			Class.forName("android.os.AsyncTask");
		} catch(ClassNotFoundException e) {
			Log.e(TAG, e.getMessage(), e);
		}

	}
}
