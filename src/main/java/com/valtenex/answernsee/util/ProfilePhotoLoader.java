/*
 * Fetches one profile photo from the server and shows it in an image view, with a progress bar
 * shown while the request runs. load hides the image, shows the progress bar and queues a
 * CookieJsonRequest carrying the stored login fields and the photo path.
 * ProfilePhotoResponseListener or ProfilePhotoErrorListener then calls showBitmap to end the
 * loading state.
 */
package com.valtenex.answernsee.util;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.valtenex.answernsee.application.Application;
import com.valtenex.answernsee.network.CookieJsonRequest;
import com.valtenex.answernsee.network.RequestManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfilePhotoLoader {

	static final String TAG = ProfilePhotoLoader.class.getSimpleName();

	private ImageView imageView;
	private ProgressBar progressBar;
	private String photoPath;

	public ProfilePhotoLoader(String photoPath, ImageView imageView,
							  ProgressBar progressBar) {
		super();
		this.photoPath = photoPath;
		this.imageView = imageView;
		this.progressBar = progressBar;
	}

	/**
	 * A null bitmap keeps whatever image the view already had and only restores visibility. A null
	 * progress bar throws, and the exception is logged.
	 */
	void showBitmap(final Bitmap bitmap) {
		try {
			if (imageView != null) {
				if (bitmap != null) {
					imageView.setImageBitmap(bitmap);
					imageView.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.GONE);
				} else {
					imageView.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}

	/**
	 * The image view must be non-null here; otherwise the call throws, is logged and ends in
	 * showBitmap(null), which then does nothing.
	 */
	public final void load(String url) {
		try {
			imageView.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			JSONObject requestData = new JSONObject();
			try {
				// The stored password goes out as token, alongside the email and Facebook token,
				// all read from AppPreferences at call time.
				requestData.put("email",
						AppPreferences.getInstance(Application.getAppContext()).getLoginEmail());
				requestData.put("token", AppPreferences.getInstance(Application.getAppContext())
						.getLoginPassword());

				requestData
						.put("fb_access_token",
								AppPreferences
										.getInstance(Application.getAppContext())
										.getFbAccessToken());
				requestData.put("photo_path", photoPath);
			} catch (JSONException e) {
				Log.e(TAG, e.getMessage(), e);
				showBitmap(null);
			}
			CookieJsonRequest req = new CookieJsonRequest(
					url,
					requestData,
					new ProfilePhotoResponseListener(this),
					new ProfilePhotoErrorListener(this));

			RequestManager.getInstance(Application.getAppContext()).addToRequestQueue(req);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
			showBitmap(null);
		}

	}

}
