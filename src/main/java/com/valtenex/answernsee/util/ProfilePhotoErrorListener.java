package com.valtenex.answernsee.util;

import android.util.Log;

import com.a.a.aa;
import com.a.a.u;

final class ProfilePhotoErrorListener implements u {

	final ProfilePhotoLoader loader;

	ProfilePhotoErrorListener(ProfilePhotoLoader photoLoader) {
		this.loader = photoLoader;
	}

	@Override
	public final void a(aa error) {
		Log.e(ProfilePhotoLoader.TAG, error.getMessage(), error);
		loader.showBitmap(null);
	}

}
