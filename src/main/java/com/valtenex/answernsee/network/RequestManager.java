/*
 * Keeps one Volley request queue and one image loader for the whole process. They are created on
 * the first getInstance call and reused by every later caller, such as ApiClient.
 */
package com.valtenex.answernsee.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public final class RequestManager {

	private static RequestManager instance;

	private static Context appContext;

	private RequestQueue requestQueue;

	private ImageLoader imageLoader;

	private RequestManager(Context context) {

		// Only the first caller's context is kept, and later getInstance arguments are ignored;
		// the queue is built from that context's application context.
		appContext=context;

		requestQueue = getRequestQueue();

		imageLoader = new ImageLoader(requestQueue,new ImageCache(this));
	}

	private RequestQueue getRequestQueue() {

		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(appContext.getApplicationContext());
		}
		return requestQueue;
	}

	public static synchronized RequestManager getInstance(Context context) {

		if (instance == null) {
			instance = new RequestManager(context);
		}
		return instance;
	}

	public final <T> void addToRequestQueue(Request<T> req) {
		getRequestQueue().add(req);
	}

}
