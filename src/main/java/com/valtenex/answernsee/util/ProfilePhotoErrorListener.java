/*
 * On a failed photo request, logs the Volley error under the loader's tag. It then calls
 * showBitmap(null), which hides the spinner and shows the image view again.
 */
package com.valtenex.answernsee.util;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ProfilePhotoErrorListener implements Response.ErrorListener {

	final ProfilePhotoLoader loader;

	ProfilePhotoErrorListener(ProfilePhotoLoader photoLoader) {
		this.loader = photoLoader;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		Log.e(ProfilePhotoLoader.TAG, error.getMessage(), error);
		loader.showBitmap(null);
	}

}
