/*
 * Decodes images from a content URI or a Base64 string into bitmaps scaled down by a power-of-two
 * sample size, and encodes bitmaps back to Base64 JPEG. Both decoders can read the image bounds
 * first and pass them to calculateInSampleSize, then decode again with the chosen factor. An image
 * whose height times width times two is below 80000 is decoded at full size.
 */
package com.valtenex.answernsee.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapUtils {

	/**
	 * Doubles the factor while both half-dimensions divided by it stay above the requested size,
	 * so both decoded sides stay at or above the request. Example: a 2000 wide, 1500 high image
	 * asked for at 500x500 halves to 1000 and 750. Factor 1 passes both tests, and factor 2 gives
	 * 500 and 375, which fails, so 2 is returned. If neither side exceeds the request, the result
	 * is 1.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {

			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			while ((halfHeight / inSampleSize) > reqHeight
					&& (halfWidth / inSampleSize) > reqWidth) {
				inSampleSize *= 2;
			}
		}

		return inSampleSize;
	}

	/**
	 * Returns null when the URI cannot be opened.
	 */
	public static Bitmap decodeSampledBitmapFromUri(Context context, Uri uri,
			int reqWidth, int reqHeight) {
		InputStream inputStream = null;
		try {
			inputStream = context.getContentResolver().openInputStream(uri);
		} catch (FileNotFoundException e2) {
			e2.printStackTrace();
		}
		if (inputStream == null) {
			return null;
		}

		// First decode with inJustDecodeBounds=true to check dimensions
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		Bitmap bitmap;
		BitmapFactory.decodeStream(inputStream, null, options);

		// computed but not used further
		Boolean flip = true;
		if (Math.abs(options.outHeight - reqHeight) < Math.abs(options.outWidth
				- reqWidth))
			flip = false;

		// Calculate inSampleSize
		if ((options.outHeight * options.outWidth * 2) >= 80000) {
			options.inSampleSize = calculateInSampleSize(options, reqWidth,
					reqHeight);
		}

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		try {
			inputStream.close();
			// The stream is reopened because the bounds pass has already consumed the first one.
			inputStream = context.getContentResolver().openInputStream(uri);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		bitmap = BitmapFactory.decodeStream(inputStream, null, options);
		try {
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;

	}

	/**
	 * The flag 0 passed to Base64.decode is Base64.DEFAULT. inPurgeable asks the system to allow
	 * the decoded pixel memory to be purged.
	 */
	public static Bitmap decodeSampledBitmapFromBase64(String base64String,
			int reqWidth, int reqHeight) {

		final byte[] decodedBytes = Base64.decode(base64String, 0);
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;

		// Decode the bounds first when a size is asked for; 0, 0 asks for the whole image
		if (reqWidth > 0 && reqHeight > 0) {
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length, options);
		}

		// Calculate inSampleSize
		if ((options.outHeight * options.outWidth * 2) >= 80000) {
			options.inSampleSize = calculateInSampleSize(options, reqWidth,
					reqHeight);
		}

		// decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeByteArray(decodedBytes, 0,
				decodedBytes.length, options);

	}

	/**
	 * Compresses at JPEG quality 40 and encodes with flags 0, the default, which wraps the output
	 * in lines.
	 */
	public static String encodeBitmapToBase64(Bitmap bitmap) {

		final ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bos);

		return Base64.encodeToString(bos.toByteArray(), 0);
	}
}
