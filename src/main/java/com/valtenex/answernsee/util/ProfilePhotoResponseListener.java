/*
 * Takes the JSON reply to a photo request, decodes its Base64 image field at full size and hands
 * the bitmap to the loader. A missing image field leads to showBitmap(null).
 */
package com.valtenex.answernsee.util;

import android.graphics.Bitmap;
import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class ProfilePhotoResponseListener implements Response.Listener {

	final ProfilePhotoLoader loader;

	ProfilePhotoResponseListener(ProfilePhotoLoader photoLoader) {
		this.loader = photoLoader;
	}

	@Override
	public final void onResponse(Object obj) {

		// The raw Listener delivers Object, so the reply is cast; a reply that is not a JSONObject
		// throws ClassCastException, which is not caught here.
		final JSONObject response = (JSONObject) obj;

		Bitmap bitmap;

		try {
			bitmap = BitmapUtils.decodeSampledBitmapFromBase64(
					response.getString("image"), 0, 0);
			loader.showBitmap(bitmap);
		} catch (JSONException e) {
			Log.e(ProfilePhotoLoader.TAG, e.getMessage(), e);
			loader.showBitmap(null);
		}

	}

}
