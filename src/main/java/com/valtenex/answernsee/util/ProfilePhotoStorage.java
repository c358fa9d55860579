/*
 * Keeps the user's profile photo as one fixed-name JPEG in the app's private files directory, with
 * calls to save, load, delete, and save from Base64. Each call opens the file afresh. A save
 * overwrites the previous photo, and after a delete loadPhoto returns null.
 */
package com.valtenex.answernsee.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

public class ProfilePhotoStorage {
	private static final String TAG = ProfilePhotoStorage.class.getSimpleName();

	/**
	 * Returns null when the file is absent or decoding fails.
	 */
	public static Bitmap loadPhoto(Context context) {

		Bitmap bitmap = null;

		try {
			File file = new File(context.getFilesDir(), "profile_photo.jpg");
			if (file.exists()) {
				bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}

		return bitmap;
	}

	/**
	 * A null bitmap is ignored. The photo is written at JPEG quality 40, so each save loses some
	 * detail.
	 */
	public static void savePhoto(Context context, Bitmap bitmap) {

		if (bitmap != null) {

			try {
				File file = new File(context.getFilesDir(), "profile_photo.jpg");
				FileOutputStream fos = new FileOutputStream(file
						.getAbsolutePath());

				bitmap.compress(Bitmap.CompressFormat.JPEG, 40, fos);

				fos.flush();
				fos.close();

				Log.d(TAG,
						file.getAbsolutePath() + " !" + bitmap.getHeight()
								+ "," + bitmap.getWidth());

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Null or empty input leaves the stored photo untouched.
	 */
	public static void savePhotoFromBase64(Context context, String base64Photo) {
		if (base64Photo != null && !base64Photo.equals("")) {
			savePhoto(context,
					BitmapUtils.decodeSampledBitmapFromBase64(
							base64Photo, 0, 0));
		}
	}

	public static void deletePhoto(Context context) {
		try {
			File file = new File(context.getFilesDir(), "profile_photo.jpg");
			// The boolean result is ignored, so deleting a missing file is silent.
			file.delete();
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}

	}
}
