/*
 * pickImage shows a two-item dialog, take a photo or choose from the gallery, and the choice goes
 * to a DialogClickListener built with the fragment and context. openCamera and openGallery start
 * the matching activity for a result on that fragment.
 */
package com.valtenex.answernsee.util;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import com.valtenex.onthefly.R;

/**
 * Asks for an image from the camera (request 100) or the gallery (request 11121); the fragment
 * gets the image's URI in onActivityResult.
 */
public final class ImagePicker {

	public static void pickImage(Context context, Fragment fragment) {
		new AlertDialog.Builder(context)
				.setTitle(R.string.pick_image)
				.setItems(new CharSequence[] { context.getString(R.string.take_photo),
						context.getString(R.string.choose_from_gallery) },
						new DialogClickListener(fragment, context)).show();
	}

	static void openCamera(Fragment fragment) {
		fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 100);
	}

	static void openGallery(Context context, Fragment fragment) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		fragment.startActivityForResult(
				Intent.createChooser(intent, context.getString(R.string.choose_from_gallery)), 11121);
	}

	public static void openPicker(Fragment fragment) {
		// Uses 11121 like openGallery, so the fragment can't tell from the request code which of
		// the two started.
		fragment.startActivityForResult(new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 11121);
	}
}
