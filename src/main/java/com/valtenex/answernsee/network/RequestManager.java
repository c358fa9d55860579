package com.valtenex.answernsee.network;

import android.content.Context;

import com.a.a.a.m;
import com.a.a.a.r;
import com.a.a.p;
import com.a.a.s;

/**
 * Holds one request queue and one image loader for the whole process. Both are created on the
 * first getInstance call.
 */
public final class RequestManager {

	private static RequestManager instance;

	private static Context appContext;

	private s requestQueue;

	private m imageLoader;

	private RequestManager(Context context) {

		// The first caller's context is kept, and any context passed in later is ignored. The
		// queue is built from its application context.
		appContext=context;

		requestQueue = getRequestQueue();

		imageLoader = new m(requestQueue,new ImageCache(this));
	}

	private s getRequestQueue() {

		if (requestQueue == null) {
			requestQueue = r.a(appContext.getApplicationContext());
		}
		return requestQueue;
	}

	public static synchronized RequestManager getInstance(Context context) {

		if (instance == null) {
			instance = new RequestManager(context);
		}
		return instance;
	}

	public final <T> void addToRequestQueue(p<T> req) {
		getRequestQueue().a(req);
	}

}
