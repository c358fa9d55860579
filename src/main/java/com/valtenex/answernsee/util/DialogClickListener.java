/*
 * Handles taps in the dialog offering camera or gallery. Item 0 opens the camera and item 1 the
 * gallery, both through ImagePicker for the held fragment; any other index does nothing.
 */
package com.valtenex.answernsee.util;

import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;

final class DialogClickListener implements DialogInterface.OnClickListener {

	final Fragment fragment;
	final Context context;

	DialogClickListener(Fragment frag, Context ctx) {
		super();
		this.fragment = frag;
		this.context = ctx;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			ImagePicker.openCamera(fragment);
			break;
		case 1:
			ImagePicker.openGallery(context, fragment);
			break;
		default:
			break;
		}

	}

}
